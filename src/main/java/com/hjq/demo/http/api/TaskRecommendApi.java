/*
 * Describes the request for the recommended task list. getApi returns the relative path that the
 * IRequestApi contract asks for, and the request class has no fields of its own to set. The nested
 * Bean holds one recommended task. Its getters and setters carry no logic, so each getter returns
 * exactly what its setter stored.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 任务推荐列表
 */
public final class TaskRecommendApi implements IRequestApi {

    @Override
    public String getApi() {
        // Holds no scheme or host, only the path part of the address.
        return "v1/task/info/referrals";
    }

    /* 推荐任务 */
    public final static class Bean {
        /* 头像 */
        private String headImgUrl;
        /* 昵称 */
        private String name;
        /* 金额 */
        private String commision;
        /* 推荐理由 */
        private String referralsReason;
        /* 推荐类型 */
        private Integer referralsType;
        /* 任务id */
        private Integer id;
        /* 第三方id */
        private String thirdId;
        /* 渠道名称 */
        private String channelName;
        /* 类型 */
        private Integer type;
        /* 渠道id */
        private Integer channelId;
        /* 上级渠道名称 */
        private String upChannelName;
        /* 任务说明 */
        private String taskNote;


        /**
         * Returns an Integer, so it is null when no channel id was stored, and unboxing it into an
         * int would throw NullPointerException.
         */
        public Integer getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        /**
         * The amount is kept as a String, so it must be parsed before any arithmetic. The field is
         * spelled commision, and its getter and setter match that spelling.
         */
        public String getCommision() {
            return commision;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        /**
         * The task id is an Integer, as are referralsType and type, so each can be null and needs
         * a check before use as an int.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getReferralsReason() {
            return referralsReason;
        }

        public Integer getType() {
            return type;
        }

        public Integer getReferralsType() {
            return referralsType;
        }

        public String getTaskNote() {
            return taskNote;
        }

        public String getThirdId() {
            return thirdId;
        }

        public String getUpChannelName() {
            return upChannelName;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public void setCommision(String commision) {
            this.commision = commision;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReferralsReason(String referralsReason) {
            this.referralsReason = referralsReason;
        }

        public void setReferralsType(Integer referralsType) {
            this.referralsType = referralsType;
        }

        public void setTaskNote(String taskNote) {
            this.taskNote = taskNote;
        }

        public void setThirdId(String thirdId) {
            this.thirdId = thirdId;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setUpChannelName(String upChannelName) {
            this.upChannelName = upChannelName;
        }
    }
}
