/*
 * Shows an already loaded GroMore banner in a centred dialog with a scale animation. renderAd
 * gives the banner a listener that reports clicks, shows and show failures through AdReporter,
 * using the caller's code id, name and tag. It passes clicks to the caller with the dialog, and on
 * a close or a failure to show it tells the caller and then dismisses. Call renderAd after the
 * banner has loaded, because its view is added only if it exists at that moment.
 */
package app.mobile.client.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import app.kit.main.util.AdReporter;

/**
 * A loaded GroMore banner in a dialog. Its events are reported (2 click, 5 shown, 6 show failed);
 * the banner's close button, or a failure to show, closes the dialog and tells the listener.
 */
public final class GMBannerDialog {

    public interface AdListener {
        void onClose();

        void onClicked(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final Activity mActivity;
        private final FrameLayout mContainer;

        public Builder(Activity activity) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.dialog_gm_banner);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // The container is looked up once here; renderAd adds the banner's view to it.
            mContainer = findViewById(R.id.frame_layout);
        }

        public Builder renderAd(GMBannerAd ad, String codeId, String adName, String adTag, AdListener listener) {
            // The listener argument must not be null, because the callbacks below call it with no
            // check.
            ad.setAdBannerListener(new GMBannerAdListener() {
                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                    // The caller hears of the close before the dialog is dismissed.
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onAdClicked() {
                    AdReporter.report(mActivity, codeId, adName, adTag, 2);
                    // A click does not dismiss the dialog; only a close or a failure to show does.
                    listener.onClicked(getDialog());
                }

                @Override
                public void onAdShow() {
                    AdReporter.report(mActivity, codeId, adName, adTag, 5);
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    AdReporter.report(mActivity, codeId, adName, adTag, 6);
                    // A banner that fails to show closes the dialog the same way the close button
                    // does, so the caller's onClose runs in both cases.
                    listener.onClose();
                    dismiss();
                }
            });
            // If the banner has no view yet, the dialog shows an empty container.
            if (ad.getBannerView() != null) {
                mContainer.addView(ad.getBannerView());
            }
            return this;
        }
    }
}
