/*
 * Fills each announcement row with the item's title and creation time; the adapter keeps no state
 * of its own.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.AnnouncementData;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * 公告列表：标题和发布时间
 */
public final class AnnouncementAdapter extends BaseQuickAdapter<AnnouncementData.ListBean, BaseViewHolder> {

    public AnnouncementAdapter(Context context, @Nullable List<AnnouncementData.ListBean> data) {
        // The data list may be null, as its annotation allows; the context argument is not kept.
        super(R.layout.rv_announcement_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, AnnouncementData.ListBean item) {
        viewHolder.setText(R.id.tv_announcement_item_title, item.getTitle());
        viewHolder.setText(R.id.tv_announcement_item_time, item.getCreateTime());
    }
}
