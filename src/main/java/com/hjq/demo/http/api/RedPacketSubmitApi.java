package com.hjq.demo.http.api;

import g.m.e.i.c_2;

/**
 * <pre>
 *     desc   : 提交第三方的广告任务
 * </pre>
 *
 */
public class RedPacketSubmitApi  implements c_2 {
    /**
     * 广告任务的Id
     */
    private String adTaskId;

    /**
     * Fluent setter; adTaskId is the only field and stays null until set.
     */
    public RedPacketSubmitApi setAdTaskId(String adTaskId) {
        this.adTaskId = adTaskId;
        return this;
    }

    @Override
    public String c() {
        return "adtask/feedback";
    }
}
