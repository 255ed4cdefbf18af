/*
 * Loads a second-level index configuration whose path includes platType, with id and positionCode
 * sent in the JSON body.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 首页二级页面
 */
public final class TBKIndexSecondApi implements IRequestApi, IRequestType {

    private String id;
    private String positionCode;
    private String platType;

    public TBKIndexSecondApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKIndexSecondApi setPositionCode(String positionCode) {
        this.positionCode = positionCode;
        return this;
    }

    /**
     * getApi reads platType to build the path, so it has to be set before sending.
     */
    public TBKIndexSecondApi setPlatType(String platType) {
        this.platType = platType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // For example, platType "dy" gives taoke/dy/index/config; left null, it gives
        // taoke/null/index/config.
        return "taoke/" + platType + "/index/config";
    }
}
