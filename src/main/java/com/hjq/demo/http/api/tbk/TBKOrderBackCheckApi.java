/*
 * Request for the getBackOrder path that carries an order id and an order type as a JSON body.
 * Both setters return this, so the request can be built in one chained expression, and any field
 * left unset stays null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKOrderBackCheckApi implements IRequestApi, IRequestType {
    private String orderId;
    private String orderType;

    public TBKOrderBackCheckApi setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public TBKOrderBackCheckApi setOrderType(String orderType) {
        this.orderType = orderType;
        return this;
    }


    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/orderApi/getBackOrder";
    }


}
