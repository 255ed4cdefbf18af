package com.hjq.demo.http.entity;

/**
 * 淘宝客“我的”列表的一项：订单、收藏、足迹、好友返利、授权
 */
public final class TaoBaoKeMineItem {

    private String id;
    private String title;
    private String detail;
    private String amount;
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }
}
