/*
 * Shows each feedback entry's content and time, plus a thumbnail of its first attached photo when
 * it has any.
 */
package com.hjq.demo.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.model.entity.FeedbackData;
import com.hjq.image.ImageLoader;
import com.shengjue.dqbh.R;

import java.util.List;

/**
 * 我的反馈：内容、时间和第一张图片
 */
public final class FeedbackListAdapter extends BaseQuickAdapter<FeedbackData, BaseViewHolder> {

    public FeedbackListAdapter(@Nullable List<FeedbackData> data) {
        super(R.layout.rv_feedback_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, FeedbackData item) {
        viewHolder.setText(R.id.tv_feedback_item_content, item.getContent());
        viewHolder.setText(R.id.tv_feedback_item_time, item.getCreateTime());
        // imgUrl holds the photos' addresses joined by ';'
        boolean hasImage = !TextUtils.isEmpty(item.getImgUrl());
        // The picture view is hidden for a null or empty address string, so rows without photos
        // take no space for it.
        viewHolder.setGone(R.id.iv_feedback_item_pic, !hasImage);
        if (hasImage) {
            // Only the first address is loaded. For "a.jpg;b.jpg", split gives ["a.jpg", "b.jpg"]
            // and index 0 is "a.jpg".
            ImageLoader.with(getContext()).load(item.getImgUrl().split(";")[0])
                    .into((ImageView) viewHolder.getView(R.id.iv_feedback_item_pic));
        }
    }
}
