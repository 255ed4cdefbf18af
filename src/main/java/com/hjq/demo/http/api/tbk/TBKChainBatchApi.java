/*
 * Sends a tkl string for a given platform to the batch link-conversion path. Both setters return
 * this, and a field left unset stays null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 *  批量口令转链获取
 */
public final class TBKChainBatchApi implements IRequestApi {

    private String platform;
    private String tkl;

    public TBKChainBatchApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public TBKChainBatchApi setTkl(String tkl) {
        this.tkl = tkl;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/v2/memberGoodsApi/gyzl";
    }
}
