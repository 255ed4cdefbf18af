/*
 * Holds one GroMore reward video. loadAd destroys any earlier ad, creates a new one for the code
 * id and loads it with the given orientation, reporting to the callback passed at construction.
 * getRewardAd gives the current ad, which is null before loading and after destroy.
 */
package app.mobile.client.helper;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Loads one GroMore reward video for a code id and keeps it until destroyed.
 */
public final class GMRewardManager {

    private final Activity mActivity;
    private final GMRewardedAdLoadCallback mLoadCallback;
    private GMRewardAd mRewardAd;

    public GMRewardManager(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public void loadAd(String codeId, int orientation) {
        // Releases the earlier ad before the field is replaced.
        destroy();
        mRewardAd = new GMRewardAd(mActivity, codeId);
        mRewardAd.loadAd(new GMAdSlotRewardVideo.Builder().setOrientation(orientation).build(), mLoadCallback);
    }

    public GMRewardAd getRewardAd() {
        // Returned as soon as loading starts, before the callback reports whether it loaded.
        return mRewardAd;
    }

    public void destroy() {
        if (mRewardAd != null) {
            mRewardAd.destroy();
            mRewardAd = null;
        }
    }
}
