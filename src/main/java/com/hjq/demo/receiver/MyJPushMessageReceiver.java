/*
 * Receives JPush results for tag, tag-check, alias and mobile-number operations and hands each
 * one, with its context, to the shared PushResultHelper instance. Every override calls the helper
 * first and the superclass handler after it, so the helper's handling always runs before the
 * default one. No result is filtered or changed on the way.
 */
package com.hjq.demo.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.hjq.demo.helper.push.PushResultHelper;

/**
 * 继承 JPushMessageReceiver 类
 */

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().handleTagOperator(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().handleCheckTagOperator(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().handleAliasOperator(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushResultHelper.getInstance().handleMobileNumberOperator(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
