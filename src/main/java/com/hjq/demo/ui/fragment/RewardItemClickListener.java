package com.hjq.demo.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.core.app.aop.SingleClick;

/**
 * Position i indexes mRewardDataList directly, so the adapter must show that exact list in order.
 */
public class RewardItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        mainFragment.requestSDKPreview(mainFragment.mRewardDataList.get(i).getName());
    }

    public final MainFragment mainFragment;
    public RewardItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
