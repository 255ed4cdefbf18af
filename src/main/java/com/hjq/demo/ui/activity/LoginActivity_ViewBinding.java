/*
 * Fills LoginActivity's view fields from its layout by id and routes taps on the get-code and
 * login buttons to its onClick. Both button views are also kept in fields of their own. This lets
 * unbind detach their click listeners after the activity's fields have been nulled.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.ClearEditText;
import com.shengjue.dqbh.R;

public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; loginView serves the same
   * purpose for the login button.
   */
  private View getCodeView;

  private View loginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtPhone'", ClearEditText.class);
    // One local is reused for both buttons: each is found, cast into its field and given a
    // listener before the local is reassigned.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login_getcode, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_login_getcode, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to target.onClick, which
    // receives both buttons and must tell them apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'mEtSmsCode'", ClearEditText.class);
    target.mTvCodeErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_login_code_error_hint, "field 'mTvCodeErrorHint'", TextView.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_login_invite_code, "field 'mEtInviteCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login_login, "field 'mBtnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'mGroup'", Group.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mBtnGetCode = null;
    target.mEtSmsCode = null;
    target.mTvCodeErrorHint = null;
    target.mEtInviteCode = null;
    target.mBtnLogin = null;
    target.mGroup = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous
    // listeners that captured it.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
