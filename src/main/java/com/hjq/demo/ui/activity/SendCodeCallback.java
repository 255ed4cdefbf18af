package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.http.model.HttpData;

import g.m.e.k.a;
import g.m.e.k.e_2;

/**
 * Success handler for the SMS code request. The countdown starts only after the server accepts the
 * request.
 */
public class SendCodeCallback extends a<HttpData<Void>> {

    private final LoginActivity activity;

    public SendCodeCallback(LoginActivity activity, e_2 attachmentHolder) {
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
