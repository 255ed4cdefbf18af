package com.hjq.demo.helper;

import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

/**
 * The usage-access permission ("查看使用情况") and what it shows: which app is in the foreground.
 */
public final class UsageAccessHelper {

    /** How far back the usage events are read to find the app in the foreground. */
    private static final long LOOK_BACK = 60 * 60 * 1000;

    private UsageAccessHelper() {
    }

    /** True when the user has given this app usage access. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    /** True when the system has a settings page where the user can give usage access. */
    public static boolean canRequestUsageAccess(Context context) {
        return new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.getPackageManager()) != null;
    }

    /** True when the package's screen is the one in the foreground now. */
    public static boolean isInForeground(Context context, String packageName) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - LOOK_BACK, now);
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = null;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND
                    && event.getPackageName().equals(foreground)) {
                foreground = null;
            }
        }
        return packageName.equals(foreground);
    }
}
