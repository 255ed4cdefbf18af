/*
 * Lets the user bind a bank card. It loads bank names from a category request into a spinner,
 * checks the form when the title bar's right button is pressed, and sends an add-payment request.
 * The spinner listener stores the chosen name in selectedBankName, which stays null until an item
 * is picked, so validation stops there until then. On success it posts a UserUpdateEvent, which
 * BalanceActivity handles by reloading its account list, and closes.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.BindView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.CategoryData;
import com.hjq.demo.model.params.AddPaymentParams;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.UserUpdateEvent;
import com.hjq.demo.widget.spinner.NiceSpinner;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @description:编辑银行信息
 */

public final class BankEditActivity extends MyActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BankEditActivity.class));
    }

    @BindView(R.id.et_bank_edit_bank_username)
    EditText mEtUsername;

    @BindView(R.id.et_bank_edit_bank_card)
    EditText mEtBankCard;

    @BindView(R.id.et_bank_edit_bank_card_again)
    EditText mEtBankCardAgain;

    @BindView(R.id.sp_bank_edit_bank_name)
    NiceSpinner mSpBankName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_edit;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // The listener reads bankNames by the reported position, so it relies on the spinner's
        // positions following that list's order.
        mSpBankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedBankName = bankNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Filled by setBankNames, with each name trimmed before it is added.
     */
    private ArrayList<String> bankNames = new ArrayList<>();


    @Override
    protected void initData() {
        ApiClient.getCategory("BANK").compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<CategoryData>() {
            @Override
            public void onSuccess(CategoryData data) {
                setBankNames(data);
            }

            @Override
            public void onFail(String msg) {
                toast(msg);
            }
        });
    }

    private void setBankNames(CategoryData data) {

        // Names are appended to the existing list and then attached. The prompt text is set after
        // attaching so it shows before any bank is chosen.
        for (CategoryData.categroyBean cate : data.getBANK()) {
            bankNames.add(cate.getName().trim());

        }
        mSpBankName.attachDataSource(bankNames);
        mSpBankName.setTextInternal("请选择绑定的银行");

    }

    private String selectedBankName;


    @Override
    public void onRightClick(View view) {
        // Checks run in order: bank chosen, name filled, both card fields filled, card fields
        // equal. The first failure shows a toast and returns without a request.
        if (TextUtils.isEmpty(selectedBankName)) {
            toast("请选择银行名称");
            return;
        }
        if (TextUtils.isEmpty(mEtUsername.getText().toString())) {
            toast("请输入姓名");
            return;
        }

        String numberOne = mEtBankCard.getText().toString();
        String numberTwo = mEtBankCardAgain.getText().toString();

        if (TextUtils.isEmpty(numberOne) || TextUtils.isEmpty(numberTwo)) {
            toast("请输入卡号");
            return;
        }

        // This is an exact string comparison, so the two entries must match character for
        // character, including spaces.
        if (!numberOne.equals(numberTwo)) {
            toast("两次输入的卡号不一致");
            return;
        }

        AddPaymentParams params = new AddPaymentParams();
        params.setPayCode(mEtBankCard.getText().toString());
        params.setPayName(selectedBankName);
        params.setName(mEtUsername.getText().toString());
        // Type is fixed at 1 for this form, and the card number is sent exactly as typed.
        params.setType(1);
        params.setUserId(UserManager.getInstance().getUserId());

        UserApi.addPayment(params).compose(RequestLifecycle.bind(this)).
                subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        onSaveSuccess(data);
                    }

                    @Override
                    public void onFail(String msg) {
                        toast(msg);
                    }
                });

    }

    private void onSaveSuccess(Integer data) {
        // Posting before finish lets subscribers such as BalanceActivity reload their data. The
        // returned integer is not read.
        EventBus.getDefault().post(new UserUpdateEvent());
        finish();
    }
}
