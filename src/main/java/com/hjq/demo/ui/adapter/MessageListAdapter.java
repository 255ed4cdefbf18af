/*
 * Binds each message's title, creation time and text, and shows the unread tag until the message
 * is marked read.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.http.api.MessageListApi;

import java.util.List;

/**
 * The other version's messages, in the main version's message row (rv_message_item): title,
 * "unread" tag while unread, time and text.
 */
public final class MessageListAdapter extends BaseQuickAdapter<MessageListApi.Bean, BaseViewHolder> {

    /**
     * The context argument is not kept; binding needs no context.
     */
    public MessageListAdapter(Context context, List<MessageListApi.Bean> data) {
        super(R.layout.rv_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MessageListApi.Bean item) {
        viewHolder.setText(R.id.tv_message_item_title, item.getTitle());
        viewHolder.setText(R.id.tv_message_item_time, item.getCreateTime());
        viewHolder.setText(R.id.tv_message_item_content, item.getMessage());
        // The tag is visible for any isRead value other than 1, so 0 and any unexpected value both
        // count as unread.
        viewHolder.setVisible(R.id.tv_message_item_read, item.getIsRead() != 1);
    }
}
