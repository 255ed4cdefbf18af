/*
 * Closes the stored popup window on click. Only the popup, passed in as multipleTagPw, is kept;
 * the activity argument is ignored.
 */
package app.screenshot.task;

import android.view.View;
import android.widget.PopupWindow;

import com.obrevel.sdk.screenshot_task.ScreenshotRedbookDetailActivity;

public class DismissClickListener2 implements View.OnClickListener {
    public final PopupWindow popupWindow;

    public DismissClickListener2(ScreenshotRedbookDetailActivity activity, PopupWindow multipleTagPw) {
        popupWindow = multipleTagPw;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

}
