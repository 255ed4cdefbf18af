/*
 * Connects the app's share and authorisation listeners to Umeng's callbacks and reports each
 * result under the SharePlatform the caller asked for. share gives a ShareAction its platform and
 * a callback, then sends it. authorize asks UMShareAPI for the user's profile and turns the
 * returned map into a ShareContract.Info. Neither method waits; results arrive later through the
 * callbacks.
 */
package app.kit.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Sharing and authorisation through Umeng; the outcome reaches the app's listener.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    /** Shares the action's media to the platform; a null listener hears nothing. */
    public static void share(Activity activity, SharePlatform platform, ShareAction action, ShareListeners.ShareListener listener) {
        // The callbacks report the caller's platform rather than the media Umeng passes back, so
        // the listener gets the same enum value it asked for.
        action.setPlatform(platform.media).setCallback(new UMShareListener() {
            // The start of a share is not passed on, because ShareListener has no start callback.
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onResult(SHARE_MEDIA media) {
                if (listener != null) {
                    listener.onSuccess(platform);
                }
            }

            @Override
            public void onError(SHARE_MEDIA media, Throwable t) {
                if (listener != null) {
                    listener.onError(platform, t);
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA media) {
                if (listener != null) {
                    listener.onCancel(platform);
                }
            }
        }).share();
    }

    /** Asks the platform for the user's account (authorisation). */
    public static void authorize(Activity activity, SharePlatform platform, ShareContract.Listener listener) {
        // Unlike share, this calls the listener with no null check, so the listener must not be
        // null.
        UMShareAPI.get(activity).getPlatformInfo(activity, platform.media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
                listener.onStart(platform);
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // The platform gives gender as text. The two recognised values map to 1 and 2, as
                // Info's sex field expects; any other value, including a missing key, gives 0.
                String gender = data.get("gender");
                int sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0;
                // Each field is read from the map by its own key, so a key the platform leaves out
                // leaves that field null.
                listener.onSucceed(platform, new ShareContract.Info(data.get("name"), data.get("accessToken"),
                        data.get("iconurl"), data.get("openid"), data.get("unionid"), sex));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                listener.onError(platform, t);
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                listener.onCancel(platform);
            }
        });
    }
}
