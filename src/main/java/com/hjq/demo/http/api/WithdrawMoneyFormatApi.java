/*
 * Fetches withdrawal limits. The nested Bean holds a description, a first-withdrawal limit, a list
 * of amount strings and a type, each with a plain getter and setter.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * This class sends no fields of its own; getApi() only returns a fixed relative path.
 */
public final class WithdrawMoneyFormatApi implements IRequestApi {

    @Override
    public String getApi() {
        return "withdraw/limit-list";
    }

    /* 获取提现金额 */
    public final static class Bean {
        /* 描述*/
        private String description;
        /* 首次提现上限 */
        private Integer firstWithdrawLimit;
        /**
         * The amounts are kept as Strings in a List, which is null when none were stored.
         */
        private List<String> practicalValueList;
        private Integer type;

        public String getDescription() {
            return description;
        }

        /**
         * This is an Integer, so it is null when unset, and unboxing it for a comparison would
         * throw NullPointerException.
         */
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

        /**
         * This getType is a plain getter. Bean does not implement IRequestType, so it has nothing
         * to do with the request body type.
         */
        public Integer getType() {
            return type;
        }
    }
}
