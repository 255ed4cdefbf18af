/*
 * Collects WeChat account details for binding through six chained setters, each returning this.
 * The values go to the path from getApi, with the body type that getType reports.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * 微信绑定
 */
public final class WeChatBindApi implements IRequestApi, IRequestType {

    /** 微信令牌 */
    private String accessToken;
    /** 微信头像 */
    private String headerUrl;
    /** 微信昵称 */
    private String nickName;
    /** openId */
    private String openId;
    /** 微信性别 */
    private Integer sex;
    /** unionID */
    private String unionId;

    /**
     * Each setter stores its argument unchanged, with no null or empty check.
     */
    public WeChatBindApi setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public WeChatBindApi setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
        return this;
    }

    public WeChatBindApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public WeChatBindApi setOpenId(String openId) {
        this.openId = openId;
        return this;
    }

    /**
     * sex is an Integer, so it stays null when not set. Every other field is a String.
     */
    public WeChatBindApi setSex(Integer sex) {
        this.sex = sex;
        return this;
    }

    public WeChatBindApi setUnionId(String unionId) {
        this.unionId = unionId;
        return this;
    }

    /**
     * Returns BodyType.JSON, as UserDataUpdateApi does.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "shell/user/wx/bind";
    }
}
