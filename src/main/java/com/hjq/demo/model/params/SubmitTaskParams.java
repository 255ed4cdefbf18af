/*
 * Request data for submitting a task's work: the order and task ids, the phone, the verification
 * code, and the form answers packed into one JSON string in content. Nothing in this class builds
 * or checks that JSON.
 */
package com.hjq.demo.model.params;

/**
 * 提交任务
 */
public class SubmitTaskParams {
    private long taskOrderId;
    private long taskId;
    private String phone;
    private String verifyCode;
    // JSON object: form key -> text or image url
    private String content;

    public void setTaskOrderId(long taskOrderId) {
        this.taskOrderId = taskOrderId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
