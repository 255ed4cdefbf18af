/*
 * Finds HelpActivity's three contact TextViews and its RecyclerView by ID and assigns them to the
 * activity's fields; unbind nulls them again. There are no click listeners here, so unbind only
 * has fields to clear.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before this runs.
   */
  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    target.mQQ = Utils.findRequiredViewAsType(source, R.id.tv_help_qq, "field 'mQQ'", TextView.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.tv_help_wechat, "field 'mWechat'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_help_phone, "field 'mPhone'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQQ = null;
    target.mWechat = null;
    target.mPhone = null;
    target.mRv = null;
  }
}
