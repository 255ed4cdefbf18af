/*
 * Holds one GroMore full-screen video ad. loadAd destroys any earlier ad, creates a new one for
 * the code id and starts loading with the given orientation, reporting to the callback passed at
 * construction. getFullVideoAd returns the current ad, which is null before the first load and
 * after destroy.
 */
package app.mobile.client.helper;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Loads one GroMore full-screen video for a code id and keeps it until destroyed.
 */
public final class GMFullVideoManager {

    private final Activity mActivity;
    private final GMFullVideoAdLoadCallback mLoadCallback;
    private GMFullVideoAd mFullVideoAd;

    public GMFullVideoManager(Activity activity, GMFullVideoAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public void loadAd(String codeId, int orientation) {
        // Releases the previous ad before the field is replaced.
        destroy();
        mFullVideoAd = new GMFullVideoAd(mActivity, codeId);
        mFullVideoAd.loadAd(new GMAdSlotFullVideo.Builder().setOrientation(orientation).build(), mLoadCallback);
    }

    public GMFullVideoAd getFullVideoAd() {
        // The ad is returned as soon as loading starts, before the callback reports that it has
        // loaded.
        return mFullVideoAd;
    }

    public void destroy() {
        if (mFullVideoAd != null) {
            mFullVideoAd.destroy();
            mFullVideoAd = null;
        }
    }
}
