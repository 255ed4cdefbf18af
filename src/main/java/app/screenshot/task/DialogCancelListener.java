/*
 * Handles cancellation of the loading dialog by dismissing it and then finishing the details
 * activity.
 */
package app.screenshot.task;

import android.content.DialogInterface;

import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;

import app.screenshot.dialog.LoadingDialog;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ScreenshotTaskDetailsActivity activity;
    public final LoadingDialog loadingDialog;

    public DialogCancelListener(ScreenshotTaskDetailsActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        loadingDialog.dismiss();

        // Cancelling the loading dialog therefore also closes the details screen, rather than
        // leaving it open without its data.
        activity.finish();
    }
}
