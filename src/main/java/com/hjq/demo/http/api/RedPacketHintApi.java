package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * <pre>
 *     desc   : 红包弹窗提示语的配置
 * </pre>
 *
 */
public final class RedPacketHintApi implements c_2 {

    private String key;

    /**
     * Fluent setter; key is the only field and stays null until set.
     */
    public RedPacketHintApi setKey(String key) {
        this.key = key;
        return this;
    }

    @Override
    public String c() {
        return "shell/properties/find";
    }
}
