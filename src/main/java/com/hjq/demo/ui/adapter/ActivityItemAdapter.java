/*
 * Binds each activity item to a row showing its title, its reward as "+N元", and a submit button
 * whose label and enabled state follow the item's status.
 */
package com.hjq.demo.ui.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.http.api.ActivityListApi;

import java.util.ArrayList;

/**
 * The items of the home tab's activity: title, reward, and a submit button while not submitted.
 */
public final class ActivityItemAdapter extends BaseQuickAdapter<ActivityListApi.Bean.ActivityItemListBean, BaseViewHolder> {

    public ActivityItemAdapter(ArrayList<ActivityListApi.Bean.ActivityItemListBean> data, Activity activity) {
        super(R.layout.activity_item, data);
        // Registering the submit button as a child click view is what lets an attached item-child
        // click listener receive its taps.
        addChildClickViewIds(R.id.tv_activity_submit);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ActivityListApi.Bean.ActivityItemListBean item) {
        viewHolder.setText(R.id.tv_activity_title, item.getTitle());
        viewHolder.setText(R.id.tv_activity_reward, String.format("+%s元", item.getReward()));
        // Status 0 shows submit, 1 shows auditing, and any other value shows passed.
        viewHolder.setText(R.id.tv_activity_submit, item.getStatus() == 0 ? R.string.activity_submit
                : item.getStatus() == 1 ? R.string.activity_auditing : R.string.activity_passed);
        // Only status 0 leaves the button enabled, so rows that are auditing or passed take no
        // taps.
        viewHolder.getView(R.id.tv_activity_submit).setEnabled(item.getStatus() == 0);
    }
}
