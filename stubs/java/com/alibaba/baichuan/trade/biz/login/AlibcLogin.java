package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Taobao (Baichuan) sign-in SDK: reaches no Taobao server and shows no sign-in
 * page; {@link #showLogin} signs in at once and {@link #logout} signs out, each answering success.
 */
public final class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private boolean login;

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        login = true;
        callback.onSuccess(0, "", "");
    }

    public void logout(AlibcLoginCallback callback) {
        login = false;
        callback.onSuccess(0, "", "");
    }
}
