/*
 * Fetches one page of messages of a given type; page index, size and type are set by chained
 * setters, and each entry of the reply maps to Bean. Bean is Serializable, so a message can be
 * written out with Java serialization.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.Serializable;

/**
 *    desc   : 获取消息列表
 */
public final class MessageListApi implements IRequestApi {

    /**
     * Primitive ints, so an unset page index or size holds 0, not null.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * A string here, while Bean's field of the same name is an int.
     */
    private String type;

    public MessageListApi setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MessageListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public MessageListApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        // This path ends with a slash; the other paths in these classes do not.
        return "shell/message/";
    }

    /**
     * Serializable with no serialVersionUID, so the JVM derives one from the class shape, and
     * adding or removing a field changes it and stops older serialized copies from being read.
     */
    public static final class Bean implements Serializable {
        private String createTime;
        /**
         * hasImage, isRead and isUrl are ints, not booleans, and keep whatever numbers the reply
         * holds.
         */
        private int hasImage;
        private int id;
        private String imageUrl;
        private int isRead;
        private int isUrl;
        private String message;
        /**
         * msgClass is a string while type is an int.
         */
        private String msgClass;
        private int status;
        private String title;
        private int type;
        private String url;

        public String getCreateTime() {
            return createTime;
        }

        public int getHasImage() {
            return hasImage;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsRead() {
            return isRead;
        }

        public int getIsUrl() {
            return isUrl;
        }

        public String getMessage() {
            return message;
        }

        public String getMsgClass() {
            return msgClass;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setHasImage(int hasImage) {
            this.hasImage = hasImage;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setIsUrl(int isUrl) {
            this.isUrl = isUrl;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMsgClass(String msgClass) {
            this.msgClass = msgClass;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
