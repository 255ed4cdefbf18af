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
        // The bundle is fetched on this thread; only showTask runs on the handler.
        final Bundle b = AppUtil.getReadbookBundle(bean.task_id);
        ((SdkProvider) AppUtil.sdkProvider).getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Any exception from showTask is swallowed, so a failed render leaves the screen
                // unchanged with no message.
                try {
                    owner.activity.showTask(bean, b);
                } catch (Exception ex) {
                }
            }
        });
    }
}
