/*
 * Requests the invite poster; the caller picks which one through the type string sent to the
 * poster path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取邀请海报
 */
public final class InvitePosterApi implements IRequestApi {

    private String type ;
    public InvitePosterApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/invite/poster";
    }
}
