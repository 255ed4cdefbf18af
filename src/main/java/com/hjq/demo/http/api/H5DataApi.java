/*
 * Asks the server for H5 page entries at a given position. appClass starts at "1" and has no
 * setter, so every request carries that value, and position is the only field the caller sets. The
 * reply maps to Bean, which carries each entry's name, icon, link, status and ordering fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 加载H5的数据
 */
public final class H5DataApi implements IRequestApi {
    /**
     * 请求的系统类型，1安卓
     */
    private String appClass="1";

    /**位置*/
    private String position ;

    /**
     * Returns this so it can be chained straight into the request call.
     */
    public H5DataApi setPosition(String position) {
        this.position = position;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/h5/info";
    }

    /**
     * Reply item; its appClass is an int while the request field is the string "1", so the two are
     * different Java types and nothing here copies one into the other.
     */
    public static final  class Bean {
        private int appClass;
        private String createTime;
        private String iconUrl;
        private int id;
        private String name;
        /**
         * sort, status, type, id and appClass are primitive ints, so a value never set stays 0
         * rather than null.
         */
        private int sort;
        private int status;
        private int type;
        private String updateTime;
        private String url;

        public int getAppClass() {
            return appClass;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getSort() {
            return sort;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        public void setAppClass(int appClass) {
            this.appClass = appClass;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
