/*
 * Handles JPush broadcasts by matching the intent action against fixed JPush action strings, after
 * logging each intent with its extras. Custom messages are checked for a task payload and, when
 * the type matches, published as a TaskOfflineEvent on the default EventBus. Opened notifications
 * relaunch MainActivity carrying the notification's extras. Other actions are only logged.
 */
package com.hjq.demo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.helper.Logger;

import com.hjq.demo.other.event.TaskOfflineEvent;
import com.hjq.demo.ui.activity.MainActivity;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送的广播接收器
 */

public class JReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";
    /**
     * Value of "type" in a custom message's extra JSON that marks a task message; it is compared
     * as a string, so a JSON number 1 also matches through optString.
     */
    private static final String TASK_MESSAGE_TYPE = "1";

    @Override
    public void onReceive(Context context, Intent intent) {
        // One try covers every branch, so an exception from any step, such as reading extras,
        // logging or starting the activity, ends handling of this broadcast with nothing further
        // done.
        try {
            Bundle bundle = intent.getExtras();
            Logger.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] " + "接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                postTaskMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity
                Intent i = new Intent(context, MainActivity.class);
                i.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver's context, and
                // CLEAR_TOP reuses an existing MainActivity in the task by finishing the
                // activities above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds a log string with one line per bundle key, reading known JPush keys with typed
     * getters and using bundle.get for the rest. The extra JSON expands to one line per JSON key:
     * {"a":1,"b":"x"} adds lines ending "[a - 1]" and "[b - x]". An empty extra is skipped with an
     * info log; unparsable JSON logs an error and adds nothing.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }



    /**
     * Turns a custom message into a task event, taking type, title and taskId from the extra JSON
     * and the message text as body. For extra {"type":"1","title":"T","taskId":"9"} and message
     * "m" it posts TaskOfflineEvent("9","T","m"). A missing type reads as empty and is ignored;
     * invalid JSON prints the stack trace and posts nothing.
     */
    private void postTaskMessage(Context context, Bundle bundle) {
        String msg = bundle.getString("cn.jpush.android.MESSAGE");
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        try {
            JSONObject taskObj = new JSONObject(extra);
            String msgType = taskObj.optString("type");
            if (TASK_MESSAGE_TYPE.equals(msgType)) {
                String title = taskObj.optString("title");
                String taskId = taskObj.optString("taskId");
                EventBus.getDefault().post(new TaskOfflineEvent(taskId,title,msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
