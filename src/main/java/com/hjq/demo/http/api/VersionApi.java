/*
 * Builds the version query from a brand, a device id and a version number through chained setters.
 * The nested Bean holds the version details that come back. appClass has no setter, so every
 * request carries its initial value.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取更新信息
 */
public final class VersionApi implements IRequestApi {

    /** 品牌 */
    private String brand;
    /** 设备唯一标识 */
    private String deviceId;
    /** 版本号 */
    private int versionNum;
    /** 应用类型 */
    private String appClass = "1";

    public VersionApi setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public VersionApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    /**
     * versionNum is an int and stays 0 unless this is called.
     */
    public VersionApi setVersionNum(int versionNum) {
        this.versionNum = versionNum;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/version/info";
    }

    /* 版本信息 */
    public final static class Bean {
        /* 描述 */
        private String description;
        /* id */
        private int id;
        /* 是否强制更新 */
        private int isNeed;
        /* 是否推送 */
        private int isNotice;
        /* 更新地址 */
        private String url;
        /* 版本名称 */
        private String version;
        /* 对应的版本号 */
        private int versionNum;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        /**
         * isNeed is an int flag rather than a boolean, so callers test its number. It reads 0 when
         * nothing was stored.
         */
        public int getIsNeed() {
            return isNeed;
        }

        /**
         * isNotice has the same int form as isNeed and also defaults to 0.
         */
        public int getIsNotice() {
            return isNotice;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion() {
            return version;
        }

        /**
         * The Bean's versionNum is an int like the request's versionNum, so the two can be
         * compared directly without parsing the version String.
         */
        public int getVersionNum() {
            return versionNum;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsNeed(int isNeed) {
            this.isNeed = isNeed;
        }

        public void setIsNotice(int isNotice) {
            this.isNotice = isNotice;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVersionNum(int versionNum) {
            this.versionNum = versionNum;
        }
    }
}
