package com.hjq.demo.http.api;

import g.m.e.i.c_2;
import g.m.e.i.n_2;
import g.m.e.l.a;

/**
 * 修改用户资料
 */
public final class UserDataUpdateApi implements c_2, n_2 {

    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nickName;

    public UserDataUpdateApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    /**
     * Either field left unset stays null.
     */
    public UserDataUpdateApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * Returns a.JSON. WeChatBindApi overrides getType the same way; the other classes here do not.
     */
    @Override
    public a getType() {
        return a.JSON;
    }

    @Override
    public String c() {
        return "shell/user/update";
    }

}
