/*
 * Queries WeChat reading info. The request has no fields, and the reply Bean holds an enable flag
 * plus a list of ThirdDataBean entries, each with three link strings.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * 查询微信阅读信息
 */
public final class WeChatReadApi implements IRequestApi {

    @Override
    public String getApi() {
        return "v1/third/api/douyin/getWxReadInfo";
    }

    /* 微信阅读信息 */
    public final static class Bean {
        /* 第三方数据 */
        private List<ThirdDataBean> thirdData;
        /* 是否可用 */
        private Boolean isEnable;

        /**
         * isEnable is a Boolean, so it can be null. Using it directly in a condition unboxes it
         * and throws NullPointerException when it is null.
         */
        public Boolean getIsEnable() {
            return isEnable;
        }

        /**
         * Returns the stored list itself, which is null if none was stored, so check it before
         * iterating.
         */
        public List<ThirdDataBean> getThirdData() {
            return thirdData;
        }

        public void setIsEnable(Boolean isEnable) {
            this.isEnable = isEnable;
        }

        public void setThirdData(List<ThirdDataBean> thirdData) {
            this.thirdData = thirdData;
        }

        /**
         * This is a static nested class, so entries can be created without a Bean instance.
         */
        public static class ThirdDataBean {
            /* 打开链接 */
            private String openLink;
            /* xcxId */
            private String xcxId;
            /* xcxUrl */
            private String xcxUrl;

            public String getOpenLink() {
                return openLink;
            }

            public String getXcxId() {
                return xcxId;
            }

            public String getXcxUrl() {
                return xcxUrl;
            }

            public void setOpenLink(String openLink) {
                this.openLink = openLink;
            }

            public void setXcxId(String xcxId) {
                this.xcxId = xcxId;
            }

            public void setXcxUrl(String xcxUrl) {
                this.xcxUrl = xcxUrl;
            }
        }
    }
}
