package com.hjq.demo.helper;

import com.blankj.utilcode.util.ClipboardUtils;

/**
 * Puts text on the system clipboard.
 */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    public static void copy(String text) {
        ClipboardUtils.copyText(text);
    }
}
