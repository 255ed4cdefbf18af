/*
 * Binds the task detail screen by finding its views by id and writing them into the activity's
 * fields. These include the header image and name, the countdown and its title, and the
 * commission, pass-rate, HTML and income-time texts. They also include the gallery title, three
 * RecyclerViews, the image-upload Group and the loading cover. The start, commit and upload
 * buttons get debouncing listeners that all call the activity's OnClick with the clicked view.
 * unbind nulls all seventeen fields, detaches the three listeners and throws IllegalStateException
 * when called twice.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.shengjue.dqbh.R;

public final class TaskDetailActivity_ViewBinding implements Unbinder {
  private TaskDetailActivity target;

  /**
   * Click sources are kept for unbind. The upload button is stored in no activity field, so
   * uploadView is its only reference.
   */
  private View startView;

  private View commitView;

  private View uploadView;

  @UiThread
  public TaskDetailActivity_ViewBinding(TaskDetailActivity target) {
    // The decor view is the lookup root, so every required id must exist in the content view
    // already set on the window, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskDetailActivity_ViewBinding(final TaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_task_detail_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_head_name, "field 'mTvName'", TextView.class);
    target.mTvCountDownTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_head_countdown_title, "field 'mTvCountDownTitle'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_head_countdown, "field 'mTvCountDown'", CountdownView.class);
    target.mTvCommision = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_head_commision, "field 'mTvCommision'", TextView.class);
    target.mTvPassRate = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_head_passrate, "field 'mTvPassRate'", TextView.class);
    target.mTvHtml = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_html, "field 'mTvHtml'", TextView.class);
    target.mLlGalleryTitle = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_gallery_title, "field 'mLlGalleryTitle'", LinearLayout.class);
    target.mTvGalleryTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_gallery_title, "field 'mTvGalleryTitle'", TextView.class);
    target.mRvGallery = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_gallery, "field 'mRvGallery'", RecyclerView.class);
    target.mRvEdit = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_edit, "field 'mRvEdit'", RecyclerView.class);
    target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_upload, "field 'mRvUpload'", RecyclerView.class);
    // A ConstraintLayout Group sets the visibility of the views it references, and it is bound
    // here like any other view.
    target.mGroupImageUpload = Utils.findRequiredViewAsType(source, R.id.group_task_detail_bottom_image_upload, "field 'mGroupImageUpload'", Group.class);
    // One lookup supplies both mBtnStart and the click source. The description names both so that
    // a missing id or failed cast is reported against each.
    view = Utils.findRequiredView(source, R.id.btn_task_detail_start, "field 'mBtnStart' and method 'OnClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_task_detail_start, "field 'mBtnStart'", Button.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share the capitalised OnClick method, so it must branch on the id of
        // p0.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_task_detail_commit, "field 'mBtnCommit' and method 'OnClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_task_detail_commit, "field 'mBtnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name differs from its id, which is the cover layout, so search by the id when
    // editing the layout.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_cover, "field 'mLoadingView'", LinearLayout.class);
    target.mTvIncomeTime = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_income_time, "field 'mTvIncomeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task_detail_upload, "method 'OnClick'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvCountDownTitle = null;
    target.mTvCountDown = null;
    target.mTvCommision = null;
    target.mTvPassRate = null;
    target.mTvHtml = null;
    target.mLlGalleryTitle = null;
    target.mTvGalleryTitle = null;
    target.mRvGallery = null;
    target.mRvEdit = null;
    target.mRvUpload = null;
    target.mGroupImageUpload = null;
    target.mBtnStart = null;
    target.mBtnCommit = null;
    target.mLoadingView = null;
    target.mTvIncomeTime = null;

    // Listeners are detached after the fields are cleared. Each one captures the final target, so
    // removing it breaks the view's link to the activity.
    startView.setOnClickListener(null);
    startView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
