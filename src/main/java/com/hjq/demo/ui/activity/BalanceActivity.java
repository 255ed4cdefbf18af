/*
 * Shows the signed-in user's balance, today's income and total withdrawn, and sends withdrawal
 * requests to the first bank account the server returns. The account list loads once in initData
 * and again whenever a UserUpdateEvent arrives on the main thread. The balance loads on every
 * onResume and after each successful withdrawal. setBankAccount copies the first account's id,
 * names, code and type into fields and sets hasBankAccount. withdraw reads those fields, so it
 * uses whatever account the latest list response put there. Taps on the bank row and the two
 * record rows open other screens.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.BalanceData;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.model.params.RecordParams;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.shengjue.dqbh.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:账户余额界面
 */

public final class BalanceActivity extends MyActivity {

    public static final String KEY_USER_DETAIL_DATA = "balance_user_detail_data";
    public static final String KEY_BANK_ID = "balance_bank_id";
    public static final String KEY_BANK_NAME = "balance_bank_name";
    public static final String KEY_BANK_CODE = "balance_bank_code";

    /**
     * Starts the screen with no extras, since everything it shows is loaded from the server.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, BalanceActivity.class));
    }

    @BindView(R.id.tv_balance_balance)
    TextView mTvBalance;

    @BindView(R.id.tv_balance_today_income)
    TextView mTvIncome;

    @BindView(R.id.tv_balance_total_withdraw)
    TextView mTvWithdraw;

    @BindView(R.id.tv_balance_bank_name)
    TextView mTvBankName;

    @BindView(R.id.tv_balance_bank_card)
    TextView mTvBankCard;

    @BindView(R.id.et_balance_money)
    EditText mEtMoney;

    @BindView(R.id.btn_balance_withdraw)
    Button mBtnWithdraw;

    /**
     * These are copied from the first account in setBankAccount and sent unchanged in each
     * withdrawal request. They keep their defaults (0 or null) until a list with at least one
     * entry has loaded.
     */
    private int accountId;
    private String accountName;
    private String payName;
    private String payCode;
    private int accountType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        loadBankAccounts();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not only in initData, refreshes the figures each time the user comes back
        // from a screen opened from here.
        loadBalance();
    }

    private void loadBalance() {
        // The request is composed with RequestLifecycle.bind(this) before subscribing. Success
        // fills the three text views and failure shows the returned message as a toast.
        UserApi.getBalance(UserManager.getInstance().getUserId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<BalanceData>() {
            @Override
            public void onSuccess(BalanceData data) {
                showBalance(data);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    private void showBalance(BalanceData data) {
        // Values are turned to text with String.valueOf, not formatted. Income and total withdrawn
        // each go through a format string that takes one argument.
        mTvBalance.setText(String.valueOf(data.getBalance()));
        mTvIncome.setText(getString(R.string.ac_balance_today_income, String.valueOf(data.getIncome())));
        mTvWithdraw.setText(getString(R.string.ac_balance_total_withdraw, String.valueOf(data.getTotalCash())));

    }


    private void loadBankAccounts() {
        UserApi.getAccountList(UserManager.getInstance().getUserId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<List<UserDetailData.AccountListBean>>() {
            @Override
            public void onSuccess(List<UserDetailData.AccountListBean> data) {
                setBankAccount(data);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }


    /**
     * Stays false until a non-empty account list arrives, and withdraw refuses to send while it is
     * false.
     */
    private boolean hasBankAccount = false;

    private void setBankAccount(List<UserDetailData.AccountListBean> accounts) {
        // Only the first element is used. For a null or empty list the name view gets a prompt and
        // the card view keeps its previous text.
        if (accounts == null || accounts.size() == 0) {
            mTvBankName.setText("请先绑定银行卡后再进行提现");
            hasBankAccount = false;
        } else {
            UserDetailData.AccountListBean first = accounts.get(0);
            accountId = first.getId();
            payName = first.getPayName();
            payCode = first.getPayCode();
            accountName = first.getName();
            accountType = first.getType();
            mTvBankName.setText(payName);
            mTvBankCard.setText(payCode);
            hasBankAccount = true;
        }

        // The button is enabled in both branches, so a tap always reaches withdraw, which checks
        // hasBankAccount itself.
        mBtnWithdraw.setEnabled(true);
    }


    @OnClick({R.id.view_balance_bank, R.id.btn_balance_withdraw, R.id.sb_balance_income_record,
            R.id.sb_balance_withdraw_record})
    protected void OnClick(View view) {
        // Each of the four bound ids maps to one action. Any other id falls through with no
        // effect.
        switch (view.getId()) {

            case R.id.view_balance_bank:
                BankEditActivity.start(this);
                break;
            case R.id.btn_balance_withdraw:
                withdraw();
                break;
            case R.id.sb_balance_income_record:
                IncomeDetailActivity.start(this);
                break;
            case R.id.sb_balance_withdraw_record:
                WithdrawActivity.start(this);
                break;
        }
    }

    /**
     * Checks run in order: card bound, amount not empty, amount a number of at least 1. For
     * example, "." and "0.99" are refused while "1" and "1.00" pass. The text is sent exactly as
     * typed, not the parsed float.
     */
    private void withdraw() {
        if (!hasBankAccount) {
            toast("请先绑定银行卡再进行提现");
            return;
        }

        if (TextUtils.isEmpty(mEtMoney.getText().toString())) {
            toast("请输入提现金额");
            return;
        }
        try {
            if (Float.parseFloat(mEtMoney.getText().toString()) < 1) {
                toast("提现金额不能小于1元");
                return;
            }
        } catch (NumberFormatException e) {
            toast("请输入提现金额");
            return;
        }

        // Both callbacks below hide the loading indicator again, one directly in onFail and one
        // through onWithdrawSuccess.
        showLoading();

        RecordParams params = new RecordParams();
        params.setCash(mEtMoney.getText().toString());
        params.setAccountId(accountId);
        params.setName(accountName);
        // Account fields come from setBankAccount, while the user id and phone are read from
        // UserManager when the request is built.
        params.setUserId(UserManager.getInstance().getUserId());
        params.setPayName(payName);
        params.setPayCode(payCode);
        params.setPhone(UserManager.getInstance().getPhone());
        params.setAccountType(accountType);
        UserApi.withdraw(params).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                onWithdrawSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                toast(msg);
            }
        });

    }


    /**
     * Empties the amount field and reloads the balance so the shown figures include the new
     * request. The returned integer is not read.
     */
    private void onWithdrawSuccess(Integer data) {
        toast("提现申请成功");
        mEtMoney.setText("");
        hideLoading();
        loadBalance();
    }

    // ---------------------------------   user event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUpdateEvent(UserUpdateEvent event) {
        // Reloads the account list so that a card just added in BankEditActivity, which posts this
        // event, replaces the fields withdraw sends.
        loadBankAccounts();
    }

}
