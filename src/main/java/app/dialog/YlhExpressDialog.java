/*
 * Hosts a banner or native express ad view in a centered, scale-animated dialog by adding it to a
 * FrameLayout from the dialog layout.
 */
package app.dialog;

import android.graphics.Point;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 *    desc   : 优量汇信息流广告弹窗
 */
public final class YlhExpressDialog {

    public static final class Builder extends BaseDialog.Builder<YlhExpressDialog.Builder> {

        private FrameLayout frameLayout;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_ylh_express);
            setAnimStyle(BaseDialog.AnimStyle.SCALE);
            setGravity(Gravity.CENTER);

            frameLayout = findViewById(R.id.frame_layout);
        }

        public YlhExpressDialog.Builder addBannerView(UnifiedBannerView bannerView) {
            Point point = new Point();
            //noinspection ConstantConditions
            getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            // The banner spans the full display width at a 6.4:1 ratio, e.g. 1080 px wide gives
            // height round(168.75) = 169 px.
            frameLayout.addView(bannerView, new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f)));
            return this;
        }

        public YlhExpressDialog.Builder addExpressView(NativeExpressADView adView) {
            // The express view is rendered before it is attached to the container, unlike the
            // banner, which is added as given.
            adView.render();
            frameLayout.addView(adView);
            return this;
        }
    }
}
