/*
 * Requests a page of live rooms. page and pageSize are plain ints, so any value the caller never
 * sets holds 0 rather than being absent.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 抖音 直播列表
 */
public final class TBKDyZhiBoListApi implements IRequestApi {

    private int page;
    private int pageSize;

    public TBKDyZhiBoListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public TBKDyZhiBoListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "taoke/dy/index/zbList";
    }
}
