/*
 * Opens the customer-service web view using the clicked view's context, then dismisses the popup
 * that held the button. The activity passed to the constructor is not stored.
 */
package app.screenshot.task;

import android.view.View;
import android.widget.PopupWindow;

import com.obrevel.sdk.customer_service.CustomerServiceWebview;
import com.obrevel.sdk.screenshot_task.ScreenshotRedbookDetailActivity;

public class CustomerServiceClickListener implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public CustomerServiceClickListener(ScreenshotRedbookDetailActivity activity, PopupWindow pw) {
        popupWindow = pw;
    }

    @Override
    public void onClick(View v) {
        CustomerServiceWebview.start(v.getContext());
        popupWindow.dismiss();
    }
}
