/*
 * Checks whether the task limit for an ad position has been passed, sending the position set by
 * the chained setter.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 检测是否超过任务上限
 */
public final class SDKPreviewApi implements IRequestApi {
    /**广告位*/
    private String position;

    public SDKPreviewApi setPosition(String position) {
        this.position = position;
        return this;
    }

    @Override
    public String getApi() {
        return "v1/task/limit";
    }
}
