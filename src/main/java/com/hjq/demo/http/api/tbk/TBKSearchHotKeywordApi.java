/*
 * Parameterless request for the hotSearchList path; it has no fields and sets no body type.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;

public final class TBKSearchHotKeywordApi implements IRequestApi {


    public TBKSearchHotKeywordApi() {

    }

    @Override
    public String getApi() {
        return "taoke/v2/appIndex/hotSearchList";
    }
}
