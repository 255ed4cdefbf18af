package com.hjq.demo.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Installed apps: is one installed, launch it, install a downloaded APK.
 */
public final class AppInstallHelper {

    /** Authority of the app's file provider (other.MyProvider). */
    public static final String PROVIDER_AUTHORITY = "com.shengjue.dqbh.provider";

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private AppInstallHelper() {
    }

    public static boolean isInstalled(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(QQ_PACKAGE);
    }

    /** Starts the app's launcher activity; throws when the app has none. */
    public static void launchApp(String packageName) {
        Context context = Utils.getApp();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            throw new ActivityNotFoundException(packageName);
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Opens the system installer for the APK at the given path. */
    public static void installApk(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
