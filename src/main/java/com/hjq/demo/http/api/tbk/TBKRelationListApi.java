package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 * Has no fields, so every instance sends an identical request.
 */
public final class TBKRelationListApi implements IRequestApi, IRequestType {
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/auth/getRelationInfoList";
    }


}
