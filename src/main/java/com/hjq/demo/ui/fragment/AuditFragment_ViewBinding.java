/*
 * Assigns AuditFragment's refresh layout and list fields from the inflated layout and clears them
 * on unbind. Each lookup throws if its id is missing or the view has a different class. No click
 * listeners are bound here.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

/**
 * desction: AuditFragment绑定
 */
public final class AuditFragment_ViewBinding implements Unbinder {

    private AuditFragment target;

    @UiThread
    public AuditFragment_ViewBinding(AuditFragment target, View source) {
        this.target = target;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_audit, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_audit, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the fragment's fields can
        // still be cleared, and a second call throws.
        AuditFragment target = this.target;
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSmartRefreshLayout = null;
        target.mRv = null;
    }
}
