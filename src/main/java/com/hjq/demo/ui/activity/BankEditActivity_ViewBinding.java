/*
 * Finds the four views BankEditActivity declares with @BindView and stores them in its fields,
 * using the decor view as the search root when none is given. Each lookup throws if its id is
 * missing or the view is not of the declared type. unbind clears those fields and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.demo.widget.spinner.NiceSpinner;
import com.shengjue.dqbh.R;

// Generated code from Butter Knife. Do not modify!
public final class BankEditActivity_ViewBinding implements Unbinder {
  private BankEditActivity target;

  @UiThread
  public BankEditActivity_ViewBinding(BankEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankEditActivity_ViewBinding(BankEditActivity target, View source) {
    this.target = target;

    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_bank_edit_bank_username, "field 'mEtUsername'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_edit_bank_card, "field 'mEtBankCard'", EditText.class);
    target.mEtBankCardAgain = Utils.findRequiredViewAsType(source, R.id.et_bank_edit_bank_card_again, "field 'mEtBankCardAgain'", EditText.class);
    target.mSpBankName = Utils.findRequiredViewAsType(source, R.id.sp_bank_edit_bank_name, "field 'mSpBankName'", NiceSpinner.class);
  }

  @Override
  public void unbind() {
    BankEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first is what makes the null check above catch a repeated call.
    this.target = null;

    target.mEtUsername = null;
    target.mEtBankCard = null;
    target.mEtBankCardAgain = null;
    target.mSpBankName = null;
  }
}
