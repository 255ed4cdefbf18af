/*
 * Requests unread message counts; the reply Bean gives a system count, a user count and a total,
 * all as ints taken straight from the reply.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取消息未读数量
 */
public final class MessageUnReadCountApi implements IRequestApi {

    @Override
    public String getApi() {
        return "shell/message/unread";
    }

    public static final class Bean {
        private int system;
        /**
         * Its own field from the reply; nothing here computes it from system and user.
         */
        private int total;
        private int user;

        public int getSystem() {
            return system;
        }

        public int getTotal() {
            return total;
        }

        public int getUser() {
            return user;
        }

        public void setSystem(int system) {
            this.system = system;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUser(int user) {
            this.user = user;
        }
    }
}
