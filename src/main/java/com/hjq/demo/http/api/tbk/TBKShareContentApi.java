/*
 * Builds a share request whose path selectLinkApi chooses from a platform type, with logo, links,
 * title, quanhouJiage, text, ids and size as JSON fields. selectLinkApi must be called before
 * sending, because api starts null and getApi returns it unchanged. Every setter returns this, so
 * the whole request can be built in one chain.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.demo.util.PlatformUtils;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKShareContentApi implements IRequestApi, IRequestType {
    private String logo;
    private String linkUrl;
    private String url;
    private String title;
    private String quanhouJiage;
    private String text;
    private String taoId;
    private String materialId;
    private String api;
    private String size;

    public TBKShareContentApi setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        return this;
    }

    @Override
    public String getApi() {
        return api;
    }

    public TBKShareContentApi setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public TBKShareContentApi setMaterialId(String materialId) {
        this.materialId = materialId;
        return this;
    }

    /**
     * The PlatformUtils checks run in the order jd, pdd, wph, dy, and the first one that returns
     * true sets the path. A type that none of them accepts gets the tpwdCreateForShare path.
     */
    public TBKShareContentApi selectLinkApi(String platformType) {
        if (PlatformUtils.isJd(platformType)) {
            api = "taoke/v2/goodsApi/jdLinkCreateForShare";
        } else if (PlatformUtils.isPdd(platformType)) {
            api = "taoke/v2/goodsApi/pddLinkCreateForShare";
        } else if (PlatformUtils.isWph(platformType)) {
            api = "taoke/v2/goodsApi/wphLinkCreateForShare";
        } else if (PlatformUtils.isDy(platformType)) {
            api = "taoke/v2/goodsApi/dyLinkCreateForShare";
        } else {
            api = "taoke/v2/goodsApi/tpwdCreateForShare";
        }
        return this;
    }

    public TBKShareContentApi setQuanhouJiage(String quanhouJiage) {
        this.quanhouJiage = quanhouJiage;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    public TBKShareContentApi setSize(String size) {
        this.size = size;
        return this;
    }

    public TBKShareContentApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    public TBKShareContentApi setText(String text) {
        this.text = text;
        return this;
    }

    public TBKShareContentApi setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * url and linkUrl are separate fields with separate setters, so setting one leaves the other
     * untouched.
     */
    public TBKShareContentApi setUrl(String url) {
        this.url = url;
        return this;
    }


}
