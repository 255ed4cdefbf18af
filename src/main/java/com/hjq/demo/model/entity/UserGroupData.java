/*
 * Team members of one friend level from UserApi.getUserGroup. Their list sits under its own data
 * key inside the envelope's data, so the JSON nests data twice.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 我的团队：一级或二级好友
 */
public class UserGroupData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String headUrl;
        private String name;
        private String phone;
        // registration time, "yyyy-MM-dd HH:mm:ss"
        private String createTime;

        public String getHeadUrl() {
            return headUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
