/*
 * Reports an event for the current task in the details activity's presenter repository, passing
 * the task's task_id, the category "screenshot_task" and the code "3".
 */
package app.screenshot.task;

import com.obrevel.sdk.cpl_task.ScreenshotTaskBean;
import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;

import obrevel.sdk.core.AppUtil;

public class TaskReporter implements Runnable {
    public final ScreenshotTaskDetailsActivity activity;

    public TaskReporter(ScreenshotTaskDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ScreenshotTaskBean task = activity.presenter.repository.task;
        AppUtil.reportEvent(task.task_id, "screenshot_task", "3");
    }
}
