package com.bytedance.msdk.api.v2;

import androidx.annotation.Nullable;

/**
 * Stand-in for the GroMore ad SDK (com.bytedance.msdk): the user's answer to the ad's "not interested" menu.
 */
public interface GMDislikeCallback {

    void onSelected(int position, @Nullable String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
