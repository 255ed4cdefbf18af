package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Taobao (Baichuan) sign-in SDK: the answer to a sign-in or sign-out.
 */
public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String nick);

    void onFailure(int code, String message);
}
