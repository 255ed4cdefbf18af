/*
 * One page of messages from UserApi.getMessageList as Gson reads it; totalPage gives the number of
 * pages.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 消息列表（一页）
 */
public class MessageData {
    private List<MessageBean> list;
    private int totalPage;

    public List<MessageBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class MessageBean {
        private int id;
        // 0 unread, 1 read
        private int isRead;
        private String title;
        private String message;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        /**
         * The only setter in this file; it changes the read flag in memory only and sends nothing
         * to the server.
         */
        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
