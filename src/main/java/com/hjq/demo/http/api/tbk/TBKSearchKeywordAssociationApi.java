/*
 * Request for the suggest path that carries one content string as a JSON body. setContent returns
 * this for chaining and stores the text as given, with no trimming or empty check.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKSearchKeywordAssociationApi implements
        IRequestApi, IRequestType {
    private String content;

    public TBKSearchKeywordAssociationApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/suggest";
    }

}
