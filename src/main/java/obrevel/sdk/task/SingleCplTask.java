/*
 * Fetches a single CPL task on the calling thread and saves the returned obrevel_id to preferences
 * on success. It then posts the outcome to the main handler. A present singleCpl goes to
 * onSuccessObject as JSON; a null one gives a fixed "unavailable or offline" failure, and a failed
 * request gives "fail:" plus the server message.
 */
package obrevel.sdk.task;

import android.preference.PreferenceManager;

import com.obrevel.sdk.http.HttpResponseBean;
import com.obrevel.sdk.http.OnResult;
import com.obrevel.sdk.list.SingleCplModelBean;
import com.google.gson.Gson;

import java.util.HashMap;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class SingleCplTask implements Runnable {
    public final OnResult callback;
    public SingleCplTask(HttpRepository repository, OnResult result) {
        this.callback = result;
    }

    @Override
    public void run() {
        // The request finishes before this returns, so run this task on a worker thread.
        final HttpResponseBean bean = AppUtil.request("/app/channel/singleCpl", new HashMap<>(), SingleCplModelBean.class);
        if (bean.success()) {
            final SingleCplModelBean model = (SingleCplModelBean) bean.getDataBean();
            // Stored before posting, so the id is already saved when the callback runs.
            PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).edit().putString("obrevel_sdk_id", model.obrevel_id).apply();
            ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Only a null singleCpl counts as unavailable; any non-null object is
                    // serialized as it is.
                    if (model.singleCpl == null) {
                        callback.onFail("任务不可用或已下线");
                    } else {
                        callback.onSuccessObject(new Gson().toJson(model.singleCpl));
                    }
                }
            });

        } else {
            ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // For a server message "busy", the callback receives "fail:busy".
                    callback.onFail(new StringBuilder("fail:").append(bean.getMsg()).toString());
                }
            });
        }
    }
}
