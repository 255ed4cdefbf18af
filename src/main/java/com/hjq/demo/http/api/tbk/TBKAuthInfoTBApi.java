/*
 * Points a request with no parameters at the app index properties path, which is all this class
 * defines.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 淘宝授权
 */
public final class TBKAuthInfoTBApi implements IRequestApi {

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/properties";
    }
}
