/*
 * Loads the home page data for one id and positionCode from a fixed path as a JSON body; both
 * setters chain, and values left unset stay null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 首页
 */
public final class TBKIndexApi implements IRequestApi, IRequestType {

    private String id;
    private String positionCode;

    public TBKIndexApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKIndexApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * Unlike TBKIndexSecondApi, the path here does not change with the platform.
     */
    @Override
    public String getApi() {
        return "taoke/v2/appIndex/index";
    }
}
