/*
 * Help data from ApiClient.getHelpInfo: three contact strings and questions nested two deep, each
 * inner list being one group of question and answer pairs; a missing question key leaves the outer
 * list null.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 帮助: contacts and the questions, grouped
 */
public class HelpData {
    private String qq;
    private String wechat;
    private String phone;
    private List<List<QuestionBean>> question;

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getPhone() {
        return phone;
    }

    public List<List<QuestionBean>> getQuestion() {
        return question;
    }

    public static class QuestionBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
