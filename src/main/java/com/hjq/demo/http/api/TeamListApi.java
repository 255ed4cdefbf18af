/*
 * Builds the team list query. Each setter stores one value and returns this so that calls can be
 * chained, and getApi gives the path. The nested Bean is one team member in the result.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 团队列表
 */
public final class TeamListApi implements IRequestApi {

    /** 手机号 */
    private String mobile;
    /** 页码 */
    private int pageNum;
    /** 页面条数 */
    private int pageSize;
    /** 状态 */
    private Integer type;

    public TeamListApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * pageNum and pageSize are ints, so a query built without these setters carries 0 for both.
     */
    public TeamListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public TeamListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * type is an Integer and stays null unless set, unlike the paging fields.
     */
    public TeamListApi setType(Integer type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/user/team/list";
    }

    /* 团队成员 */
    public final static class Bean {
        /* 头像 */
        private String icon;
        /* 下级手机号 */
        private String mobile;
        /* 下级昵称 */
        private String name;
        /* 时间 */
        private String time;
        /* 状态 */
        private int status;


        public String getIcon() {
            return icon;
        }

        /**
         * This is the member's own phone number from the reply, not the mobile filter set on the
         * request.
         */
        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        /**
         * status is an int, so a member with no stored value reads as 0 rather than null.
         */
        public int getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

}
