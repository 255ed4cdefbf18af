/*
 * Fetches the CPA task list and reports it on the main thread. After a successful request it saves
 * the returned obrevel_id to preferences. It then removes every entry AppUtil.shouldHide flags,
 * using the entry's mine and apkname values. The filtered list goes to onSuccessObject as JSON; a
 * null or empty result, or a failed request, goes to onFail.
 */
package obrevel.sdk.task;

import android.preference.PreferenceManager;

import com.obrevel.sdk.http.HttpResponseBean;
import com.obrevel.sdk.http.OnResult;
import com.obrevel.sdk.list.ListBean;
import com.obrevel.sdk.list.ListModelBean;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkContext;

public class CpaListTask implements Runnable {
    public final OnResult callback;
    public CpaListTask(HttpRepository repository, OnResult result) {
        this.callback = result;
    }

    @Override
    public void run() {
        final HttpResponseBean bean = AppUtil.request("/app/channel/cpaList", new HashMap<>(), ListModelBean.class);
        if (bean.success()) {
            final ListModelBean model = (ListModelBean) bean.getDataBean();
            PreferenceManager.getDefaultSharedPreferences(((SdkContext) AppUtil.sdkContext).application).edit().putString("obrevel_sdk_id", model.obrevel_id).apply();
            List<ListBean> list = model.list;
            // Filtering happens on the worker thread, before posting, so the callback sees only
            // the kept entries.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    ListBean data = list.get(i);
                    if (AppUtil.shouldHide(data.mine, data.apkname)) {
                        // Removal shifts the later entries left; the decrement makes the next pass
                        // check the entry now at i. With [A,B,C] and A hidden: i=0 removes A, i
                        // drops to -1 then rises to 0, and B is checked.
                        list.remove(data);
                        i--;
                    }
                }
            }
            ((SdkContext) AppUtil.sdkContext).getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // If filtering removed every entry, this branch reports the same "no tasks"
                    // failure as an empty server list.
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
                    // Failure text is "fail:" followed by the server message.
                    callback.onFail(new StringBuilder("fail:").append(bean.getMsg()).toString());
                }
            });
        }
    }
}
