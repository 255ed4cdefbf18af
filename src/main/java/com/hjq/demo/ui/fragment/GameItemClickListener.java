package com.hjq.demo.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import common.core.app.aop.SingleClick;

/**
 * Position i indexes mGameDataList directly, so the adapter must show that exact list in order.
 */
public class GameItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        mainFragment.requestSDKPreview(mainFragment.mGameDataList.get(i).getName());
    }

    public final MainFragment mainFragment;
    public GameItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
