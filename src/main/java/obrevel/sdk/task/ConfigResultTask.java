/*
 * Main-thread half of the config refresh. On success it stores the Config in AppUtil.config and
 * caches it as JSON in preferences. When forceRefresh is false, it then either loads the home page
 * or shows the error view.
 */
package obrevel.sdk.task;

import android.preference.PreferenceManager;

import com.obrevel.sdk.application.Config;
import com.obrevel.sdk.http.HttpResponseBean;
import com.google.gson.Gson;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class ConfigResultTask implements Runnable {
    public final ConfigFetchTask fetchTask;
    public final HttpResponseBean response;
    public ConfigResultTask(ConfigFetchTask fetchTask, HttpResponseBean response) {
        this.fetchTask=fetchTask;
        this.response=response;
    }

    @Override
    public void run() {
        if (response.success()) {
            Config config = (Config) response.getDataBean();
            AppUtil.config = config;
            PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).edit().putString("myapp_obrevel_c_data", new Gson().toJson(config)).apply();
            // With forceRefresh, refreshHome has already called loadHome, so skipping here avoids
            // a second load.
            if (!fetchTask.forceRefresh) {
                fetchTask.presenter.loadHome(fetchTask.showLoading);
            }
        } else {
            // A failed config fetch shows the error only when no home load was started alongside
            // it.
            if (!fetchTask.forceRefresh) {
                fetchTask.presenter.activity.showError();
            }
        }
    }
}
