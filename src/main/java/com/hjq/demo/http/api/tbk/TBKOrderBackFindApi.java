/*
 * Holds the same orderId and orderType fields as the getBackOrder request but targets the
 * findBackOrder path. Both setters return this for chaining, and getType asks for a JSON body.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKOrderBackFindApi implements IRequestApi, IRequestType {
    private String orderId;
    private String orderType;

    public TBKOrderBackFindApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TBKOrderBackFindApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/orderApi/findBackOrder";
    }


}
