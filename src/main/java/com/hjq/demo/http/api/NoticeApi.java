package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 获取公告
 */
public final class NoticeApi implements c_2 {

    private String positionCode;

    /**
     * Fluent setter; positionCode stays null unless set.
     */
    public NoticeApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    @Override
    public String c() {
        return "shell/notice/inners";
    }
}
