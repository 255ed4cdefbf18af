package com.hjq.demo.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The system clipboard's text, and the 淘口令 patterns (the server's TBKTklPatternApi) that find a
 * 淘口令 or a goods link in a text.
 */
public final class ClipboardUtils {

    private static final List<Pattern> TKL_PATTERNS = new ArrayList<>();

    private ClipboardUtils() {
    }

    /** The clipboard's text, empty when it holds none. */
    public static CharSequence getText() {
        return com.blankj.utilcode.util.ClipboardUtils.getText();
    }

    public static void clear() {
        com.blankj.utilcode.util.ClipboardUtils.clear();
    }

    public static void setTklPatterns(List<String> patterns) {
        TKL_PATTERNS.clear();
        for (String pattern : patterns) {
            TKL_PATTERNS.add(Pattern.compile(pattern));
        }
    }

    /** The first 淘口令 or goods link in the text, null when no pattern finds one. */
    public static String findTkl(String text) {
        for (Pattern pattern : TKL_PATTERNS) {
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return null;
    }
}
