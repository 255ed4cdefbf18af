/*
 * Fieldless request for the tklTag path with no body type set.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

public final class TBKTklPatternApi implements IRequestApi{

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/tklTag";
    }
}
