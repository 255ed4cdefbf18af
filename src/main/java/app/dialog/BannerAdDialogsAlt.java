/*
 * Shows a rendered express banner ad in a centered, scale-animated dialog, using its own
 * AdListenerAlt type. renderAd attaches an interaction listener and a dislike callback, then calls
 * render. Each interaction callback reports an event code to AdReporter with the same three ids,
 * and a successful render adds the ad's view to the frame. Both dislike paths, selection and the
 * panel showing, call onClose and then dismiss.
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

public final class BannerAdDialogsAlt {

    /**
     * onClicked receives getDialog(). onClose is raised on render failure, on dislike selection and when
     * the dislike panel shows.
     */
    public interface AdListenerAlt {
        void onClicked(BaseDialog dialog);

        void onClose();

    }

    public static final class BannerAdDialogAlt extends BaseDialog.Builder<BannerAdDialogAlt> {

        /**
         * Passed to AdReporter on every reported event.
         */
        private AppActivity activity;

        /**
         * Holds the ad's view once onRenderSuccess adds it; empty before that.
         */
        private FrameLayout container;

        public BannerAdDialogAlt(AppActivity activity) {
            super(activity);
            this.activity = activity;
            setContentView(R.layout.dialog_gm_banner);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);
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
        public BannerAdDialogAlt renderAd(TTNativeExpressAd ad, String adPositionId, String placementId
                , String requestId, AdListenerAlt listener) {

            // Event codes sent to AdReporter differ per callback: 2 on click, 5 on show, 4 on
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
                    // Render failure adds no view and does not dismiss here; the listener decides
                    // what follows onClose.
                    listener.onClose();
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    AdReporter.report(activity, adPositionId, placementId, requestId, 3);
                    // The rendered view is added only here, so a failed render leaves the frame
                    // empty.
                    container.addView(view);
                }
            });

            ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {
                    // onClose runs first, so the listener sees the dialog before dismiss() runs.
                    listener.onClose();
                    dismiss();
                }

                @Override
                public void onShow() {
                    // Unlike BannerAdDialogs, the listener gets onClose here before dismiss().
                    listener.onClose();
                    dismiss();
                }

                // Cancelling the dislike panel keeps the dialog open and does not notify the
                // listener.
                @Override
                public void onCancel() {

                }
            });

            // Rendering starts only after both callbacks are attached.
            ad.render();
            return this;
        }
    }
}
