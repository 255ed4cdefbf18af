/*
 * Version reply of ApiClient.checkVersion as Gson fills it; id and isNotice are parsed but have no
 * getter, so only description, isNeed, url, version and versionNum reach callers.
 */
package com.hjq.demo.model.entity;

/**
 * 版本信息
 */
public class CheckVersionData {
    private String description;
    private int id;
    // 1 = the update is forced
    private int isNeed;
    private int isNotice;
    private String url;
    private String version;
    private int versionNum;

    public String getDescription() {
        return description;
    }

    public int getIsNeed() {
        return isNeed;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionNum() {
        return versionNum;
    }
}
