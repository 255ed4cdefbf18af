package com.hjq.demo.other;

import com.hjq.demo.model.entity.TaskDetailHtml;

/**
 * A single-choice question and the text of the option picked (null until one is).
 */
public class ChoiceQuestionItem {

    private TaskDetailHtml.QuestionBean bean;
    private String answer;

    public TaskDetailHtml.QuestionBean getBean() {
        return bean;
    }

    public void setBean(TaskDetailHtml.QuestionBean bean) {
        this.bean = bean;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
