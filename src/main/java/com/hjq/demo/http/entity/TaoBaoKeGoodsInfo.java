package com.hjq.demo.http.entity;

/**
 * One goods item of the taoke lists: its picture, title and shop, the price after the coupon
 * (quanhoujiage), the coupon, the number sold and the rebate (profit).
 */
public final class TaoBaoKeGoodsInfo {

    private String taoId;
    private String title;
    private String pictUrl;
    private String shopTitle;
    private String quanhoujiage;
    private String couponInfoMoney;
    private String volume;
    private String profit;

    public String getTaoId() {
        return taoId;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getQuanhoujiage() {
        return quanhoujiage;
    }

    public String getCouponInfoMoney() {
        return couponInfoMoney;
    }

    public String getVolume() {
        return volume;
    }

    public String getProfit() {
        return profit;
    }
}
