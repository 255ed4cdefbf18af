/*
 * Connects the screenshot task details activity to TaskRepository. Network work runs on the SDK
 * executor, either inline or through TaskLoadRunnable and ClaimTaskRunnable. Results return
 * through the SDK handler to update the activity. The repository's task, filled by
 * fetchTaskDetails, is shared by the render code, openSurvey, launchApp, markMine and the
 * runnables that read presenter.repository.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;
import app.common.launcher.AppLauncher;
import com.obrevel.sdk.cpl_task.ScreenshotTaskBean;
import com.obrevel.sdk.http.OnResult;
import com.obrevel.sdk.screenshot_task.ScreenshotTaskDetailsActivity;
import com.obrevel.sdk.webview.MyWebview;

public class TaskDetailsPresenter {
    /**
     * Its task field is read by the methods below. openSurvey and launchApp skip their work when
     * it is null.
     */
    public TaskRepository repository;
    public ScreenshotTaskDetailsActivity activity;

    public TaskDetailsPresenter(ScreenshotTaskDetailsActivity activity) {
        this.activity = activity;
        this.repository = new TaskRepository();
    }

    /**
     * Shows loading, fetches on the executor, then renders on the handler thread. Only the result "200"
     * renders the task; any other result shows the load error.
     */
    public void loadTaskDetails(String taskId, final String webKey) {
        activity.showLoadingDetails();
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String result = repository.fetchTaskDetails(taskId, webKey);
                ((SdkContext) AppUtil.sdk).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(result)) {
                            activity.setAppLogo(repository.task.app_logo);
                            activity.setTitle(repository.task.name);
                            activity.setRewards(repository.task.rewards);
                            // A timed-out task has its launched flag cleared before rendering, so
                            // the info area shows it as not launched.
                            if (repository.task.isTimeoutStatus()) {
                                repository.task.setHaveLaunchedApp(false);
                            }
                            activity.showTaskInfo(repository.task);
                            activity.showDetails(repository.task);

                            // Sign tasks show the task's total_reward in a separate area; other
                            // tasks hide that area.
                            if (repository.task.haveSignTask()) {
                                activity.showSignReward(repository.task.total_reward);
                            } else {
                                activity.hideSignReward();
                            }

                            // Open-app, sign-by-URL and sign-by-QR tasks get only the open-app
                            // operation, hint, button and steps. All other tasks get the full
                            // screenshot flow: steps, samples, requirements, submit area, reward
                            // info and footer.
                            if (repository.task.isOpenAPPOperation() || repository.task.isSignByUrl() || repository.task.isSignByQRCode()) {
                                activity.showOpenAppOperation(repository.task.open_type_operation_request);
                                activity.showOpenAppHint();
                                activity.showOpenAppButton();
                                activity.showOpenAppSteps();
                            } else {
                                activity.showSteps();
                                activity.showSampleArea();
                                activity.bindTaskActions(repository.task);
                                activity.showTask(repository.task);
                                activity.showOperation(repository.task.operation_request);
                                activity.showScreenshotRequirements(repository.task.screenshot_request_number, repository.task.screenshot_samples);
                                activity.showSubmitArea(repository.task);
                                activity.showRewardInfo(repository.task);
                                activity.showTaskFooter(repository.task);
                            }
                            activity.showTaskContent();
                        } else if ("200".equals(result)) {
                            activity.setTitle("Error");
                            activity.showTaskContent();
                        } else {
                            activity.showLoadError();
                        }
                    }
                });
            }
        });
    }

    public void openSurvey() {
        // The survey opens only when a task is loaded, its surveyUrl is not empty and it is in the
        // going status; otherwise the call does nothing.
        if (repository.task != null && !AppLauncher.isEmpty(repository.task.surveyUrl) && repository.task.isGoingStatus()) {
            activity.getContext().startActivity(MyWebview.newIntent(activity.getContext(), repository.task.surveyUrl, "normaltype"));
        }
    }

    /**
     * Shows loading, submits the code off the main thread, then hides loading on the handler.
     * Success calls callback.onSuccess(null); failure shows the Bundle's "msg".
     */
    public void submitCode(final String code, final OnResult callback) {
        activity.showLoading();
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final Bundle bundle = repository.submitCode(code);
                ((SdkContext) AppUtil.sdk).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        if (bundle.getBoolean("ISSUCCESS")) {
                            callback.onSuccess(null);
                        } else {
                            AppUtil.showError(bundle.getString("msg"));
                        }
                    }
                });
            }
        });
    }

    // 在后台线程执行 requestTask，结果回到主线程处理
    public void loadTask(final ScreenshotTaskBean bean) {
        // Result handling happens in TaskLoadResultRunnable, which passes the bean and the
        // returned Bundle to activity.onTaskLoaded.
        activity.showLoadingTask();
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new TaskLoadRunnable(this, bean));
    }

    /**
     * Loading is shown here. ClaimResultRunnable hides it on the handler and passes refresh on to
     * onClaimSuccess.
     */
    public void claimReward(final String code, final boolean refresh) {
        activity.showLoading();
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new ClaimTaskRunnable(this, code, refresh));
    }


    /**
     * Marks the task as launched and re-renders it with showTask; nothing happens if no task is
     * loaded.
     */
    public void launchApp() {
        if (repository.task != null) {
            repository.task.setHaveLaunchedApp(true);
            activity.showTask(repository.task);
        }
    }

    public void markMine(String status) {
        // Only the statuses "1" and "2" set mine to 1; any other value, including null, leaves it
        // unchanged. This expects repository.task to be loaded already.
        if ("1".equals(status) || "2".equals(status)) {
            repository.task.setMine(1);
        }
    }
}
