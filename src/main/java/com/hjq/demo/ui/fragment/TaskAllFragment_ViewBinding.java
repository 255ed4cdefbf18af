/*
 * Wires the two views of TaskAllFragment. The constructor finds the refresh layout and the list by
 * id in the given root view and assigns them to the fragment's fields, and unbind sets both back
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

public final class TaskAllFragment_ViewBinding implements Unbinder {
    private TaskAllFragment mTarget;

    @UiThread
    public TaskAllFragment_ViewBinding(TaskAllFragment target, View source) {
        mTarget = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_task_register, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_task_register, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TaskAllFragment target = mTarget;
        if (target == null) {
            // The first unbind sets mTarget to null, so a second call throws instead of clearing
            // again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        mTarget = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
