/*
 * Gives the path for the share-to-earn daily task info and a Bean for its reply, which has a
 * commission and a unit.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 加载分享赚每日可赚得的盈利时数据，
 */

public final class FenXiangZhuanApi implements IRequestApi {

    @Override
    public String getApi() {
        return "v1/third/api/zyc/zycTaskInfo";
    }

    public static final class Bean {
        /**
         * Kept as a string, so it holds the text the server sent and nothing here parses it as a
         * number.
         */
        private String commission;
        private String unit;

        public String getCommission() {
            return commission;
        }

        public String getUnit() {
            return unit;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
