/*
 * Fetches one task by id through the presenter's repository on the calling thread, then posts to
 * the main handler. There it dismisses the loading indicator, and either passes the task's reward
 * to the callback or shows the server message as a toast.
 */
package obrevel.sdk.task;

import com.obrevel.sdk.home_page.TaskBean;
import com.obrevel.sdk.http.HttpResponseBean;
import com.obrevel.sdk.http.OnResultAdapter;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class TaskRewardTask implements Runnable {

    public final OnResultAdapter callback;
    public final String taskId;
    public final HomePresenter presenter;

    public TaskRewardTask(HomePresenter presenter, String taskId, OnResultAdapter callback) {
        this.presenter = presenter;
        this.taskId = taskId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The response is returned directly, so this task should run on a worker thread.
        final HttpResponseBean response = presenter.repository.fetchTask(taskId);
        ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Dismissed before branching, so the indicator clears on both success and failure.
                AppUtil.dismissLoading();
                if (response.success()) {
                    // Only the reward field of the TaskBean reaches the callback.
                    callback.onSuccessObject(((TaskBean) response.getDataBean()).reward);
                } else {
                    // On failure the callback is not called; the user sees the server message as a
                    // toast instead.
                    AppUtil.showToast(response.getMsg());
                }
            }
        });
    }
}
