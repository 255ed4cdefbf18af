package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 *  批量口令转链获取
 */
public final class TBKChainBatchApi implements c_2 {

    private String platform;
    /**
     * Both values are kept as passed; nothing here checks platform against tkl.
     */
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
    public String c() {
        return "taoke/v2/memberGoodsApi/gyzl";
    }
}
