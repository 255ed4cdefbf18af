/*
 * Background half of the config refresh. It fetches Config through the presenter's repository,
 * then posts a ConfigResultTask to the main handler so the response is handled on the UI thread.
 * The two flags are only carried along for that result step.
 */
package obrevel.sdk.task;

import com.obrevel.sdk.application.Config;
import com.obrevel.sdk.http.HttpResponseBean;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class ConfigFetchTask implements Runnable {
    public final HomePresenter presenter;
    public final boolean forceRefresh;
    public final boolean showLoading;

    public ConfigFetchTask(HomePresenter presenter, boolean forceRefresh, boolean showLoading) {
        this.presenter = presenter;
        this.forceRefresh = forceRefresh;
        this.showLoading = showLoading;
    }

    @Override
    public void run() {
        // The response is returned directly, so this call finishes before the result is posted;
        // refreshHome queues this task on the shared executor.
        HttpResponseBean response = presenter.repository.fetchConfig(Config.class);
        ((SdkContext) AppUtil.sdkContext).getHandler().post(new ConfigResultTask(this, response));
    }
}
