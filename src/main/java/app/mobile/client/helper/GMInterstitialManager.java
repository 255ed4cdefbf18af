/*
 * Holds one GroMore interstitial ad. loadAd destroys any earlier ad, then creates one for the code
 * id and loads it with a default slot, reporting to the callback given at construction.
 * getInterstitialAd returns the current ad, which is null before the first load and after destroy.
 */
package app.mobile.client.helper;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

/**
 * Loads one GroMore interstitial for a code id and keeps it until destroyed.
 */
public final class GMInterstitialManager {

    private final Activity mActivity;
    private final GMInterstitialAdLoadCallback mLoadCallback;
    private GMInterstitialAd mInterstitialAd;

    public GMInterstitialManager(Activity activity, GMInterstitialAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public void loadAd(String codeId) {
        destroy();
        mInterstitialAd = new GMInterstitialAd(mActivity, codeId);
        // The slot uses the builder's defaults; no size or orientation is set here.
        mInterstitialAd.loadAd(new GMAdSlotInterstitial.Builder().build(), mLoadCallback);
    }

    public GMInterstitialAd getInterstitialAd() {
        // Returned as soon as loading starts, before the callback reports a result.
        return mInterstitialAd;
    }

    public void destroy() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
    }
}
