/*
 * Binds each message entry into one row of rv_message_item. The title, creation time and body text
 * go into their text views, and an unread marker is shown unless the entry's read flag is exactly
 * 1. The base quick adapter calls convert for each row, and convert passes the work to the binding
 * method.
 */
package com.hjq.demo.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.MessageData;
import com.shengjue.dqbh.R;

import java.util.List;

public final class MessageAdapter extends BaseQuickAdapter<MessageData.MessageBean,  BaseViewHolder> {


    public MessageAdapter(@Nullable List<MessageData.MessageBean> data) {
        super(R.layout.rv_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageData.MessageBean item) {
        bindMessageItem(viewHolder, item);
    }

    protected void bindMessageItem(BaseViewHolder viewHolder, MessageData.MessageBean item) {

        viewHolder.setText(R.id.tv_message_item_title, item.getTitle());
        viewHolder.setText(R.id.tv_message_item_time, item.getCreateTime());
        viewHolder.setText(R.id.tv_message_item_content, item.getMessage());

        // Any read value other than 1, such as 0, leaves the marker visible; both branches set
        // visibility explicitly, so the marker always matches the current item.
        if (item.getIsRead() == 1) {
            viewHolder.setVisible(R.id.tv_message_item_read, false);
        } else {
            viewHolder.setVisible(R.id.tv_message_item_read, true);
        }
    }
}
