package com.hjq.demo.http.api;

import g.m.e.i.c_2;

import java.util.List;

/**
 * This class sends no fields of its own; c() only returns a fixed relative path.
 */
public final class WithdrawMoneyFormatApi implements c_2 {

    @Override
    public String c() {
        return "withdraw/limit-list";
    }

    /* 获取提现金额 */
    public final static class Bean {
        /* 描述*/
        private String description;
        /* 首次提现上限 */
        private Integer firstWithdrawLimit;
        /**
         * Amount options as Strings, null when absent. Parse each before comparing with
         * firstWithdrawLimit.
         */
        private List<String> practicalValueList;
        /**
         * Boxed Integer, so null when absent; check before unboxing.
         */
        private Integer type;

        public String getDescription() {
            return description;
        }

        public Integer getFirstWithdrawLimit() {
            return firstWithdrawLimit;
        }

        public List<String> getPracticalValueList() {
            return practicalValueList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFirstWithdrawLimit(Integer firstWithdrawLimit) {
            this.firstWithdrawLimit = firstWithdrawLimit;
        }

        public void setPracticalValueList(List<String> practicalValueList) {
            this.practicalValueList = practicalValueList;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Integer getType() {
            return type;
        }
    }
}
