/*
 * Reports back on one ad task: the caller sets its id, which is sent to the feedback path.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * <pre>
 *     desc   : 提交第三方的广告任务
 * </pre>
 *
 */
public class RedPacketSubmitApi  implements IRequestApi {
    /**
     * 广告任务的Id
     */
    private String adTaskId;

    public RedPacketSubmitApi setAdTaskId(String adTaskId) {
        this.adTaskId = adTaskId;
        return this;
    }

    @Override
    public String getApi() {
        return "adtask/feedback";
    }
}
