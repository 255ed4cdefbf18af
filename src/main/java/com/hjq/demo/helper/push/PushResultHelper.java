/*
 * Shared singleton that turns JPush operation callbacks into log lines. Each public handler names
 * its operation and passes the message to one reporter. The reporter logs at info level when the
 * error code is 0 and at error level, with the code, otherwise.
 */
package com.hjq.demo.helper.push;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.helper.Logger;

/**
 * Reports the results of the push operations (tags, alias, mobile number) to the log.
 */
public final class PushResultHelper {

    private static final String TAG = "PushResultHelper";
    private static final PushResultHelper INSTANCE = new PushResultHelper();

    public static PushResultHelper getInstance() {
        return INSTANCE;
    }

    public void handleTagOperator(Context context, JPushMessage message) {
        report("tag", message);
    }

    public void handleCheckTagOperator(Context context, JPushMessage message) {
        report("check tag", message);
    }

    public void handleAliasOperator(Context context, JPushMessage message) {
        report("alias", message);
    }

    public void handleMobileNumberOperator(Context context, JPushMessage message) {
        report("mobile number", message);
    }

    private void report(String operation, JPushMessage message) {
        // Zero is the success code; any other value is logged as a failure together with the full
        // message text.
        if (message.getErrorCode() == 0) {
            Logger.i(TAG, operation + " set: " + message);
        } else {
            Logger.e(TAG, operation + " failed with code " + message.getErrorCode() + ": " + message);
        }
    }
}
