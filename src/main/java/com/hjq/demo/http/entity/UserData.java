package com.hjq.demo.http.entity;

/**
 * The signed-in user as the other version's screens see it.
 */
public class UserData {

    private String id;
    private String inviteCode;
    private String nickName;
    /** The push registration id the server has for this user's device. */
    private String registrationId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }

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
