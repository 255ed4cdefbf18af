/*
 * Describes the request for the innerNotice path and the shape of one item in its reply. The
 * caller sets positionCode through the chained setter, and getType asks for a JSON body. Bean
 * holds the returned content, url and enforce flag, each with a getter and a setter.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKNoticeApi implements IRequestApi, IRequestType {
    private String positionCode;

    /**
     * Returns this, so the request can be built and handed on in one expression.
     */
    public TBKNoticeApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/innerNotice";
    }


    public final static class Bean {
        private String content;
        private String url;
        private boolean enforce;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEnforce() {
            return enforce;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnforce(boolean enforce) {
            this.enforce = enforce;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
