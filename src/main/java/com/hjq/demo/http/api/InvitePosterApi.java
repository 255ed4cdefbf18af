package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 获取邀请海报
 */
public final class InvitePosterApi implements c_2 {

    private String type ;
    /**
     * Fluent setter; type stays null unless this is called.
     */
    public InvitePosterApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String c() {
        return "shell/invite/poster";
    }
}
