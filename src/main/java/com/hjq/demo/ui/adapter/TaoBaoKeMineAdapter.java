package com.hjq.demo.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.http.entity.TaoBaoKeMineItem;

/**
 *    desc   : 淘宝客“我的”列表
 */
public final class TaoBaoKeMineAdapter extends BaseQuickAdapter<TaoBaoKeMineItem, BaseViewHolder> {

    public TaoBaoKeMineAdapter() {
        super(R.layout.mine_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TaoBaoKeMineItem item) {
        helper.setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_detail, item.getDetail())
                .setText(R.id.tv_item_amount, item.getAmount())
                .setText(R.id.tv_item_time, item.getTime());
    }
}
