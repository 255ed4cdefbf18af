package com.hjq.demo.http.entity;

/**
 * The signed-in user as the other version's screens see it.
 */
public class UserData {

    private String inviteCode;
    private String nickName;

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
