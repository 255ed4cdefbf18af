/*
 * Marks a guide as shown by writing true under the given key in the application's default shared
 * preferences.
 */
package app.screenshot.task;

import android.preference.PreferenceManager;

import obrevel.sdk.core.AppUtil;
import obrevel.sdk.core.SdkProvider;

public class PreferenceGuideStore implements ResultCallback {
    public static String guideKey = "guide_screenshot_task_step3";

    @Override
    public void markGuideShown(String guide) {
        // apply() saves in the background, so the call returns before the value reaches disk.
        PreferenceManager.getDefaultSharedPreferences(((SdkProvider) AppUtil.sdkProvider).application)
                .edit().putBoolean(guide, true).apply();
    }
}
