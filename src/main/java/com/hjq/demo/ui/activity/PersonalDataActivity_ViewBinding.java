/*
 * Binds the personal-data screen by finding the head image, two setting rows, the bank detail
 * block and its two texts by id and writing them into the activity's fields. Three views get a
 * debouncing click listener: the name row, the bank row and the head frame. Each listener forwards
 * to the activity's single onClick, so that method must tell the views apart by id. unbind clears
 * the fields, detaches the three listeners and may run only once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.SettingBar;
import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PersonalDataActivity_ViewBinding implements Unbinder {
  private PersonalDataActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are nulled. The head frame has no activity field, so headRow is its only reference.
   */
  private View nameRow;

  private View bankRow;

  private View headRow;

  @UiThread
  public PersonalDataActivity_ViewBinding(PersonalDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDataActivity_ViewBinding(final PersonalDataActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.iv_person_data_head, "field 'mHeadView'", CircleImageView.class);
    // One lookup serves both the field and the click listener. The description string only names
    // the field and method in the error raised when the id is missing or the cast fails.
    view = Utils.findRequiredView(source, R.id.sb_person_data_name, "field 'mNameView' and method 'onClick'");
    target.mNameView = Utils.castView(view, R.id.sb_person_data_name, "field 'mNameView'", SettingBar.class);
    nameRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_person_data_bind_bank, "field 'mBindBank' and method 'onClick'");
    target.mBindBank = Utils.castView(view, R.id.sb_person_data_bind_bank, "field 'mBindBank'", SettingBar.class);
    bankRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlDetail = Utils.findRequiredViewAsType(source, R.id.ll_person_data_bind_detail, "field 'mLlDetail'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_person_data_bind_detail_name, "field 'mTvName'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_person_data_bind_detail_code, "field 'mTvCode'", TextView.class);
    // The head frame is looked up only to attach the listener, so its type is never checked.
    view = Utils.findRequiredView(source, R.id.fl_person_data_head, "method 'onClick'");
    headRow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mNameView = null;
    target.mBindBank = null;
    target.mLlDetail = null;
    target.mTvName = null;
    target.mTvCode = null;

    // Each listener captures the final target, so removing it drops the view's link to the
    // activity.
    nameRow.setOnClickListener(null);
    nameRow = null;
    bankRow.setOnClickListener(null);
    bankRow = null;
    headRow.setOnClickListener(null);
    headRow = null;
  }
}
