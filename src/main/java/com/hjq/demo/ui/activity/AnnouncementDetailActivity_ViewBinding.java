/*
 * Binds AnnouncementDetailActivity's title, date and content TextViews to mTvTitle, mTvDate and
 * mTvContent, searching the window decor view when no root view is given. A missing id or a view
 * of another type makes its lookup throw. unbind drops the target first and then nulls the three
 * fields, so a second unbind call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class AnnouncementDetailActivity_ViewBinding implements Unbinder {
  private AnnouncementDetailActivity target;

  @UiThread
  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementDetailActivity_ViewBinding(AnnouncementDetailActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_announcement_detail_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_announcement_detail_date, "field 'mTvDate'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_announcement_detail_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    AnnouncementDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvContent = null;
  }
}
