package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aop.SingleClick;

/**
 * The position indexes mRewardDataList directly, so the adapter must show that exact list in order.
 */
public class RewardItemClickListener implements OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        mainFragment.requestSDKPreview(mainFragment.mRewardDataList.get(position).getName());
    }

    public final MainFragment mainFragment;
    public RewardItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
