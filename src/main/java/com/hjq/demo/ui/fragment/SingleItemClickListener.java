package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aop.SingleClick;

/**
 * Position i indexes mTaskDataList directly, so the adapter must show that exact list in order.
 */
public class SingleItemClickListener implements OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        mainFragment.requestSDKPreview(mainFragment.mTaskDataList.get(i).getName());
    }

    public final MainFragment mainFragment;
    public SingleItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
