/*
 * Request for the formatTpwd path that sends one content string as a JSON body; setContent returns
 * this for chaining.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKTklApi implements IRequestApi, IRequestType {
    private String content;

    public TBKTklApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/formatTpwd";
    }

}
