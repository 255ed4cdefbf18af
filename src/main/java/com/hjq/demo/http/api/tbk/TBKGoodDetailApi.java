/*
 * Fetches one product's detail and picks the server path from a URL: selectPlatType runs
 * PlatformUtils checks and stores the matching detail path, which getApi then returns. The other
 * four fields go in the JSON body. selectPlatType must be called before sending, because platType
 * starts as null and getApi returns it unchanged.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.demo.util.PlatformUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 商品详情
 */
public final class TBKGoodDetailApi implements IRequestApi, IRequestType {

    private String id;
    private String platformType;
    private String typeOneId;
    private String platType;
    private String content;

    public TBKGoodDetailApi setContent(String content) {
        this.content = content;
        return this;
    }

    public TBKGoodDetailApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKGoodDetailApi setPlatformType(String platformType) {
        this.platformType = platformType;
        return this;
    }

    public TBKGoodDetailApi setTypeOneId(String typeOneId) {
        this.typeOneId = typeOneId;
        return this;
    }

    /**
     * The checks run in a fixed order and the first true one wins, so a url that passes both the
     * Pdd and Jd checks gets goodsDetailPdd. A url that passes none falls to the generic
     * goodsDetail path. The url is only inspected and never stored in any field.
     */
    public TBKGoodDetailApi selectPlatType(String url) {
        if (PlatformUtils.isPdd(url)) {
            platType = "taoke/v2/goodsApi/goodsDetailPdd";
        } else if (PlatformUtils.isJd(url)) {
            platType = "taoke/v2/goodsApi/goodsDetailJD";
        } else if (PlatformUtils.isWph(url)) {
            platType = "taoke/v2/goodsApi/goodsDetailWPH";
        } else if (PlatformUtils.isDy(url)) {
            platType = "taoke/v2/goodsApi/goodsDetailDy";
        } else {
            platType = "taoke/v2/goodsApi/goodsDetail";
        }
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return platType;
    }
}
