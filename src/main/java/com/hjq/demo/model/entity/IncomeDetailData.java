/*
 * One page of balance records as Gson reads it from UserApi.getIncomeList; totalPage tells how
 * many pages exist. Each record carries its amount, the account type, a status code with its
 * display name, and a remark.
 */
package com.hjq.demo.model.entity;

import java.util.List;

/**
 * 收支明细（一页）: income is positive, a withdrawal negative
 */
public class IncomeDetailData {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class ListBean {
        private String accountTypeName;
        private String createTime;
        /**
         * Parsed from a JSON number into a double, so an amount such as 0.1 is held only
         * approximately; format it before display.
         */
        private double cash;
        // 0 refused (remark says why), 1 under review, 2 credited
        private int status;
        private String statusName;
        private String remark;

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getCash() {
            return cash;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getRemark() {
            return remark;
        }
    }
}
