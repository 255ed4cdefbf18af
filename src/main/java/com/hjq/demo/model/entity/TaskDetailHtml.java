/*
 * Task detail as Gson reads it from TaskApi.getTaskDetail: the HTML statement, the step images,
 * the form filled in to submit, the play time, an optional market keyword block and the questions
 * to answer. TaskRecommitData extends TaskFormInfoBean and adds the value sent before, so fields
 * added to the form bean here also appear in recommit replies. Among the nested beans, only the
 * form bean has setters.
 */
package com.hjq.demo.model.entity;

import com.hjq.demo.other.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
public class TaskDetailHtml {
    // HTML
    private String taskStatementInfo;
    /**
     * Declared as ArrayList rather than List; Gson builds an ArrayList for this field either way.
     */
    private ArrayList<PhotoItem> taskSteps;
    private List<TaskFormInfoBean> taskFormInfo;
    // minutes of play the task asks for
    private int duration;
    // set for tasks found by a keyword in an app market
    private KeyWordBean keyWord;
    private List<QuestionBean> taskQuestion;

    public String getTaskStatementInfo() {
        return taskStatementInfo;
    }

    public ArrayList<PhotoItem> getTaskSteps() {
        return taskSteps;
    }

    public List<TaskFormInfoBean> getTaskFormInfo() {
        return taskFormInfo;
    }

    public int getDuration() {
        return duration;
    }

    public KeyWordBean getKeyWord() {
        return keyWord;
    }

    public List<QuestionBean> getTaskQuestion() {
        return taskQuestion;
    }

    /**
     * The fields are private, yet Gson also fills fields declared in a superclass, so a recommit
     * reply fills type, key and the rest of the subclass just as a detail reply fills this class.
     */
    public static class TaskFormInfoBean {
        // "img" for a screenshot, else a text field
        private String type;
        private String key;
        private String keyName;
        private String imgUrl;
        private String imgInfo;
        private String exampleUrl;

        public String getType() {
            return type;
        }

        /**
         * Setters exist only for type, key and keyName; imgUrl, imgInfo and exampleUrl keep their
         * parsed values.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgInfo() {
            return imgInfo;
        }

        public String getExampleUrl() {
            return exampleUrl;
        }
    }

    /**
     * Every field is a String, ranking included, so a numeric rank must be parsed before it is
     * compared.
     */
    public static class KeyWordBean {
        private String keyWord;
        private String ranking;
        private String appMarket;
        private String appPackage;
        private String url;

        public String getKeyWord() {
            return keyWord;
        }

        public String getRanking() {
            return ranking;
        }

        public String getAppMarket() {
            return appMarket;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * options is filled for single-choice questions (type 2); when the key is absent, as it may be
     * for a text answer, Gson leaves it null, so check it before iterating.
     */
    public static class QuestionBean {
        private int id;
        // 1 text answer, 2 single choice
        private int type;
        private String question;
        // an image that shows where the answer is found; empty for none
        private String exampleUrl;
        private List<OptionsBean> options;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public String getExampleUrl() {
            return exampleUrl;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public static class OptionsBean {
            private String optionLabel;
            private String option;

            public String getOptionLabel() {
                return optionLabel;
            }

            public String getOption() {
                return option;
            }
        }
    }
}
