/*
 * Fetches the ongoing CPL task list on the calling thread and saves the returned obrevel_id to
 * preferences. It then posts the outcome to the main handler. A non-empty list goes to
 * onSuccessObject as JSON; a null or empty list, or a failed request, goes to onFail.
 */
package obrevel.sdk.task;

import android.preference.PreferenceManager;

import com.obrevel.sdk.http.HttpResponseBean;
import com.obrevel.sdk.http.OnResult;
import com.obrevel.sdk.list.ListModelBean;
import com.google.gson.Gson;

import java.util.HashMap;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class CplListOngoingTask implements Runnable {
    public final OnResult callback;
    public CplListOngoingTask(HttpRepository repository, OnResult result) {
        this.callback = result;
    }

    @Override
    public void run() {
        // The request finishes before this line returns, so run this task off the main thread.
        final HttpResponseBean bean = AppUtil.request("/app/channel/cplListOngoing", new HashMap<>(), ListModelBean.class);
        if (bean.success()) {
            final ListModelBean model = (ListModelBean) bean.getDataBean();
            // The id is stored before any callback runs, so callers can read it from preferences
            // once notified.
            PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).edit().putString("obrevel_sdk_id", model.obrevel_id).apply();
            ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // An absent list and an empty one both give the fixed "no tasks" failure.
                    if (model.list == null || model.list.isEmpty()) {
                        callback.onFail("暂无可用任务");
                    } else {
                        callback.onSuccessObject(new Gson().toJson(model.list));
                    }
                }
            });

        } else {
            ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Prefixes the server message with "fail:", so "error" becomes "fail:error".
                    callback.onFail(new StringBuilder("fail:").append(bean.getMsg()).toString());
                }
            });
        }
    }
}
