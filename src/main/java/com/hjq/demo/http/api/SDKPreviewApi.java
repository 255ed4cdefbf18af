package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 检测是否超过任务上限
 */
public final class SDKPreviewApi implements c_2 {
    /**广告位*/
    private String position;

    /**
     * position is the only field and stays null until set.
     */
    public SDKPreviewApi setPosition(String position) {
        this.position = position;
        return this;
    }

    @Override
    public String c() {
        return "v1/task/limit";
    }
}
