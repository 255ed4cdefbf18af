/*
 * Result of SmsApi.login as Gson reads it: the user's id, the invite code and link, and the token
 * for later requests.
 */
package com.hjq.demo.model.entity;

/**
 * 登录结果
 */
public class LoginData {
    private String userId;
    private String inviteCode;
    private String inviteUrl;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public String getToken() {
        return token;
    }
}
