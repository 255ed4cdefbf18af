/*
 * Loads the review timeline for a task off the main thread and shows it on the handler thread. The
 * repository call receives the activity's user id plus the book URL, nickname, auth code, platform
 * and device id given at construction. The returned Bundle carries a success flag along with the
 * timeline list, VIP flag, reward and entry data, or an error message.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

import java.util.ArrayList;

public class TimelineLoadRunnable implements Runnable {
    public final TaskDetailsPresenter presenter;
    public final String bookUrl;
    public final String nickname;
    public final String authCode;
    public final String platform;
    public final String deviceId;

    public TimelineLoadRunnable(TaskDetailsPresenter presenter, String bookUrl, String nickname, String authCode, String platform, String deviceId) {
        this.presenter = presenter;
        this.bookUrl = bookUrl;
        this.nickname = nickname;
        this.authCode = authCode;
        this.platform = platform;
        this.deviceId = deviceId;
    }

    @Override
    public void run() {
        // getUserId is called here on the worker thread, before the post to the handler.
        final Bundle bundle = presenter.repository.loadTimeline(presenter.activity.getUserId(), bookUrl, nickname, authCode, platform, deviceId);
        ((SdkContext) AppUtil.sdk).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Loading is hidden before either outcome is shown.
                presenter.activity.hideLoading();
                if (bundle.getBoolean("ISSUCCESS")) {
                    ArrayList timelineList = bundle.getParcelableArrayList("timeline");

                    // examineTime comes from the presenter's current task when this post runs, not
                    // from the Bundle.
                    presenter.activity.showTimeline(
                            presenter.repository.task.examineTime,
                            timelineList,
                            bundle.getBoolean("isVip"),
                            bundle.getString("reward"),
                            bundle.getString("entryBean")
                    );
                } else {
                    AppUtil.showError(bundle.getString("msg"));
                }
            }
        });
    }
}
