/*
 * Checks whether WeChat is bound. The request has no fields, and the Bean returns a name and a
 * bound flag.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 查询微信绑定信息
 */
public final class WithdrawBindInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "shell/user/check/bindWx";
    }

    /* 绑定信息 */
    public final static class Bean {
        /* 昵称 */
        private String name;
        /* 是否已绑定 */
        private boolean bind;

        public String getName() {
            return name;
        }

        /**
         * This is a primitive boolean, so an unset value reads as false.
         */
        public boolean isBind() {
            return bind;
        }

        public void setBind(boolean bind) {
            this.bind = bind;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
