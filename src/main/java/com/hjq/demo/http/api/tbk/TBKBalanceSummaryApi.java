package com.hjq.demo.http.api.tbk;

import g.m.e.i.c_2;

/**
 *
 * 余额总结
 */
public final class TBKBalanceSummaryApi implements c_2 {

    @Override
    public String c() {
        // Fixed path; no fields are set on this request.
        return "taoke/v2/settle/summary";
    }
}
