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
import okhttp3.Request;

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
        // EasyHttp requests carry the signed-in user's token, as ApiClient's do
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            String token = UserManager.getInstance().getToken();
            Request request = chain.request();
            return chain.proceed(token == null || token.isEmpty() ? request
                    : request.newBuilder().header("authorization", token).build());
        }).build();
        EasyConfig.with(client).setServer(AppConfig.getHostUrl()).into();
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
