package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.aop.SingleClick;

/**
 * The position indexes mTaskDataList directly, so the adapter must show that exact list in order.
 */
public class TaskItemClickListener implements OnItemClickListener {

    @SingleClick
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        mainFragment.requestSDKPreview(mainFragment.mTaskDataList.get(position).getName());
    }

    public final MainFragment mainFragment;
    public TaskItemClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
