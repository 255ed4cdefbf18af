/*
 * Builds the queryOrder request for a page of orders, filtered by platform type, order status,
 * user id and a flag held in wq. Each setter returns this, so the request chains, and getType asks
 * for a JSON body. Bean describes one order in the reply, and it keeps every value as a String,
 * including the amount.
 */
package com.hjq.demo.http.api.tbk;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class TBKOrderListApi implements IRequestApi, IRequestType {
    private TBKPageBean page;
    private String platformType;
    private String orderStatus;
    private String userId;

    public TBKOrderListApi setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public TBKOrderListApi setPage(TBKPageBean page) {
        this.page = page;
        return this;
    }

    public TBKOrderListApi setPlatformType(String platformType) {
        this.platformType = platformType;
        return this;
    }

    public TBKOrderListApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    // Field name is sent as the request parameter key
    private Integer wq;

    /**
     * The argument is stored in the field wq, so it travels under the key wq and not under
     * couponFlag.
     */
    public TBKOrderListApi setCouponFlag(Integer wq) {
        this.wq = wq;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "taoke/v2/orderApi/queryOrder";
    }

    /** 一笔返利订单 */
    public static final class Bean {

        /** 订单号 */
        private String orderId;
        /** 商品标题 */
        private String title;
        /** 预估返利（元） */
        private String profit;
        /** 订单状态 */
        private String orderStatusName;
        /** 下单时间 */
        private String createTime;

        /**
         * Only getters exist, so no code in this class ever writes these fields.
         */
        public String getOrderId() {
            return orderId;
        }

        public String getTitle() {
            return title;
        }

        public String getProfit() {
            return profit;
        }

        public String getOrderStatusName() {
            return orderStatusName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
