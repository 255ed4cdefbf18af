package com.hjq.demo.util;

/**
 * Tells which shopping platform a goods address or a platform code belongs to (codes as the
 * taoke paths use them: 2 JD, 3 Pinduoduo, 6 Vipshop, 7 Douyin); anything else is Taobao.
 */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    public static boolean isDy(String value) {
        return is(value, "7", "douyin.com");
    }

    public static boolean isJd(String value) {
        return is(value, "2", "jd.com");
    }

    public static boolean isPdd(String value) {
        return is(value, "3", "yangkeduo.com");
    }

    public static boolean isWph(String value) {
        return is(value, "6", "vip.com");
    }

    private static boolean is(String value, String code, String host) {
        return value != null && (value.equals(code) || value.contains(host));
    }
}
