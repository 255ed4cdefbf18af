/*
 * Requests a task by the bean's task_id on the executor thread started by
 * TaskDetailsPresenter.loadTask. It then posts the returned Bundle to the main handler inside a
 * TaskLoadResultRunnable.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;
import com.obrevel.sdk.cpl_task.ScreenshotTaskBean;

public class TaskLoadRunnable implements Runnable {
    public final TaskDetailsPresenter presenter;
    public final ScreenshotTaskBean bean;

    public TaskLoadRunnable(TaskDetailsPresenter presenter, ScreenshotTaskBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void run() {
        Bundle bundle = AppUtil.requestTask(bean.task_id);
        ((SdkContext) AppUtil.sdk).getHandler().post(new TaskLoadResultRunnable(this, bundle));
    }
}
