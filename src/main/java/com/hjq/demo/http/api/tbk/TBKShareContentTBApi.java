package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 * Fixed-path share request carrying only content. It does not implement IRequestType.
 */
public final class TBKShareContentTBApi implements IRequestApi {
    private String content;

    public TBKShareContentTBApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/goodsApi/tpwdCreateForShareWx";
    }

}
