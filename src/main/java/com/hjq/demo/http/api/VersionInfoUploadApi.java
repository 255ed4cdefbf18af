/*
 * Records install details using the same brand, device id, version number and fixed appClass
 * fields as VersionApi. It sends them to a different path and declares no response Bean. appClass
 * has no setter, so it keeps its initial value.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 记录用户安装信息
 */
public final class VersionInfoUploadApi implements IRequestApi {

    /** 品牌 */
    private String brand;
    /** 设备唯一标识 */
    private String deviceId;
    /** 版本号 */
    private int versionNum;
    /** 应用类型 */
    private String appClass = "1";

    public VersionInfoUploadApi setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public VersionInfoUploadApi setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public VersionInfoUploadApi setVersionNum(int versionNum) {
        this.versionNum = versionNum;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/version/uuid/record";
    }
}
