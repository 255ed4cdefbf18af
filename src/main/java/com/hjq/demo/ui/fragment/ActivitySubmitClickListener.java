/*
 * Handles taps on a row's submit button by asking the main fragment to submit the activity item at
 * that position.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.demo.R;

import app.aop.SingleClick;

/**
 * The submit button of an activity row: submits that row's item. The position indexes
 * mActivityDataList directly.
 */
public class ActivitySubmitClickListener implements OnItemChildClickListener {

    @SingleClick
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Other child views are ignored; only the submit button's id triggers a submission.
        if (view.getId() == R.id.tv_activity_submit) {
            mainFragment.submitActivityTask(mainFragment.mActivityDataList.get(position).getSku());
        }
    }

    /**
     * The fragment whose list and submit method this listener uses, given at construction.
     */
    public final MainFragment mainFragment;
    public ActivitySubmitClickListener(MainFragment fragment) {
        mainFragment = fragment;
    }
}
