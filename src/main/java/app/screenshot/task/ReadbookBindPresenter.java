/*
 * Drives the Readbook task details screen. Each operation runs its repository call on the SDK
 * executor and posts the outcome back to the handler, which updates ReadbookTaskDetailsActivity.
 * The repository's task object is shared state: loading reads it to render the page, and a
 * successful bind writes the new account id into it. BindReadbookDialog also reads this task for
 * its example picture.
 */
package app.screenshot.task;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class ReadbookBindPresenter {
    public ReadbookTaskDetailsActivity activity;
    /**
     * Created together with the presenter; holds the task that the fetch and bind calls work on.
     */
    public ReadbookRepository repository;

    public ReadbookBindPresenter(ReadbookTaskDetailsActivity activity) {
        this.activity = activity;
        this.repository= new ReadbookRepository();
    }

    public void loadReadbookDetails(String taskId, final String webKey) {
        // Every result branch below ends in either showTaskContent or showLoadError.
        activity.showLoading();
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread. The call returns a status string, and the branches
                // below read the details from repository.task only after it returns.
                final String result = repository.fetchReadbookDetails(taskId, webKey);
                ((SdkContext) AppUtil.sdk).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if ("200".equals(result)) {
                            activity.setAppLogo(repository.task.app_logo);
                            activity.showText(repository.task.name);
                            activity.showRewardStatus(repository.task.rewards);
                            activity.showBindResult(repository.task.readbook_id);
                            activity.showThumbnail(repository.task.thumbnail_source);
                            activity.showCopy(repository.task.copy_title, repository.task.copy_content);
                            activity.showIntention(repository.task.copy_intention);
                            activity.setEmployerId(repository.task.at_employer_id);
                            activity.setEmployerName(repository.task.at_employer_name);
                            activity.setBookLink(repository.task.copy_booklink);
                            activity.showScreenshotRequirements(repository.task.screenshot_request_number, repository.task.screenshot_samples);

                            // A timed-out task has its launched flag cleared before showTaskInfo
                            // renders it, so it is displayed as not launched.
                            if (repository.task.isTimeoutStatus()) {
                                repository.task.setHaveLaunchedApp(false);
                            }
                            activity.showTaskInfo(repository.task);
                            activity.showSteps(repository.task);
                            activity.showExtra(repository.task);
                            activity.bindTaskActions(repository.task);
                            activity.showTaskContent();
                        } else if ("error".equals(result)) {
                            activity.showText(repository.task.fail_reason);
                            activity.showRewardStatus("error");
                            activity.showTaskContent();
                        } else if ("401".equals(result)) {
                            activity.showText(repository.task.fail_reason);
                            activity.showRewardStatus("NO_QUOTA");
                            activity.showTaskContent();
                        } else if ("400".equals(result)) {
                            activity.showText(repository.task.fail_reason);
                            activity.showRewardStatus("EXPIR");
                            activity.showTaskContent();
                        } else if ("407".equals(result)) {
                            activity.showText(repository.task.fail_reason);
                            activity.showRewardStatus("TASK_EXPIRED");
                            activity.showTaskContent();
                        } else if ("task_uninstalled".equals(result)) {
                            activity.showText(repository.task.fail_reason);
                            activity.showRewardStatus("TASK_UNINSTALLED");
                            activity.showTaskContent();

                        } else {
                            activity.showLoadError();
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds without showing a loading view. The reply is either a new account id or a message
     * prefixed with "400:".
     */
    public void bindAccount(final String accountUrl) {
        ((SdkContext) AppUtil.sdk).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final String result = repository.bindAccount(accountUrl);
                ((SdkContext) AppUtil.sdk).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A null reply is turned into a 400-style message, so showBindResult
                        // always receives a string.
                        if (result == null) {
                            activity.showBindResult("400:绑定响应为空");
                        } else if (result.startsWith("400:")) {
                            activity.showBindResult(result);
                        } else {
                            // For example, a reply "rb123" is stored as readbook_id, so later
                            // reads of the task see the bound account, and it is then displayed.
                            repository.task.readbook_id = result;
                            activity.showBindResult(repository.task.readbook_id);
                        }
                    }
                });
            }
        });
    }

    public void abandon(String task, boolean confirmed) {
        // 空实现
    }
}
