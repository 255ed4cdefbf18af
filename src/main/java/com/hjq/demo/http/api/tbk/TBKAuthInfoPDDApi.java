/*
 * Supplies the relative path for creating a PDD authorization URL; the request carries no fields.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

/**
 *
 * 拼多多授权
 */
public final class TBKAuthInfoPDDApi implements IRequestApi {

    @Override
    public String getApi() {
        return "taoke/v2/auth/createPddAuthUrl";
    }
}
