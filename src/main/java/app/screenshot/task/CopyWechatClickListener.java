/*
 * Copies the task bean's wx_account to the clipboard as plain text, confirms with a toast, and
 * later launches the app with package id com.tencent.mm. The activity serves as the source of the
 * clipboard service and as the launch context. The bean supplies the copied text.
 */
package app.screenshot.task;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.obrevel.sdk.cpl_task.ScreenshotTaskBean;
import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;
import app.screenshot.util.AppLauncher;

public class CopyWechatClickListener implements View.OnClickListener {
    public final ScreenshotTaskDetailsActivity activity;
    public final ScreenshotTaskBean bean;

    public CopyWechatClickListener(ScreenshotTaskDetailsActivity activity, ScreenshotTaskBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        //剪制板
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the text is set on the clipboard.
        ClipData myClip = ClipData.newPlainText(null, bean.wx_account);
        cmb.setPrimaryClip(myClip);
        AppUtil.showToast("复制成功,即将为您打开微信");
        ((SdkProvider) AppUtil.sdkProvider).getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This runs 3000 ms after the click on the SDK handler, so the toast appears
                // before the other app opens. The runnable keeps the activity referenced until
                // then.
                AppLauncher.launchApp(activity, "com.tencent.mm");
            }
        }, 3000);
    }
}
