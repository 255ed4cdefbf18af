/*
 * Dismisses the AlertDialog given at construction when the view it is attached to is clicked;
 * dismissing is its only action.
 */
package app.screenshot.task;

import android.app.AlertDialog;
import android.view.View;

import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog mAlertDialog;
    public DismissClickListener(ScreenshotTaskDetailsActivity activity, AlertDialog dialog) {
        mAlertDialog = dialog;
    }
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        mAlertDialog.dismiss();
    }
}
