/*
 * Request data for giving up a task, filled only through setters. id and taskId are separate long
 * values, both 0 until set, and the reason fields stay null when not given.
 */
package com.hjq.demo.model.params;

/**
 * 放弃任务
 */
public class CancelTaskParams {
    private long id;
    private long taskId;
    private String reasonCode;
    private String reasonName;
    private String reason;

    public void setId(long id) {
        this.id = id;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setReasonName(String reasonName) {
        this.reasonName = reasonName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
