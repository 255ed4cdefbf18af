/*
 * Login answer with two nested parts: the access token under tokenInfo.accessToken and the
 * UserData under userInfo.user.
 */
package com.hjq.demo.http.entity;

/**
 * The answer of a login: the session's token and the user.
 */
public class LoginData {

    private TokenInfo tokenInfo;
    private UserInfo userInfo;

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public static class TokenInfo {

        private String accessToken;

        public String getAccessToken() {
            return accessToken;
        }
    }

    public static class UserInfo {

        /**
         * Either nested level is null when the answer leaves it out, so check it before reading.
         */
        private UserData user;

        public UserData getUser() {
            return user;
        }
    }
}
