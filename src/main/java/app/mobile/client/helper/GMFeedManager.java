/*
 * Wraps one GroMore unified native request for feed ads. loadAd first destroys any earlier
 * request, then builds a slot from the caller's count and style and the screen width, and passes
 * the results to the load callback given at construction. destroy releases the held ad and can be
 * called before any load or more than once.
 */
package app.mobile.client.helper;

import android.app.Activity;

import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * Loads GroMore native express (feed) ads for a code id: how many, and in which style.
 */
public final class GMFeedManager {

    private final Activity mActivity;
    private final GMNativeAdLoadCallback mLoadCallback;
    private GMUnifiedNativeAd mNativeAd;

    public GMFeedManager(Activity activity, GMNativeAdLoadCallback loadCallback) {
        mActivity = activity;
        mLoadCallback = loadCallback;
    }

    public void loadAd(String codeId, int count, int styleType) {
        // Releases the earlier ad before the field is overwritten, so at most one ad object is
        // held at a time.
        destroy();
        mNativeAd = new GMUnifiedNativeAd(mActivity, codeId);
        // The Baidu and GDT options are built from GMAdOptionUtil's builders without changes; the
        // width is the screen width in dp, cut to an int.
        GMAdSlotNative slot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setAdStyleType(styleType)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(mActivity), 0)
                .setAdCount(count)
                .build();
        mNativeAd.loadAd(slot, mLoadCallback);
    }

    public void destroy() {
        // The null check lets destroy run before the first load, or twice in a row, without
        // effect.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
        }
    }
}
