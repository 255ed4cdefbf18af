package com.yj.zbsdk;

import android.app.Activity;

import tasksdk.TaskSdkActivity;

/**
 * Stand-in for the YJ task SDK's entry (com.yj.zbsdk): apiInit keeps the user and device it is
 * for; its task pages open the plain {@link TaskSdkActivity} for that user.
 */
public final class SDKManager {

    private static final SDKManager INSTANCE = new SDKManager();

    private String mUserId;
    private String mDeviceId;

    public static SDKManager get() {
        return INSTANCE;
    }

    public void apiInit(String userId, String deviceId) {
        mUserId = userId;
        mDeviceId = deviceId;
    }

    /** Opens one of its pages ("list", a task's id); before apiInit it has no user. */
    public void open(Activity activity, String page) {
        TaskSdkActivity.start(activity, "YJ 任务 " + page, mUserId, "设备 " + mDeviceId);
    }
}
