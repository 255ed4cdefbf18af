/*
 * Binds an inviter to the account by sending the invite code, set through the chained setter, to
 * the bind path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 邀请人绑定
 */
public final class InviterBindApi implements IRequestApi {

    private String inviteCode;

    public InviterBindApi setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/bindInviteCode";
    }
}
