/*
 * Shows a native express feed ad inside a centered, scale-animated dialog. The Builder finds a
 * FrameLayout in its layout. showAd and showAdWithReport then attach a dislike callback (only when
 * the ad offers one) and an express listener to the ad, and call render(). On render success the
 * ad's express view goes into the container. Clicks, dislike choices and render failures are
 * forwarded to a FeedListener, and the reporting variant also sends an AdReporter event for click,
 * show, render failure and render success.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import app.kit.main.util.AdReporter;

/**
 *    desc   : Feed信息流广告弹窗
 */
public final class GmFeedDialog {

    public static final class Builder extends BaseDialog.Builder<GmFeedDialog.Builder> {

        private AppActivity activity;
        private FrameLayout frameLayout;
        public Builder(AppActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_gm_feed);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Container for the ad's express view; it stays empty until rendering succeeds.
            frameLayout = findViewById(R.id.frame_layout);
        }

        public Builder showAd(GMNativeAd ad, String slotId, FeedListener listener) {
            if (ad.hasDislike()) {
                ad.setDislikeCallback(getActivity(), new GMDislikeCallback() {
                    @Override
                    public void onSelected(int i, @Nullable String s) {
                        // The listener is told before dismiss(), so it gets the dialog while it is
                        // still showing.
                        listener.onAdDismissed(getDialog());
                        //移除
                        dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    listener.onAdClicked(getDialog());
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // A failed render only notifies the listener; the dialog is not dismissed
                    // here, so closing it is left to the listener.
                    listener.onAdDismissed(getDialog());

                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    // The express view is added only after a successful render, not before
                    // render() is called.
                    frameLayout.addView(ad.getExpressView());
                }
            });
            // Called after both callbacks are set, so render outcomes reach them.
            ad.render();
            return this;
        }

        /**
         * Same wiring as showAd. Each callback also calls AdReporter with the activity, slotId,
         * sid, placementId and its own event code: 2 for click, 5 for show, 4 for render failure
         * and 3 for render success.
         */
        public Builder showAdWithReport(
                GMNativeAd ad,
                String slotId,
                String sid,
                String placementId,
                FeedListener listener) {
            if (ad.hasDislike()) {
                ad.setDislikeCallback(getActivity(), new GMDislikeCallback() {
                    @Override
                    public void onSelected(int i, @Nullable String s) {
                        listener.onAdDismissed(getDialog());
                        //移除
                        dismiss();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onRefuse() {

                    }

                    @Override
                    public void onShow() {

                    }
                });
            }
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdClick() {
                    AdReporter.report(activity, slotId, sid, placementId ,2);
                    listener.onAdClicked(getDialog());
                }

                @Override
                public void onAdShow() {
                    AdReporter.report(activity, slotId, sid, placementId ,5);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // Reported before the listener is told, so the event is sent even if the
                    // listener closes the dialog.
                    AdReporter.report(activity, slotId, sid, placementId ,4);
                    listener.onAdDismissed(getDialog());
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    AdReporter.report(activity, slotId, sid, placementId ,3);
                    frameLayout.addView(ad.getExpressView());
                }
            });
            ad.render();
            return this;
        }
    }

    /**
     * Both callbacks get the builder's dialog so the caller can close it. onAdDismissed covers
     * both a dislike choice and a render failure.
     */
    public interface FeedListener {
        void onAdClicked(BaseDialog dialog);
        void onAdDismissed(BaseDialog dialog);
    }
}
