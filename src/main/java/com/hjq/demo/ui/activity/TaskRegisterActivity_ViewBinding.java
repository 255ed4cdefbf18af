/*
 * Binds six views from the task-register layout into fields of a TaskRegisterActivity and sends
 * clicks on the close icon to its OnClick method; unbind later reverses both steps. The
 * one-argument constructor searches the activity window's decor view, while the two-argument
 * constructor accepts any root view. Fields are filled in declaration order before the click
 * listener is attached. unbind may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.shengjue.dqbh.R;

public final class TaskRegisterActivity_ViewBinding implements Unbinder {
  private TaskRegisterActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View closeView;

  @UiThread
  public TaskRegisterActivity_ViewBinding(TaskRegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRegisterActivity_ViewBinding(final TaskRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_task_register, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mToolbar'", TitleBar.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_register_subtitle, "field 'mTvSubTitle'", TextView.class);
    target.mLlPS = Utils.findRequiredViewAsType(source, R.id.ll_task_register_ps, "field 'mLlPS'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_main, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_task_register_close, "method 'OnClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskRegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mTvSubTitle = null;
    target.mLlPS = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Detaching the listener drops the anonymous class that captured target, so the view no longer
    // holds the activity.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
