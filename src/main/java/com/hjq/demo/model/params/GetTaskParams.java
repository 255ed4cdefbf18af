/*
 * Request data for claiming a task, filled only through setters. Unset strings stay null, and
 * unset taskId and type stay 0.
 */
package com.hjq.demo.model.params;

/**
 * 领取任务
 */
public class GetTaskParams {
    private String userId;
    private String phone;
    private long taskId;
    private String taskName;
    private int type;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
