package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 重新提交: the order's form with the values sent before
 */
public class TaskRecommitData {
    private List<TaskFormInfoBean> taskFormInfo;

    public List<TaskFormInfoBean> getTaskFormInfo() {
        return taskFormInfo;
    }

    public static class TaskFormInfoBean {
        private String type;
        private String key;
        private String keyName;
        private String value;
        private String imgUrl;
        private String imgInfo;

        public String getType() {
            return type;
        }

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

        public String getValue() {
            return value;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgInfo() {
            return imgInfo;
        }
    }
}
