/*
 * Performs the reward claim for a code off the main thread, as submitted by
 * TaskDetailsPresenter.claimReward. It then posts the resulting Bundle to the main handler inside
 * a ClaimResultRunnable.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class ClaimTaskRunnable implements Runnable {
    public final TaskDetailsPresenter presenter;
    public final String code;
    /**
     * Carried unchanged through to onClaimSuccess.
     */
    public final boolean refresh;

    public ClaimTaskRunnable(TaskDetailsPresenter presenter, String code, boolean refresh) {
        this.presenter = presenter;
        this.code = code;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Bundle bundle = presenter.repository.claim(code);
        ((SdkContext) AppUtil.sdk).getHandler().post(new ClaimResultRunnable(this, bundle));
    }
}
