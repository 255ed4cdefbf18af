/*
 * Adds one product to the user's saved goods by sending a JSON body with four fields in its first
 * group and eleven in its second. Every field is a String with a setter that stores it and returns
 * this, so a caller fills the request in one chain, and any field left unset stays null. Values
 * that look numeric, such as volume, discount and profit, also travel as strings, so their format
 * is whatever the caller passes in.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 *  收藏 添加
 */
public final class TBKGoodCollectAddApi implements IRequestApi, IRequestType {

    private String userType;
    private String memberType;
    private String userId;
    private String size;

    private String taoId;
    private String title;
    private String pictUrl;
    private String quanhoujiage;
    private String itemUrl;
    private String volume;
    private String discount;
    private String couponInfoMoney;
    private String profit;
    private String nick;
    private String shopTitle;

    public TBKGoodCollectAddApi setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public TBKGoodCollectAddApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    public TBKGoodCollectAddApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TBKGoodCollectAddApi setSize(String size) {
        this.size = size;
        return this;
    }

    public TBKGoodCollectAddApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    public TBKGoodCollectAddApi setTitle(String title) {
        this.title = title;
        return this;
    }

    public TBKGoodCollectAddApi setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
        return this;
    }

    public TBKGoodCollectAddApi setQuanhoujiage(String quanhoujiage) {
        this.quanhoujiage = quanhoujiage;
        return this;
    }

    public TBKGoodCollectAddApi setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public TBKGoodCollectAddApi setVolume(String volume) {
        this.volume = volume;
        return this;
    }

    public TBKGoodCollectAddApi setDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public TBKGoodCollectAddApi setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
        return this;
    }

    public TBKGoodCollectAddApi setProfit(String profit) {
        this.profit = profit;
        return this;
    }

    public TBKGoodCollectAddApi setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public TBKGoodCollectAddApi setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
        return this;
    }

    /**
     * A JSON body keeps all fifteen string fields together as one object rather than as form
     * parameters.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * This path sits beside checkUserGoods and delUserGoods under memberGoodsApi. The field set
     * here matches TBKGoodCollectCheckApi name for name, so the same product values can fill
     * either request.
     */
    @Override
    public String getApi() {
        return "taoke/v2/memberGoodsApi/addUserGoods";
    }
}
