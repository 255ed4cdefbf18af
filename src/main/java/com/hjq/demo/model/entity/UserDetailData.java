/*
 * User profile as Gson reads it from UserApi.getUserDetail and updateUser: the head image URL, the
 * name and the bound payment accounts. setUserName changes the name in memory only and sends
 * nothing.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 用户资料
 */
public class UserDetailData {
    private String headUrl;
    private String userName;
    private List<AccountListBean> accountList;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Also the element type of UserApi.getAccountList, so one bean serves both replies; id is the
     * account id that UserApi.addPayment returns when it binds an account.
     */
    public static class AccountListBean {
        private int id;
        private String payName;
        private String payCode;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
