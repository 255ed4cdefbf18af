/*
 * Renders withdrawal records in rv_withdraw_detail_item rows, reading every field from the record
 * returned by each item's getData(). The status code picks the status colour and decides whether
 * the remark is written. The item's expanded flag decides whether the reason line is shown, so
 * changing that flag and rebinding the row shows or hides it.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.other.WithdrawItem;
import com.shengjue.dqbh.R;

import java.util.List;

public class WithdrawDetailAdapter extends BaseQuickAdapter<WithdrawItem,  BaseViewHolder> {

    private Context context;

    public WithdrawDetailAdapter(Context context, @Nullable List<WithdrawItem> data) {
        super(R.layout.rv_withdraw_detail_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, WithdrawItem item) {
        bindWithdrawItem(viewHolder, item);
    }

    protected void bindWithdrawItem(BaseViewHolder viewHolder, WithdrawItem item) {

        viewHolder.setImageResource(R.id.iv_withdraw_item_icon, R.drawable.ic_bank);
        viewHolder.setText(R.id.tv_withdraw_item_name, context.getString(R.string.ac_withdraw_type, item.getData().getAccountTypeName()));
        viewHolder.setText(R.id.tv_withdraw_item_date, item.getData().getCreateTime());
        // Math.abs drops the sign, so a cash value of -50 is displayed as 50.
        viewHolder.setText(R.id.tv_withdraw_item_commision, String.valueOf(Math.abs(item.getData().getCash())));
        viewHolder.setText(R.id.tv_withdraw_item_status, item.getData().getStatusName());

        // Status 0 is red and is the only case that writes the remark into the reason view; status
        // 2 is green; any other code is black.
        if (item.getData().getStatus() == 0) {
            viewHolder.setTextColor(R.id.tv_withdraw_item_status, context.getResources().getColor(R.color.red));
            viewHolder.setText(R.id.tv_withdraw_reason, item.getData().getRemark());
        } else if (item.getData().getStatus() == 2) {
            viewHolder.setTextColor(R.id.tv_withdraw_item_status, context.getResources().getColor(R.color.green));
        } else {
            viewHolder.setTextColor(R.id.tv_withdraw_item_status, context.getResources().getColor(R.color.black));
        }

        // Visibility is set in both branches, so a reused row view never keeps the reason line
        // from the previous item.
        if (item.isExpanded()) {
            viewHolder.getView(R.id.tv_withdraw_reason).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_withdraw_reason).setVisibility(View.GONE);
        }
    }
}
