/*
 * Builds a paged query for withdrawal records from a month string and page settings through
 * chained setters. Each returned record is modelled as a Bean. The Bean has sixteen fields, each
 * with exactly one getter and one setter and no logic of its own.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 获取提现列表
 */
public final class WithdrawListApi implements IRequestApi {

    /** 提现月份 */
    private String month;
    /** 页码 */
    private int pageNum;
    /** 页码大小 */
    private int pageSize;


    /**
     * month is a String stored as given. Nothing here checks its format, and it stays null if
     * never set.
     */
    public WithdrawListApi setMonth(String month) {
        this.month = month;
        return this;
    }

    /**
     * pageNum and pageSize are ints and read 0 when their setters are not called.
     */
    public WithdrawListApi setPageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public WithdrawListApi setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @Override
    public String getApi() {
        return "withdraw/list";
    }

    /* 提现记录 */
    public final static class Bean {
        /* 账户类型 */
        private int accountType;
        /* 账户类型名称 */
        private String accountTypeName;
        /* 审核员ID */
        private Long auditorId;
        /* 账户余额 */
        private String balance;
        /* 提现金额 */
        private String cash;
        /* 创建时间 */
        private String createTime;
        /* id */
        private Long id;
        /* 提现账户代码 */
        private String payAccountCode;
        /* 提现账户手机号 */
        private String payAccountMobile;
        /* 提现账户名称 */
        private String payAccountName;
        /* 提现账户姓名 */
        private String payAccountUsername;
        /* 提现状态 */
        private int processingStatus;
        /* 提现状态名称 */
        private String processingStatusName;
        /* 备注 */
        private String remark;
        /* 标题 */
        private String title;
        /* 用户ID */
        private Long userId;

        /**
         * The setters for payAccountUsername through userId come before the getters, and the other
         * ten setters come at the end. This order has no effect on behaviour.
         */
        public void setPayAccountUsername(String payAccountUsername) {
            this.payAccountUsername = payAccountUsername;
        }

        public void setProcessingStatus(int processingStatus) {
            this.processingStatus = processingStatus;
        }

        public void setProcessingStatusName(String processingStatusName) {
            this.processingStatusName = processingStatusName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        /**
         * accountType is an int code and accountTypeName is its text, stored separately. Nothing
         * here keeps the two consistent.
         */
        public int getAccountType() {
            return accountType;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        /**
         * auditorId, id and userId are Long objects, so each is null when no value was stored, and
         * unboxing it to a long would throw.
         */
        public Long getAuditorId() {
            return auditorId;
        }

        /**
         * balance and cash are Strings, so parse them before any arithmetic.
         */
        public String getBalance() {
            return balance;
        }

        public String getCash() {
            return cash;
        }

        /**
         * createTime is a String, returned as stored with no date parsing.
         */
        public String getCreateTime() {
            return createTime;
        }

        public Long getId() {
            return id;
        }

        public String getPayAccountCode() {
            return payAccountCode;
        }

        public String getPayAccountMobile() {
            return payAccountMobile;
        }

        public String getPayAccountName() {
            return payAccountName;
        }

        public String getPayAccountUsername() {
            return payAccountUsername;
        }

        /**
         * processingStatus reads 0 when no value was stored, since it is a primitive int.
         * processingStatusName is a separate String, and nothing here links the two.
         */
        public int getProcessingStatus() {
            return processingStatus;
        }

        public String getProcessingStatusName() {
            return processingStatusName;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public Long getUserId() {
            return userId;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setAccountTypeName(String accountTypeName) {
            this.accountTypeName = accountTypeName;
        }

        public void setAuditorId(Long auditorId) {
            this.auditorId = auditorId;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setPayAccountCode(String payAccountCode) {
            this.payAccountCode = payAccountCode;
        }

        public void setPayAccountMobile(String payAccountMobile) {
            this.payAccountMobile = payAccountMobile;
        }

        public void setPayAccountName(String payAccountName) {
            this.payAccountName = payAccountName;
        }
    }
}
