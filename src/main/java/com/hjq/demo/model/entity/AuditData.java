package com.hjq.demo.model.entity;

/**
 * 审核中的任务单
 */
public class AuditData {
    private String id;
    private String taskId;
    // 1 when the audit refused it and it may be sent again
    private int isResubmit;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getIsResubmit() {
        return isResubmit;
    }
}
