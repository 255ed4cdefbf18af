/*
 * Fills four of InviteActivity's display fields, three TextViews and one ImageView, by ID, and
 * attaches debounced click listeners to three buttons that all call the activity's OnClick. The
 * buttons get no field on the activity; only this object remembers them, so that unbind can take
 * their listeners off. The expected order is the constructor, then a single unbind.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  /**
   * Kept only for unbind, because the activity holds no reference to these buttons.
   */
  private View viewBtnInviteCodeCopy;

  private View viewBtnInviteUrlCopy;

  private View viewBtnInviteShare;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite_content, "field 'mTvInvite'", TextView.class);
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_content, "field 'mTvCode'", TextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_invite_url_content, "field 'mTvUrl'", TextView.class);
    target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.iv_invite_qrcode, "field 'mIvQrcode'", ImageView.class);
    // The description names only the method because this button is bound only for its click;
    // OnClick receives the clicked button and must tell the three apart by the View passed in.
    view = Utils.findRequiredView(source, R.id.btn_invite_code_copy, "method 'OnClick'");
    viewBtnInviteCodeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_url_copy, "method 'OnClick'");
    viewBtnInviteUrlCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_share, "method 'OnClick'");
    viewBtnInviteShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvite = null;
    target.mTvCode = null;
    target.mTvUrl = null;
    target.mIvQrcode = null;

    // Each listener captures target, so clearing them keeps the buttons from holding the activity
    // after unbind.
    viewBtnInviteCodeCopy.setOnClickListener(null);
    viewBtnInviteCodeCopy = null;
    viewBtnInviteUrlCopy.setOnClickListener(null);
    viewBtnInviteUrlCopy = null;
    viewBtnInviteShare.setOnClickListener(null);
    viewBtnInviteShare = null;
  }
}
