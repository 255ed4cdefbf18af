/*
 * Looks up one configured property by key at the properties path, here for the red packet popup
 * hint text.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * <pre>
 *     desc   : 红包弹窗提示语的配置
 * </pre>
 *
 */
public final class RedPacketHintApi implements IRequestApi {

    private String key;

    public RedPacketHintApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/properties/find";
    }
}
