package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aop.SingleClick;

/**
 * The position indexes mGameDataList directly, so the adapter must show that exact list in order.
 */
public class GameItemClickListener implements OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        mainFragment.requestSDKPreview(mainFragment.mGameDataList.get(position).getName());
    }

    public final MainFragment mainFragment;
    public GameItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
