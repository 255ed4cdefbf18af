/*
 * Shows a rendered express banner ad in a centered dialog with a scale animation. renderAd
 * attaches an interaction listener and a dislike callback to the ad, and only then calls render.
 * Each interaction callback reports an event code to AdReporter with the same three ids, and the
 * ad's view joins the dialog's frame only on render success. Dislike selection and the dislike
 * panel showing both dismiss the dialog, but only selection informs the AdListener.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import app.kit.main.util.AdReporter;

public final class BannerAdDialogs {

    /**
     * onClicked receives getDialog(). onClose is raised on render failure and on a dislike selection.
     */
    public interface AdListener {
        void onClicked(BaseDialog dialog);

        void onClose();

    }

    public static final class BannerAdDialog extends BaseDialog.Builder<BannerAdDialogs.BannerAdDialog> {

        /**
         * Kept so AdReporter receives the activity given to the constructor.
         */
        private AppActivity activity;

        private FrameLayout container;

        public BannerAdDialog(AppActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_gm_banner);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
            // Frame that receives the ad's view in onRenderSuccess; it stays empty until then.
            container = findViewById(R.id.frame_layout);
        }

        /**
         * 渲染广告
         *
         * @param ad              广告对象
         * @param adPositionId    广告位id
         * @param placementId     广告对象id
         * @param requestId       广告请求id
         * @param listener        广告监听
         */
        public BannerAdDialogs.BannerAdDialog renderAd(TTNativeExpressAd ad, String adPositionId, String placementId, String requestId, BannerAdDialogs.AdListener listener) {

            // Each callback passes its own event code to AdReporter: 2 on click, 5 on show, 4 on
            // render failure, 3 on render success.
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int i) {
                    // 广告被点击
                    AdReporter.report(activity, adPositionId, placementId, requestId, 2);
                    listener.onClicked(getDialog());
                }

                @Override
                public void onAdShow(View view, int i) {
                    // 广告曝光
                    AdReporter.report(activity, adPositionId, placementId, requestId, 5);
                }

                @Override
                public void onRenderFail(View view, String s, int i) {
                    // 渲染失败
                    AdReporter.report(activity, adPositionId, placementId, requestId, 4);
                    listener.onClose();
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    AdReporter.report(activity, adPositionId, placementId, requestId, 3);
                    // The view enters the dialog only after a successful render; on failure, the
                    // listener's onClose is the only signal.
                    container.addView(view);
                }
            });

            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // onClose is called before dismiss(), so the listener sees it while dismiss()
                    // has not yet run.
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onShow() {
                    // Showing the dislike panel calls dismiss() without notifying the listener.
                    dismiss();
                }

                // Cancelling the dislike panel leaves the dialog open and the listener untouched.
                @Override
                public void onCancel() {

                }
            });

            // render is called last, after both callbacks are attached.
            ad.render();
            return this;
        }
    }
}
