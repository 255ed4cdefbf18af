package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 修改用户资料
 */
public final class UserDataUpdateApi implements IRequestApi, IRequestType {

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
     * Returns BodyType.JSON. WeChatBindApi overrides getType the same way; the other classes here do not.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "shell/user/update";
    }

}
