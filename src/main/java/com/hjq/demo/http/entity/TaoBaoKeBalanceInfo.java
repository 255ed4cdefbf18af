/*
 * Serializable holder of four taoke income amounts in yuan, kept as strings: the total, today's,
 * this month's and last month's.
 */
package com.hjq.demo.http.entity;

import java.io.Serializable;

/**
 * 淘宝客收益汇总（元）
 */
public final class TaoBaoKeBalanceInfo implements Serializable {

    private String total;
    private String todayIncome;
    private String monthIncome;
    private String lastMonthIncome;

    public String getTotal() {
        return total;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public String getLastMonthIncome() {
        return lastMonthIncome;
    }
}
