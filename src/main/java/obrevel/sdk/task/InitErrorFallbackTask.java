/*
 * Running it reports the fixed initialization-error message through the callback's onFail and does
 * nothing else.
 */
package obrevel.sdk.task;

import com.obrevel.sdk.http.OnResult;

public class InitErrorFallbackTask implements Runnable {

    public final OnResult callback;

    public InitErrorFallbackTask(HttpRepository repository, OnResult callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onFail("初始化异常 请确认是否调用init方法");
    }
}
