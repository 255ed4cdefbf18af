/*
 * Request data for a trial task's quiz answers: the record and task ids plus a list of
 * QuestionParamListBean entries, one per question, each holding the question's id, its text and
 * the answer given.
 */
package com.hjq.demo.model.params;

import java.util.ArrayList;

/**
 * 试玩答题
 */
public class TaskQuestionParams {
    private long id;
    private long taskId;
    private ArrayList<QuestionParamListBean> questionParamList;

    public void setId(long id) {
        this.id = id;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setQuestionParamList(ArrayList<QuestionParamListBean> questionParamList) {
        this.questionParamList = questionParamList;
    }

    /**
     * Static, so rows can be built without an outer TaskQuestionParams instance.
     */
    public static class QuestionParamListBean {
        private int questionId;
        private String question;
        private String answer;

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
