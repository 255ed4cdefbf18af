/*
 * Runs on the main handler with the claim Bundle from ClaimTaskRunnable. It hides the loading
 * view, then either reports success to the activity with the original refresh flag or shows the
 * Bundle's "msg" as an error.
 */
package app.screenshot.task;

import android.os.Bundle;

import obrevel.sdk.core.AppUtil;

public class ClaimResultRunnable implements Runnable {
    public final ClaimTaskRunnable claimTask;
    public final Bundle bundle;

    public ClaimResultRunnable(ClaimTaskRunnable claimTask, Bundle bundle) {
        this.claimTask = claimTask;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        claimTask.presenter.activity.hideLoading();
        if (bundle.getBoolean("ISSUCCESS")) {
            claimTask.presenter.activity.onClaimSuccess(claimTask.refresh);
        } else {
            AppUtil.showError(bundle.getString("msg"));
        }
    }
}
