/*
 * Asks whether a product is already among the user's saved goods, sending the same fifteen String
 * fields as TBKGoodCollectAddApi in a JSON body to the checkUserGoods path. Each setter stores its
 * value and returns this, so a caller can copy the same product values into either request; any
 * field left unset stays null. Nothing here checks that a field is filled, so which fields decide
 * the answer is left to the server.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

/**
 *
 *  根据条件判断是否收藏
 */
public final class TBKGoodCollectCheckApi implements IRequestApi, IRequestType {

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

    public TBKGoodCollectCheckApi setUserType(String userType) {
        this.userType = userType;
        return this;
    }

    public TBKGoodCollectCheckApi setMemberType(String memberType) {
        this.memberType = memberType;
        return this;
    }

    public TBKGoodCollectCheckApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public TBKGoodCollectCheckApi setSize(String size) {
        this.size = size;
        return this;
    }

    public TBKGoodCollectCheckApi setTaoId(String taoId) {
        this.taoId = taoId;
        return this;
    }

    public TBKGoodCollectCheckApi setTitle(String title) {
        this.title = title;
        return this;
    }

    public TBKGoodCollectCheckApi setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
        return this;
    }

    public TBKGoodCollectCheckApi setQuanhoujiage(String quanhoujiage) {
        this.quanhoujiage = quanhoujiage;
        return this;
    }

    public TBKGoodCollectCheckApi setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
        return this;
    }

    public TBKGoodCollectCheckApi setVolume(String volume) {
        this.volume = volume;
        return this;
    }

    public TBKGoodCollectCheckApi setDiscount(String discount) {
        this.discount = discount;
        return this;
    }

    public TBKGoodCollectCheckApi setCouponInfoMoney(String couponInfoMoney) {
        this.couponInfoMoney = couponInfoMoney;
        return this;
    }

    public TBKGoodCollectCheckApi setProfit(String profit) {
        this.profit = profit;
        return this;
    }

    public TBKGoodCollectCheckApi setNick(String nick) {
        this.nick = nick;
        return this;
    }

    public TBKGoodCollectCheckApi setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
        return this;
    }

    /**
     * A JSON body gives the server the same structure that the add request sends.
     */
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    /**
     * This path is the only thing that separates the check request from the add request, so
     * changing it would turn the same field set into an add.
     */
    @Override
    public String getApi() {
        return "taoke/v2/memberGoodsApi/checkUserGoods";
    }
}
