/*
 * Wires the two views of TaskCancelFragment. The constructor finds the refresh layout and the list
 * by id in the given root view and stores them in the fragment's fields, and unbind sets both back
 * to null. Each lookup requires the view to exist with the stated type.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

public final class TaskCancelFragment_ViewBinding implements Unbinder {
    private TaskCancelFragment mTarget;

    @UiThread
    public TaskCancelFragment_ViewBinding(TaskCancelFragment target, View source) {
        mTarget = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_task_cancel, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_task_cancel, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TaskCancelFragment target = mTarget;
        // The first unbind sets mTarget to null, so calling unbind again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mSmartRefreshLayout = null;
        target.mRv = null;
    }
}
