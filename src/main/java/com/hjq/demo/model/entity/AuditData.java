package com.hjq.demo.model.entity;

/**
 * 审核中的任务单
 */
public class AuditData {
    private String id;
    private String taskId;
    // 1 when the audit refused it and it may be sent again
    private int isResubmit;
    private String taskName;
    private String commision;
    // 2 auditing, 3 passed, 4 refused
    private int status;
    private String statusName;
    // the audit's reason when refused
    private String remark;
    private String updateTime;

    public String getId() {
        return id;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getIsResubmit() {
        return isResubmit;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getCommision() {
        return commision;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
