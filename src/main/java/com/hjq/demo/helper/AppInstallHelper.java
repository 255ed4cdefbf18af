package com.hjq.demo.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Finds installed apps and installs downloaded APKs.
 */
public final class AppInstallHelper {

    /** Authority of the app's file provider (other.MyProvider). */
    private static final String PROVIDER_AUTHORITY = "com.shengjue.dqbh.provider";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private AppInstallHelper() {
    }

    public static boolean isQqInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the system installer for the APK at this path. */
    public static void installApk(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, PROVIDER_AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
