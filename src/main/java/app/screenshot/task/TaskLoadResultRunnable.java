/*
 * Delivers a task request result to the activity on the main handler, along with the bean from the
 * TaskLoadRunnable that posted it.
 */
package app.screenshot.task;

import android.os.Bundle;

public class TaskLoadResultRunnable implements Runnable {
    public final TaskLoadRunnable loader;
    public final Bundle bundle;

    public TaskLoadResultRunnable(TaskLoadRunnable loader, Bundle bundle) {
        this.loader = loader;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        // Any exception from onTaskLoaded is caught and dropped here, so it never reaches the
        // handler's looper.
        try {
            loader.presenter.activity.onTaskLoaded(loader.bean, bundle);
        } catch (Exception ex) {
            // 保护 UI 任务回调
        }
    }
}
