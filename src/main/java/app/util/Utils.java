package app.util;

import android.app.Application;

import com.blankj.utilcode.util.DeviceUtils;

/**
 * Device helpers of the other version.
 */
public final class Utils {

    private Utils() {
    }

    /** The device's id: apps may not read the IMEI since Android 10, so its Android id. */
    public static String getIMEI(Application application) {
        return DeviceUtils.getAndroidID();
    }
}
