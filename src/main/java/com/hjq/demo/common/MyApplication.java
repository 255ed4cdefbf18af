package com.hjq.demo.common;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;

/**
 * The application: initialises the libraries the screens use and keeps the trial play time.
 */
public final class MyApplication extends Application {

    /** Seconds the user has played the trial app of the current task. */
    private int playDuration;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        // AndroidUtilCode: the app context and the activity stack behind its utils
        Utils.init(this);
        OkGo.getInstance().init(this);
        JPushInterface.init(this);
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public void setPlayDuration(int playDuration) {
        this.playDuration = playDuration;
    }
}
