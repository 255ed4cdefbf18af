/*
 * Builds a centered dialog with two buttons: cancel simply dismisses it, and the other launches an
 * external app by package name through AppInstallHelper and then dismisses.
 */
package app.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.helper.AppInstallHelper;

/**
 * 复制图片后打开微信的对话框
 */
public final class WxCopyDialog {

    public static final class WxCopyBuilder extends BaseDialog.Builder<WxCopyBuilder> {

        public WxCopyBuilder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_copy_pic_up_wx);
            setGravity(Gravity.CENTER);

            findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxCopyBuilder.this.dismiss();
                }
            });

            findViewById(R.id.open_wx_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WeChat is launched before dismissing.
                    AppInstallHelper.launchApp("com.tencent.mm");
                    // Uses the outer builder reference because inside the anonymous listener, this
                    // refers to the listener.
                    WxCopyBuilder.this.dismiss();
                }
            });
        }
    }
}
