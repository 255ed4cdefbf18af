/*
 * Connects BalanceActivity's annotated view fields to views in its layout and routes clicks on
 * four views to its OnClick method, then undoes both in unbind. The one-argument constructor uses
 * the activity's decor view as the search root. Each required lookup throws if the id is missing
 * or the view is of the wrong type. The four clickable views are kept in fields so unbind can
 * remove their listeners. Because unbind nulls target first, a second call throws
 * IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View viewIncomeRecord;

  private View viewWithdraw;

  private View viewBank;

  private View viewWithdrawRecord;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance_balance, "field 'mTvBalance'", TextView.class);
    target.mTvIncome = Utils.findRequiredViewAsType(source, R.id.tv_balance_today_income, "field 'mTvIncome'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_balance_total_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_balance_bank_name, "field 'mTvBankName'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_balance_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_balance_money, "field 'mEtMoney'", EditText.class);
    // The withdraw button is both a bound field and a click source. It is found once as a plain
    // View, kept for unbind, and then cast to Button for the field.
    View view = Utils.findRequiredView(source, R.id.btn_balance_withdraw, "field 'mBtnWithdraw' and method 'OnClick'");
    target.mBtnWithdraw = Utils.castView(view, R.id.btn_balance_withdraw, "field 'mBtnWithdraw'", Button.class);
    viewWithdraw = view;
    // DebouncingOnClickListener ignores a click that follows another too closely. Each listener
    // here passes the clicked view to the same OnClick method, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_balance_bank, "method 'OnClick'");
    viewBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_balance_income_record, "method 'OnClick'");
    viewIncomeRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_balance_withdraw_record, "method 'OnClick'");
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.mTvBalance = null;
    target.mTvIncome = null;
    target.mTvWithdraw = null;
    target.mTvBankName = null;
    target.mTvBankCard = null;
    target.mEtMoney = null;
    target.mBtnWithdraw = null;

    // Listeners are removed so these views no longer reach the activity through the anonymous
    // listeners.
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewIncomeRecord.setOnClickListener(null);
    viewIncomeRecord = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
  }
}
