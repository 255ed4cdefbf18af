/*
 * Handles the reply to LoginActivity's SMS code request: on success it toasts the code-sent hint
 * and starts the activity's countdown view, and failures go to HttpCallback's default handling.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class SendCodeCallback extends HttpCallback<HttpData<Void>> {

    private final LoginActivity activity;

    public SendCodeCallback(LoginActivity activity, OnHttpListener attachmentHolder) {
        super(attachmentHolder);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Void> data) {
        activity.toast(R.string.common_code_send_hint);
        // 开始倒计时
        activity.mCvSecondLoginCountdown.start();
    }
}
