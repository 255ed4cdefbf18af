package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 *    desc   : 邀请人绑定
 */
public final class InviterBindApi implements c_2 {

    private String inviteCode;

    /**
     * Returns this for chaining; inviteCode stays null until set.
     */
    public InviterBindApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    @Override
    public String c() {
        return "shell/user/bindInviteCode";
    }
}
