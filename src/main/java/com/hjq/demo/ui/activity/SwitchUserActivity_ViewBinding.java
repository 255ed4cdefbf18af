/*
 * Binds the switch-user screen. The phone input, code input and get-code button go into the
 * activity's fields. The get-code and login buttons get debouncing listeners that pass the clicked
 * view to the activity's onClick, which switches on its id. unbind nulls the three fields,
 * detaches both listeners and throws IllegalStateException if called again.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.ClearEditText;
import com.shengjue.dqbh.R;

public final class SwitchUserActivity_ViewBinding implements Unbinder {
  private SwitchUserActivity target;

  /**
   * Kept so unbind can detach the listeners. The login button has no activity field, so loginView
   * is its only reference.
   */
  private View getCodeView;

  private View loginView;

  @UiThread
  public SwitchUserActivity_ViewBinding(SwitchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchUserActivity_ViewBinding(final SwitchUserActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_switch_user_phone, "field 'mEtPhone'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_user_getcode, "field 'mBtnGetCode' and method 'onClick'");
    target.mBtnGetCode = Utils.castView(view, R.id.btn_switch_user_getcode, "field 'mBtnGetCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener suppresses rapid repeat taps, which keeps a double tap from sending
    // two code or login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.et_switch_user_code, "field 'mEtSmsCode'", ClearEditText.class);
    // The login button is looked up only to attach the listener, so no type cast is done.
    view = Utils.findRequiredView(source, R.id.btn_switch_user_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mBtnGetCode = null;
    target.mEtSmsCode = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
