/*
 * Queries the Alipay binding used for withdrawals. The request has no fields, and the reply Bean
 * holds an account, a mobile number, a name and a bound flag.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 提现设置查询绑定信息
 */
public final class WithdrawAlipayBindInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "withdraw/findAlipayAccount";
    }

    /*  查询绑定信息*/
    public final static class Bean {
        /* 账号 */
        private String account;
        /* 账号是否绑定 */
        private boolean bind;
        /* 手机号 */
        private String mobile;
        /* 用户名 */
        private String name;

        /**
         * Returns null when no account was stored, as do the mobile and name getters.
         */
        public String getAccount() {
            return account;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        /**
         * bind is a primitive boolean, so a reply with no stored value reads as false, which is
         * the same as not bound.
         */
        public boolean isBind() {
            return bind;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
