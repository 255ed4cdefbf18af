package app.mobile.client.helper;

import android.app.Activity;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * Loads one GroMore banner (with its close button) for a code id and keeps it until destroyed.
 */
public final class GMBannerManager {

    private final Activity mActivity;
    private final GMBannerAdLoadCallback mLoadCallback;
    private final GMBannerAdListener mAdListener;
    private GMBannerAd mBannerAd;

    /** The listener may be null (the dialog showing the banner sets its own); so may dislike. */
    public GMBannerManager(Activity activity, GMBannerAdLoadCallback loadCallback,
                           GMBannerAdListener adListener, GMDislikeCallback dislikeCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
        mAdListener = adListener;
    }

    public void loadAd(String codeId) {
        destroy();
        mBannerAd = new GMBannerAd(mActivity, codeId);
        if (mAdListener != null) {
            mBannerAd.setAdBannerListener(mAdListener);
        }
        GMAdSlotBanner slot = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(mActivity), 150)
                .setAllowShowCloseBtn(true)
                .build();
        mBannerAd.loadAd(slot, mLoadCallback);
    }

    public GMBannerAd getBannerAd() {
        return mBannerAd;
    }

    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
        }
    }
}
