/*
 * Assigns ExclusiveActivity's refresh layout and recycler view from its layout, using the decor
 * view as the search root when none is given, and clears both in unbind. Each lookup throws if the
 * id is missing or the view has another type. A second unbind throws IllegalStateException because
 * the first one nulls the target reference.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

public final class ExclusiveActivity_ViewBinding implements Unbinder {
  private ExclusiveActivity target;

  @UiThread
  public ExclusiveActivity_ViewBinding(ExclusiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExclusiveActivity_ViewBinding(ExclusiveActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_exclusive, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_exclusive, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExclusiveActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields is what lets the check above reject a repeated call.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
