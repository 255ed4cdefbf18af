package com.hjq.demo.other;

import com.hjq.demo.model.entity.IncomeDetailData;

/**
 * One row of the balance records, and whether its reason line is open.
 */
public class WithdrawItem {
    private final IncomeDetailData.ListBean data;
    private boolean expanded;

    public WithdrawItem(IncomeDetailData.ListBean data) {
        this.data = data;
    }

    public IncomeDetailData.ListBean getData() {
        return data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
