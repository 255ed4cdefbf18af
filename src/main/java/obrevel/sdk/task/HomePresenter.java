/*
 * Drives the SDK home screen. loadHome fetches home data on the shared executor, then renders it
 * on the main thread through the activity. refreshHome also queues a ConfigFetchTask, whose result
 * can start loadHome after the config arrives. preload runs a one-time repository prefetch after
 * the first successful render.
 */
package obrevel.sdk.task;

import com.obrevel.sdk.home_page.SDKHomeActivity;
import com.obrevel.sdk.home_page.SdkHomeModelBean;
import com.obrevel.sdk.http.HttpResponseBean;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class HomePresenter {

    /**
     * Static, so the prefetch is shared by every presenter in the process. It is set only after
     * the prefetch finishes, so a preload call made before then starts another prefetch.
     */
    public static boolean loaded;
    public SDKHomeActivity activity;
    public HttpRepository repository;

    public HomePresenter(SDKHomeActivity activity) {
        this.activity = activity;
        repository = new HttpRepository<>();
    }

    public void preload() {
        if (loaded)
            return;
        ((SdkContext) AppUtil.sdkContext).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                repository.prefetch();
                loaded = true;
            }
        });
    }

    /**
     * Shows the spinner only when asked, fetches on the executor, and renders on the main handler.
     * On failure the spinner is left to the error view.
     */
    public void loadHome(boolean showLoading) {
        if (showLoading)
            activity.showLoading();
        ((SdkContext) AppUtil.sdkContext).getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                final HttpResponseBean response = repository.fetchHome();
                ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.success()) {
                            SdkHomeModelBean dataBean = (SdkHomeModelBean) response.getDataBean();
                            // Views are reset before the sections are filled, so a reload does not
                            // stack content on the previous render.
                            SDKHomeActivity.initCustomerService(activity.customerService);
                            activity.resetViews();
                            activity.showHeader(dataBean);
                            activity.showUserInfo(dataBean);
                            activity.showOngoingTasks(dataBean.ongoing_task_list);
                            activity.showFloatEntry(dataBean.floatEntry);
                            activity.showSlides(dataBean.slideEntry);
                            // Preloading starts only after a successful home fetch; the static
                            // flag limits it to one completed prefetch.
                            preload();
                            activity.showTaskList(dataBean);
                            activity.hideLoading();
                        } else {
                            activity.showError();
                            // A toast appears only when the response carries a message; the error
                            // view is shown either way.
                            if (response.haveMsg()) {
                                AppUtil.showToast(response.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * With forceRefresh or debug, the home load and the config fetch run at the same time.
     * Otherwise only the spinner is shown, and ConfigResultTask starts loadHome once the config
     * fetch succeeds.
     */
    public void refreshHome(final boolean showLoading, final boolean forceRefresh) {
        if (forceRefresh || ((SdkContext) AppUtil.sdkContext).isDebug()) {
            loadHome(showLoading);
        } else {
            activity.showLoading();
        }
        ((SdkContext) AppUtil.sdkContext).getExecutor().execute(new ConfigFetchTask(this, forceRefresh, showLoading));
    }

}
