/*
 * Points a request with no parameters at the settlement summary path.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 余额总结
 */
public final class TBKBalanceSummaryApi implements IRequestApi {

    @Override
    public String getApi() {
        return "taoke/v2/settle/summary";
    }
}
