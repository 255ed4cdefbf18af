/*
 * Assigns IncomeDetailActivity's SmartRefreshLayout and RecyclerView from the layout by ID, and
 * unbind nulls both fields and marks the binding as cleared.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

public final class IncomeDetailActivity_ViewBinding implements Unbinder {
  private IncomeDetailActivity target;

  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups are required: a missing ID or a view of another type throws IllegalStateException
   * naming the field, so both views must exist under source.
   */
  @UiThread
  public IncomeDetailActivity_ViewBinding(IncomeDetailActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_income_detail, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IncomeDetailActivity target = this.target;
    // Calling unbind twice throws here, since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRv = null;
  }
}
