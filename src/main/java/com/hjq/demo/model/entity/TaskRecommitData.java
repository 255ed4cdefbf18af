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

    /** A field of the task's form, with the value sent before. */
    public static class TaskFormInfoBean extends TaskDetailHtml.TaskFormInfoBean {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
