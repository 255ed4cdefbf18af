/*
 * Fetches a goods list for an icon, banner, special block or category, all through one class.
 * setSourceByKind picks both the server path and the pair of fields that holds the type and its
 * value, and getApi returns that path. id, minId, page and sortType go in the same JSON body
 * whatever the kind. setSourceByKind has to run before sending, since api starts as null.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 * 商品其他列表
 */
public final class TBKGoodOtherListApi implements IRequestApi, IRequestType {

    private String api;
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
     *
     * @param type  icon、banner、special，其余为分类
     * @param iconType 类型
     * @param iconTypeValue 类型值
     */
    public TBKGoodOtherListApi setSourceByKind(String type, String iconType, String iconTypeValue) {
        // Each branch writes only its own pair: for example ("banner", "a", "b") sets bannerType
        // to "a", bannerTypeValue to "b" and the bannerGoodsList path, and leaves the icon,
        // special and cid fields untouched. A null or unknown type lands in the category branch,
        // because the literal sits on the left of equals. Calling again with another kind swaps
        // the path but does not clear the pair an earlier call set.
        if("icon".equals(type)) {
            api = "taoke/v2/appIndex/iconGoodsList";
            this.iconType = iconType;
            this.iconTypeValue = iconTypeValue;
        } else  if("banner".equals(type)) {
            api = "taoke/v2/appIndex/bannerGoodsList";
            this.bannerType = iconType;
            this.bannerTypeValue = iconTypeValue;
        } else  if("special".equals(type)) {
            api = "taoke/v2/appIndex/specialGoodsList";
            this.specialType = iconType;
            this.specialTypeValue = iconTypeValue;
        } else {
            api = "taoke/v2/appIndex/barGoodsList";
            this.cidType = iconType;
            this.cid = iconTypeValue;
        }
        return this;
    }

    public TBKGoodOtherListApi setId(String id) {
        this.id = id;
        return this;
    }


    public TBKGoodOtherListApi setMinId(Integer minId) {
        this.minId = minId;
        return this;
    }

    public TBKGoodOtherListApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }


    /**
     * Maps 0 to 6 onto the sort strings in the order of the sortType field comment; for example, 3
     * gives sale_num_desc. Any other number leaves sortType as it was, which is null if it was
     * never set.
     */
    public TBKGoodOtherListApi setSortType(int sort) {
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

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return api;
    }
}
