/*
 * Binds a TeamActivity's text views, pager and two title areas from its layout, and routes clicks
 * on both title containers to the same OnClick method. The first title container is stored as the
 * mClOne field and also gets a listener, while the second only gets a listener and is not kept on
 * the activity. Since both listeners call one method with the clicked view, OnClick receives the
 * view it must tell apart. unbind clears eleven fields and both listeners and can run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class TeamActivity_ViewBinding implements Unbinder {
  private TeamActivity target;

  /**
   * Listener holders are kept separate from the activity fields so unbind can detach them after
   * the fields are cleared.
   */
  private View clOneView;

  private View clTwoView;

  @UiThread
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivity_ViewBinding(final TeamActivity target, View source) {
    this.target = target;

    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group_num_value, "field 'mTvGroup'", TextView.class);
    target.mTvTodayJoin = Utils.findRequiredViewAsType(source, R.id.tv_team_day_join, "field 'mTvTodayJoin'", TextView.class);
    target.mTvWeekJoin = Utils.findRequiredViewAsType(source, R.id.tv_team_week_join, "field 'mTvWeekJoin'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_team, "field 'mViewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the click binding, so the error text names both.
    view = Utils.findRequiredView(source, R.id.cl_team_title_one, "field 'mClOne' and method 'OnClick'");
    // castView throws if the view found under this id is not a ConstraintLayout.
    target.mClOne = Utils.castView(view, R.id.cl_team_title_one, "field 'mClOne'", ConstraintLayout.class);
    clOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_team_title_one, "field 'mTvTitleOne'", TextView.class);
    target.mTvTitleOneCount = Utils.findRequiredViewAsType(source, R.id.tv_team_title_one_count, "field 'mTvTitleOneCount'", TextView.class);
    // Looked up without a type, so the field is a plain View.
    target.mViewTitleOne = Utils.findRequiredView(source, R.id.view_team_title_one, "field 'mViewTitleOne'");
    target.mTvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tv_team_title_two, "field 'mTvTitleTwo'", TextView.class);
    target.mTvTitleTwoCount = Utils.findRequiredViewAsType(source, R.id.tv_team_title_two_count, "field 'mTvTitleTwoCount'", TextView.class);
    target.mViewTitleTwo = Utils.findRequiredView(source, R.id.view_team_title_two, "field 'mViewTitleTwo'");
    // The second container gets a listener but no activity field, so it is reachable only through
    // clTwoView.
    view = Utils.findRequiredView(source, R.id.cl_team_title_two, "method 'OnClick'");
    clTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TeamActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroup = null;
    target.mTvTodayJoin = null;
    target.mTvWeekJoin = null;
    target.mViewPager = null;
    target.mClOne = null;
    target.mTvTitleOne = null;
    target.mTvTitleOneCount = null;
    target.mViewTitleOne = null;
    target.mTvTitleTwo = null;
    target.mTvTitleTwoCount = null;
    target.mViewTitleTwo = null;

    // Both listeners hold target through their anonymous classes, so each must be removed.
    clOneView.setOnClickListener(null);
    clOneView = null;
    clTwoView.setOnClickListener(null);
    clTwoView = null;
  }
}
