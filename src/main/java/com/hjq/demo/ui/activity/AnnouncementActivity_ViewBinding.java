/*
 * Binds AnnouncementActivity's refresh layout and RecyclerView to mSmartRefreshLayout and mRv,
 * looking them up by id under the window decor view when no root is given. Each lookup throws if
 * its id is absent or the view has another type. unbind nulls both fields and can run only once; a
 * second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

public final class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_announcement, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRv = null;
  }
}
