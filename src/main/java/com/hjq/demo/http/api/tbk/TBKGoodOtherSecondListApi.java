/*
 * Fetches a second-level goods list for one platform, with the platform string placed inside the
 * path and every filter given its own plain setter instead of being chosen by kind. The icon,
 * banner, special and category fields can all be set together, and any that are set go in the JSON
 * body along with id, minId, page and sortType.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 商品其他列表2级页面
 */
public final class TBKGoodOtherSecondListApi implements IRequestApi, IRequestType {

    private String platform;
    private String id;     //  icon banner special 的id
    private Integer minId; //  游标
    private TBKPageBean page;
    private String sortType; //  new 最新 price_desc 价格降序 price_asc 价格升序	sale_num_desc 销量降序 sale_num_asc 销量升序 commission_rate_desc 佣金率降序 commission_rate_asc 佣金率升序
    private String iconType;
    private String iconTypeValue;
    private String bannerType;
    private String bannerTypeValue;
    private String specialType;
    private String specialTypeValue;
    private String cidType;
    private String cid;

    /**
     * Unlike TBKGoodOtherListApi, nothing here ties a type field to a path or clears the other
     * kinds, so the caller decides which pairs to fill.
     */
    public TBKGoodOtherSecondListApi setBannerType(String bannerType) {
        this.bannerType = bannerType;
        return this;
    }

    public TBKGoodOtherSecondListApi setBannerTypeValue(String bannerTypeValue) {
        this.bannerTypeValue = bannerTypeValue;
        return this;
    }

    public TBKGoodOtherSecondListApi setCid(String cid) {
        this.cid = cid;
        return this;
    }

    public TBKGoodOtherSecondListApi setCidType(String cidType) {
        this.cidType = cidType;
        return this;
    }

    public TBKGoodOtherSecondListApi setIconType(String iconType) {
        this.iconType = iconType;
        return this;
    }

    public TBKGoodOtherSecondListApi setIconTypeValue(String iconTypeValue) {
        this.iconTypeValue = iconTypeValue;
        return this;
    }

    public TBKGoodOtherSecondListApi setId(String id) {
        this.id = id;
        return this;
    }

    public TBKGoodOtherSecondListApi setMinId(Integer minId) {
        this.minId = minId;
        return this;
    }

    public TBKGoodOtherSecondListApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    /**
     * Uses the same 0 to 6 mapping as TBKGoodOtherListApi: for example, 0 gives new and 6 gives
     * commission_rate_asc, while any other value keeps the previous sortType.
     */
    public TBKGoodOtherSecondListApi setSortType(int sort) {
        if (sort == 0) {
            sortType = "new";
        } else if (1 == sort) {
            sortType = "price_desc";
        } else if (2 == sort) {
            sortType = "price_asc";
        } else if (3 == sort) {
            sortType = "sale_num_desc";
        } else if (4 == sort) {
            sortType = "sale_num_asc";
        } else if (5 == sort) {
            sortType = "commission_rate_desc";
        } else if (6 == sort) {
            sortType = "commission_rate_asc";
        }
        return this;
    }

    /**
     * Set this before sending, because getApi builds the path from it.
     */
    public TBKGoodOtherSecondListApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public TBKGoodOtherSecondListApi setSpecialType(String specialType) {
        this.specialType = specialType;
        return this;
    }

    public TBKGoodOtherSecondListApi setSpecialTypeValue(String specialTypeValue) {
        this.specialTypeValue = specialTypeValue;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        // Concatenation puts the platform between fixed segments: platform "dy" gives
        // taoke/dy/index/cidGoodsList, while an unset platform gives
        // taoke/null/index/cidGoodsList.
        return "taoke/" +  platform + "/index/cidGoodsList";
    }
}
