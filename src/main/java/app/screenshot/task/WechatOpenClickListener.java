/*
 * Dismisses the given dialog on click. Then, only when the bean's scanQRCodeByWX() returns true,
 * it launches the app with package id com.tencent.mm, using the activity as context; otherwise the
 * click just closes the dialog.
 */
package app.screenshot.task;

import android.app.AlertDialog;
import android.view.View;

import com.obrevel.sdk.cpl_task.ScreenshotTaskBean;
import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;

import app.screenshot.util.AppLauncher;

public class WechatOpenClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ScreenshotTaskBean bean;
    public final ScreenshotTaskDetailsActivity activity;

    public WechatOpenClickListener(ScreenshotTaskDetailsActivity activity, AlertDialog dialog, ScreenshotTaskBean bean) {
        this.activity = activity;
        this.dialog = dialog;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (bean.scanQRCodeByWX())
            AppLauncher.launchApp(activity, "com.tencent.mm");
    }
}
