/*
 * Bundles login request values: phone, verification code and device details, with appClass fixed
 * at 1. There are no getters, so the private values leave the object only through field access
 * such as reflection.
 */
package com.hjq.demo.model.params;

public class LoginParams {
    //fixedParams
    private int appClass = 1;

    //手机号
    private String phone;
    //验证码
    private String verifyCode;
    //设备号
    private String uuid;
    //设备品牌与型号
    private String brand;
    private String model;
    //网络
    private String netType;
    //系统版本
    private String version;
    //超级用户邀请码
    private String superInviteCode;

    /**
     * superInviteCode is not set by this constructor and stays null; appClass keeps its
     * initializer of 1.
     */
    public LoginParams(String phone, String verifyCode, String uuid, String brand, String model, String netType, String version) {
        this.phone = phone;
        this.verifyCode = verifyCode;
        this.uuid = uuid;
        this.brand = brand;
        this.model = model;
        this.netType = netType;
        this.version = version;
    }
}
