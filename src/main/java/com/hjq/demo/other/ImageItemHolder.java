package com.hjq.demo.other;

import com.hjq.demo.model.entity.TaskDetailHtml;

/**
 * A screenshot slot of a task's form and the address of the image uploaded into it ("" for none).
 */
public class ImageItemHolder {

    private TaskDetailHtml.TaskFormInfoBean bean;
    private String uploadUrl;

    public TaskDetailHtml.TaskFormInfoBean getBean() {
        return bean;
    }

    public void setBean(TaskDetailHtml.TaskFormInfoBean bean) {
        this.bean = bean;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
