/*
 * Fetches a Bundle for the bean's task_id on whatever thread runs this, then posts to the SDK
 * handler so the bean and Bundle reach the owner's activity through showTask.
 */
package app.screenshot.task;

import android.os.Bundle;

import com.obrevel.sdk.cpl_task.ScreenshotReadbookTaskBean;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;

public class ReadbookTaskLoader implements Runnable {
    public final ReadbookBindPresenter owner;
    public final ScreenshotReadbookTaskBean bean;

    public ReadbookTaskLoader(ReadbookBindPresenter owner, ScreenshotReadbookTaskBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        // The Bundle is declared final so the posted anonymous runnable can capture it. The fetch
        // finishes before the post is made, so showTask always receives the completed result.
        final Bundle b = AppUtil.getReadbookBundle(bean.task_id);
        ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An exception from showTask leaves the screen unchanged; its message is shown.
                try {
                    owner.activity.showTask(bean, b);
                } catch (Exception ex) {
                    AppUtil.showToast(String.valueOf(ex.getMessage()));
                }
            }
        });
    }
}
