package com.hjq.demo.http.api.tbk;

/**
 * The page of a taoke list request, sent as the "page" object: its number (from 1) and size.
 */
public final class TBKPageBean {

    private final int pageNum;
    private final int pageSize;

    public TBKPageBean(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
