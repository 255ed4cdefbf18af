/*
 * Opens a confirmation dialog from a popup menu click that asks whether to abandon the current
 * task. Choosing to continue only closes the dialog. Choosing to abandon passes the activity's
 * task to its presenter with the confirmed flag set, then closes the dialog.
 */
package app.screenshot.task;

import android.text.Html;
import android.view.View;
import android.widget.PopupWindow;

import app.common.dialog.LoadingDialog;
import com.obrevel.sdk.screenshot_task.ScreenshotRedbookDetailActivity;

public class AbandonTaskClickListener implements View.OnClickListener {
    public final ScreenshotRedbookDetailActivity activity;
    public final PopupWindow popup;

    public AbandonTaskClickListener(ScreenshotRedbookDetailActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        final LoadingDialog dialog = new LoadingDialog(this.activity);
        dialog.messageView.setText(Html.fromHtml("确定放弃该任务？"));
        dialog.setContinueButton("继续任务", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setAbandonButton("放弃", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.presenter.abandon(activity.getTask(), true);
                dialog.dismiss();
            }
        }).show();
        // Dialog show() does not block, so the popup closes right away while the confirmation
        // dialog stays on screen waiting for a choice.
        this.popup.dismiss();
    }
}
