package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

/**
 * Stand-in for the Umeng Share library (com.umeng.socialize): shares media to a platform. No
 * platform app is here, so the platform takes the share as sent: the callback hears onStart and
 * then onResult on the main thread.
 */
public class ShareAction {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SHARE_MEDIA mPlatform;
    private BaseMediaObject mMedia;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public BaseMediaObject getMedia() {
        return mMedia;
    }

    public void share() {
        UMShareListener callback = mCallback;
        SHARE_MEDIA platform = mPlatform;
        if (callback == null) {
            return;
        }
        HANDLER.post(() -> {
            if (mMedia == null) {
                callback.onError(platform, new IllegalStateException("没有分享内容"));
                return;
            }
            callback.onStart(platform);
            callback.onResult(platform);
        });
    }
}
