/*
 * Gives the server path for the third-party follow state, with no request fields, and a Bean to
 * hold the reply.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 关注抖音的状态信息接口地址
 */

public final class DouYinFocusApi implements IRequestApi {

    @Override
    public String getApi() {
        return "v1/third/api/douyin/getDouyinFocusInfo";
    }

    public static final class Bean {
        /**
         * Boxed Boolean, so it stays null when the reply omits the flag; test it for null before
         * unboxing.
         */
        private Boolean isEnable;
        private String thirdData;

        public Boolean getIsEnable() {
            return isEnable;
        }

        public String getThirdData() {
            return thirdData;
        }

        public void setIsEnable(Boolean enable) {
            isEnable = enable;
        }

        public void setThirdData(String thirdData) {
            this.thirdData = thirdData;
        }
    }
}
