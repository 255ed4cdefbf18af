/*
 * Requests the team totals. The request object has no fields, and the nested Bean holds five
 * values, each with a plain getter and setter.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 团队收益汇总
 */
public final class TeamSummaryApi implements IRequestApi {

    @Override
    public String getApi() {
        return "team/summary";
    }

    /* 获取团队数据汇总*/
    public final static class Bean {
        /* 本周新增数*/
        private String weekInvite;
        /* 总收益 */
        private String totalIncome;
        /* 总邀请数 */
        private String totalInvite;
        /* 总订单数 */
        private String totalOrderNum;
        /* 今日邀请数 */
        private String todayInvite;

        /**
         * Returns null when no value was stored, as do the other four getters.
         */
        public String getTodayInvite() {
            return todayInvite;
        }

        /**
         * Income and all the counts are Strings, not numbers, so callers must parse them before
         * comparing or summing. Parsing a null or non-numeric value would fail.
         */
        public String getTotalIncome() {
            return totalIncome;
        }

        public String getTotalInvite() {
            return totalInvite;
        }

        public String getTotalOrderNum() {
            return totalOrderNum;
        }

        public String getWeekInvite() {
            return weekInvite;
        }

        public void setTodayInvite(String todayInvite) {
            this.todayInvite = todayInvite;
        }

        public void setTotalIncome(String totalIncome) {
            this.totalIncome = totalIncome;
        }

        public void setTotalInvite(String totalInvite) {
            this.totalInvite = totalInvite;
        }

        public void setTotalOrderNum(String totalOrderNum) {
            this.totalOrderNum = totalOrderNum;
        }

        public void setWeekInvite(String weekInvite) {
            this.weekInvite = weekInvite;
        }
    }
}
