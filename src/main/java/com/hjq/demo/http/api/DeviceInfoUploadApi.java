/*
 * Uploads a description of the device to shell/user/device/upload. It has eight string fields,
 * each filled through a setter that returns this, so a request is built in one chain. Fields that
 * are never set stay null.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 上传设备信息
 */
public final class DeviceInfoUploadApi implements IRequestApi {

    private String brand;
    private String model;
    private String osVersion;
    private String sdkVersion;
    private String networkType;
    private String appVersion;
    private String imei;
    /**
     * The push registration id, the same kind of value UserData keeps for the server.
     */
    private String registrationId;

    public DeviceInfoUploadApi setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public DeviceInfoUploadApi setModel(String model) {
        this.model = model;
        return this;
    }

    public DeviceInfoUploadApi setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public DeviceInfoUploadApi setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public DeviceInfoUploadApi setNetworkType(String networkType) {
        this.networkType = networkType;
        return this;
    }

    public DeviceInfoUploadApi setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public DeviceInfoUploadApi setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public DeviceInfoUploadApi setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        return this;
    }

    /**
     * The path is relative; the server base is set once in MyApplication through EasyConfig.
     */
    @Override
    public String getApi() {
        return "shell/user/device/upload";
    }
}
