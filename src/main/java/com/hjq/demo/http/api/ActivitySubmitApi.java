/*
 * Submits one activity item by sending its sku as taskId to shell/activity/submit; the setter
 * returns this for chaining.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 活动任务提交
 */
public final class ActivitySubmitApi implements IRequestApi {

    /** 活动项的 sku */
    private String taskId;

    public ActivitySubmitApi setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/activity/submit";
    }
}
