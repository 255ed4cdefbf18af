package com.hjq.demo.common;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.other.UserManager;
import com.hjq.http.EasyConfig;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * The application: initialises the libraries the screens use and keeps the trial play time.
 */
public final class MyApplication extends Application {

    /** Seconds the user has played the trial app of the current task. */
    private int playDuration;

    @Override
    public void onCreate() {
        super.onCreate();
        // AndroidUtilCode: the app context and the activity stack behind its utils
        Utils.init(this);
        ToastUtils.init(this);
        EasyConfig.with(new OkHttpClient()).setServer(AppConfig.getHostUrl()).into();
        UserManager.init(this);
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
