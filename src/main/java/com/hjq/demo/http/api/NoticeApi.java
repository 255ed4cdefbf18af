/*
 * Fetches notices for a position code; each reply item maps to Bean, which exposes content through
 * a getter only.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 获取公告
 */
public final class NoticeApi implements IRequestApi {

    private String positionCode;

    public NoticeApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    @Override
    public String getApi() {
        return "shell/notice/inners";
    }

    /** One notice line. */
    public static final class Bean {

        /**
         * There is no setter, so nothing in this class assigns it; its value comes only from code
         * that writes the field directly.
         */
        private String content;

        public String getContent() {
            return content;
        }
    }
}
