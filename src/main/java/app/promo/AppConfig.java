package app.promo;

import com.blankj.utilcode.util.AppUtils;

/**
 * The other version's app settings.
 */
public final class AppConfig {

    private AppConfig() {
    }

    /** The manifest's versionName. */
    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
