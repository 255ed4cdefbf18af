package com.hjq.demo.helper;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Checks of phone numbers typed by the user.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** A mainland mobile number: 1 followed by ten digits. */
    public static boolean isPhoneNumber(CharSequence text) {
        return RegexUtils.isMobileSimple(text);
    }
}
