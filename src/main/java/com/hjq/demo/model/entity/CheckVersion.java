/*
 * Holds a version-check reply; Gson fills each public field from the JSON key named in its
 * SerializedName annotation.
 */
package com.hjq.demo.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 版本更新
 */
public class CheckVersion {

    @SerializedName("version")// 版本号
    public int version;
    @SerializedName("info")// 描述
    public String info;
    @SerializedName("url")// 跳转地址
    public String url;
    @SerializedName("compel")// 是否强制安装（1不强制 2强制）
    public int compel;
}
