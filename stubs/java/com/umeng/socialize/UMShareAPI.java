package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Umeng Share library (com.umeng.socialize): authorisation on a platform. No
 * platform app is here, so the platform grants it to one account of this device: the listener
 * hears onStart and then onComplete with that account's fields, on the main thread.
 */
public class UMShareAPI {

    /** The platform's action "get the user's profile". */
    public static final int ACTION_GET_PROFILE = 2;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static UMShareAPI sInstance;

    private final String mOpenId = "o" + UUID.randomUUID().toString().replace("-", "").substring(0, 27);

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", mOpenId);
        data.put("openid", mOpenId);
        data.put("unionid", "u" + mOpenId.substring(1));
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        data.put("name", "微信用户" + mOpenId.substring(1, 5));
        data.put("iconurl", "");
        data.put("gender", "男");
        HANDLER.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }
}
