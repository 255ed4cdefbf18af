/*
 * Runs the withdrawal screen. It loads the balance, the way amounts may be chosen, and the WeChat
 * and Alipay bind states from the server, then lets the user pick a destination and withdraw
 * either a preset tile amount or a typed amount. initView wires the views, the typed-amount
 * watcher and the preset grid; initData then starts the ad setup and four independent GET
 * requests, each of which writes its own shared fields (mAmount, isBind/mName,
 * isAlipayBind/mAlipayName, mDataList) and refreshes only its own views. WeChat binding runs
 * through ShareHelper authorization, then a confirm dialog, then a bind POST; Alipay binding runs
 * in a separate activity whose result triggers a re-query. A successful withdrawal clears the
 * input, reloads the balance and opens the success screen with the account name for the chosen
 * mode, while any loaded ad objects are released in onDestroy.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.AdStrategyApi;
import com.hjq.demo.http.api.BalanceApi;
import com.hjq.demo.http.api.WeChatBindApi;
import com.hjq.demo.http.api.WithdrawAddApi;
import com.hjq.demo.http.api.WithdrawAlipayBindInfoApi;
import com.hjq.demo.http.api.WithdrawBindInfoApi;
import com.hjq.demo.http.api.WithdrawMoneyFormatApi;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.http.model.HttpData;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.widget.ClearEditText;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.bar.OnTitleBarListener;
import app.promo.UserStore;
import com.hjq.dialog.MessageDialog;
import app.kit.main.util.AdReporter;
import app.kit.main.util.MoneyCalculator;
import app.kit.main.util.MoneyFormat;
import app.kit.main.widget.AmountInputFilter;
import app.kit.share.ShareContract;
import app.kit.share.ShareHelper;
import app.kit.share.SharePlatform;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides being the screen, the activity is its own listener for WeChat authorization results,
 * title bar clicks and results from the Alipay bind activity.
 */
public final class WithdrawActivity extends AppActivity
        implements ShareContract.Listener, OnTitleBarListener, BaseActivity.OnActivityCallback {

    /**
     * Alipay header views, written only by changeHeaderAlipayBindStatus.
     */
    private TextView mTvWithdrawAliName, mTvWithdrawAliDesc;
    private ShapeTextView mTvWithdrawAliBind;

    /**
     * Rows the user taps to pick the destination; onClick maps them to mode 2 or 3.
     */
    private LinearLayout mLlWithdrawAlipay, mLlWithdrawWechat;
    /**
     * Radio icons whose two drawables onClick swaps to mark the selected row.
     */
    private ImageView mIvWithdrawAlipay, mIvWithdrawWechat;

    /**
     * Destination code sent as the withdrawal type: 2 is Alipay and 3 is WeChat, as onClick and
     * the tile dialog use them. It starts at 3, so WeChat is the destination until the Alipay row
     * is tapped.
     */
    private int mCurrentWithdrawMode = 3;

    /**
     * Grid of preset amounts; requestMoneyFormatData decides whether it, the typed-input block, or
     * both are visible.
     */
    private RecyclerView mRv;
    /**
     * WeChat header views, written only by changeHeaderWXBindStatus.
     */
    private TextView mTvDesc, mTvName;
    private ShapeTextView mTvBind;
    private LinearLayout mLlInput;
    private ClearEditText mEtInput;
    /**
     * mTvAmountOverload replaces mLlAmount while the typed amount exceeds the balance, and
     * mTvConfirm is enabled only for a non-empty amount within the balance.
     */
    private TextView mTvWithdrawAll, mTvAmountOverload, mTvConfirm;
    private LinearLayout mLlAmount;
    private TextView mTvAmount;

    /**
     * WeChat bind state from the last requestWXBindInfo response; onClick uses it to choose
     * between the change dialog and a direct authorization.
     */
    private boolean isBind;
    /**
     * Alipay bind state from the last requestAlipayBindInfo response.
     */
    private boolean isAlipayBind;
    /**
     * Account names passed to the success screen, mName for mode 3 and mAlipayName for mode 2.
     */
    private String mName, mAlipayName;
    /**
     * Balance as a decimal string, compared through MoneyCalculator rather than parsed. It starts
     * at "0", so until requestBalance answers, any non-zero typed amount counts as over the
     * balance and the fill-all button toasts instead of filling.
     */
    private String mAmount = "0";

    /**
     * 广告相关
     */
    private FrameLayout mExpressContainer;
    /**
     * Ad config taken from the stored strategy in initAd; every ad callback reads its position and
     * tag, so the load methods run only after initAd has set it.
     */
    private AdStrategyApi.Bean.ADBean mAdBean;
    private String mAdCode;
    /**
     * Ad objects are kept in fields so onDestroy can destroy whichever one was created.
     */
    private GMBannerAd mGMBannerViewAd;
    private GMNativeAd mGMFeedAd;
    private GMUnifiedNativeAd mGMUnifiedAdNative;

    /**
     * The adapter is built over mDataList itself, so the list must be changed in place and then
     * notified, not replaced.
     */
    private WithdrawMoneyAdapter mAdapter;
    private ArrayList<String> mDataList = new ArrayList<>();

    /**
     * Shown after authorization succeeds, asking the user to confirm binding the authorized
     * account's nickname; confirming posts the profile through bind.
     */
    private void showBindWxDialog(ShareContract.Info info) {
        new MessageDialog.Builder(this)
                .setTitle("绑定微信")
                .setMessage("是否绑定微信：" + info.getNickName())
                .setCancel("取消")
                .setConfirm("绑定")
                .setListener(dialog -> confirmWechatBind(info, dialog))
                .show();
    }

    /**
     * Confirming here runs authorization again; the new account then goes through onSucceed and
     * showBindWxDialog, so the user confirms twice before the bind request is sent.
     */
    private void showBindChangeDialog() {
        new MessageDialog.Builder(this)
                .setTitle("更改绑定微信")
                .setMessage("是否更改绑定微信")
                .setCancel("取消")
                .setConfirm("绑定")
                .setListener(this::startWechatBind)
                .show();


    }

    /**
     * The dialog parameter is there only so this fits the dialog listener as a method reference;
     * the result comes back through this activity's ShareContract callbacks.
     */
    private void startWechatBind(Dialog dialog) {
        ShareHelper.authorize(this, SharePlatform.WECHAT, this);
    }

    private void confirmWechatBind(ShareContract.Info info, Dialog dialog) {

        bind(info);

    }

    /**
     * Posts the authorized profile fields to the bind API. On success it re-queries the bind state
     * instead of setting isBind locally, so the header shows the server's name, and it writes the
     * new nickname into the stored user data.
     */
    private void bind(final ShareContract.Info info) {
        EasyHttp.post(this)
                .api(new WeChatBindApi().setAccessToken(info.getAccessToken())
                        .setHeaderUrl(info.getHeaderUrl())
                        .setNickName(info.getNickName())
                        .setOpenId(info.getOpenId())
                        .setUnionId(info.getUnionId()).setSex(info.getSex()))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("微信绑定成功");
                        requestWXBindInfo();

                        // Read-modify-write of the stored user object, so only the nickname
                        // changes and the other stored fields are written back as they were.
                        UserData userData = UserStore.getInstance().getUserData();
                        userData.setNickName(info.getNickName());
                        UserStore.getInstance().setUserData(userData);
                    }
                });
    }

    /**
     * Opens this screen from any context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdraw_activity;
    }

    /**
     * Fetches the Alipay bind state; a response with no data leaves the previous flag, name and
     * header untouched.
     */
    private void requestAlipayBindInfo() {
        EasyHttp.get(this)
                .api(new WithdrawAlipayBindInfoApi())
                .request(new HttpCallback<HttpData<WithdrawAlipayBindInfoApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WithdrawAlipayBindInfoApi.Bean> data) {
                        if (data.getData() != null) {
                            isAlipayBind = data.getData().isBind();
                            mAlipayName = data.getData().getName();
                            changeHeaderAlipayBindStatus();
                        }

                    }
                });
    }

    /**
     * Fetches the balance into mAmount and shows it formatted. It runs at startup and again after
     * each successful withdrawal.
     */
    private void requestBalance() {
        EasyHttp.get(this)
                .api(new BalanceApi())
                .request(new HttpCallback<HttpData<BalanceApi.Bean>>(WithdrawActivity.this) {
                    @Override
                    public void onSucceed(HttpData<BalanceApi.Bean> data) {
                        if (data.getData() != null) {
                            mAmount = data.getData().getBalance();
                            mTvAmount.setText(MoneyFormat.format(mAmount));
                        }
                    }
                });
    }

    /**
     * Applies the server's amount mode: type 1 shows only the preset grid, 2 only the typed input,
     * and 3 both; any other type leaves visibility unchanged. The preset list is replaced only
     * when the response carries one, so a null list keeps the current tiles.
     */
    private void requestMoneyFormatData() {
        EasyHttp.get(this).api(new WithdrawMoneyFormatApi())
                .request(new HttpCallback<HttpData<WithdrawMoneyFormatApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WithdrawMoneyFormatApi.Bean> data) {
                        if (data.getData() != null) {
                            if (data.getData().getType() == 1) {
                                mRv.setVisibility(View.VISIBLE);
                                mLlInput.setVisibility(View.GONE);
                            } else if (data.getData().getType() == 2) {
                                mRv.setVisibility(View.GONE);
                                mLlInput.setVisibility(View.VISIBLE);
                            } else if (data.getData().getType() == 3) {
                                mRv.setVisibility(View.VISIBLE);
                                mLlInput.setVisibility(View.VISIBLE);
                            }

                            if (data.getData().getPracticalValueList() != null) {
                                // The list is cleared and refilled in place because the adapter
                                // holds this same list instance.
                                mDataList.clear();
                                mDataList.addAll(data.getData().getPracticalValueList());
                                mAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                });
    }

    /**
     * Fetches the WeChat bind state and name, then redraws the header. It is also called after a
     * successful bind to pick up the server's view.
     */
    private void requestWXBindInfo() {
        EasyHttp.get(this).api(new WithdrawBindInfoApi()).request(new HttpCallback<HttpData<WithdrawBindInfoApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<WithdrawBindInfoApi.Bean> data) {
                if (data.getData() != null) {
                    isBind = data.getData().isBind();
                    mName = data.getData().getName();
                    changeHeaderWXBindStatus();
                }

            }
        });
    }

    /**
     * Bound: shows the Alipay name and hides the bind button with INVISIBLE, which keeps its
     * layout space. Unbound: shows prompt text and makes the button visible.
     */
    private void changeHeaderAlipayBindStatus() {
        if (isAlipayBind) {
            mTvWithdrawAliName.setText(mAlipayName);
            mTvWithdrawAliDesc.setText("提现到绑定的支付宝账号");
            mTvWithdrawAliBind.setVisibility(View.INVISIBLE);
        } else {
            mTvWithdrawAliName.setText("您还未绑定支付宝账号");
            mTvWithdrawAliDesc.setText("绑定支付宝账号可用于提现");
            mTvWithdrawAliBind.setText("去绑定");
            mTvWithdrawAliBind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as the Alipay header. When bound, the button gets the change label but is made
     * INVISIBLE, so the row keeps its layout.
     */
    private void changeHeaderWXBindStatus() {
        if (isBind) {
            mTvName.setText(mName);
            mTvDesc.setText("提现到绑定微信账号");
            mTvBind.setText("更换");
            mTvBind.setVisibility(View.INVISIBLE);
        } else {
            mTvName.setText("您还未绑定微信号");
            mTvDesc.setText("绑定微信号可用于登录及提现");
            mTvBind.setText("去绑定");
            mTvBind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Refreshes Alipay state only for result code RESULT_BOUND. The returned intent is not read; the
     * server is queried again instead.
     */
    @Override
    public void onActivityResult(int resultCode, @Nullable Intent data) {
        if (resultCode == WithdrawBindAlipayActivity.RESULT_BOUND) {
            requestAlipayBindInfo();
        }
    }

    @Override
    public void initView() {
        // Every view used by the request callbacks and onClick is looked up here.
        mTvWithdrawAliName = findViewById(R.id.tv_withdraw_ali_name);
        mTvWithdrawAliDesc = findViewById(R.id.tv_withdraw_ali_desc);
        mTvWithdrawAliBind = findViewById(R.id.tv_withdraw_ali_bind);
        mLlWithdrawAlipay = findViewById(R.id.ll_withdraw_alipay);
        mIvWithdrawAlipay = findViewById(R.id.iv_withdraw_alipay);
        mLlWithdrawWechat = findViewById(R.id.ll_withdraw_wechat);
        mIvWithdrawWechat = findViewById(R.id.iv_withdraw_wechat);

        mRv = findViewById(R.id.rv);
        mTvName = findViewById(R.id.tv_withdraw_name);
        mTvDesc = findViewById(R.id.tv_withdraw_desc);
        mTvBind = findViewById(R.id.tv_withdraw_bind);
        mLlInput = findViewById(R.id.ll_input);
        mEtInput = findViewById(R.id.et_withdraw_input);
        mLlAmount = findViewById(R.id.ll_withdraw_amount);
        mTvAmount = findViewById(R.id.tv_withdraw_amount);
        mTvWithdrawAll = findViewById(R.id.tv_withdraw_all);
        mTvAmountOverload = findViewById(R.id.tv_withdraw_amount_overload);
        mTvConfirm = findViewById(R.id.tv_withdraw_confirm);
        mExpressContainer = findViewById(R.id.fl_container);

        // Typed text first passes AmountInputFilter, and the watcher below then checks the
        // accepted text against the balance.
        mEtInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-evaluates after every edit, including programmatic setText calls. For example,
            // with mAmount "10.00", typing "12" compares greater, so the overload text shows and
            // confirm is disabled; "8" compares lower, so the balance row shows and confirm is
            // enabled; and clearing the field shows the balance row but disables confirm.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    if (MoneyCalculator.compare(s.toString(), mAmount) > 0) {
                        mLlAmount.setVisibility(View.INVISIBLE);
                        mTvAmountOverload.setVisibility(View.VISIBLE);
                        mTvConfirm.setEnabled(false);
                    } else {
                        mLlAmount.setVisibility(View.VISIBLE);
                        mTvAmountOverload.setVisibility(View.GONE);
                        mTvConfirm.setEnabled(true);
                    }
                } else {
                    mLlAmount.setVisibility(View.VISIBLE);
                    mTvAmountOverload.setVisibility(View.GONE);
                    mTvConfirm.setEnabled(false);
                }
            }
        });

        // Presets are laid out four per row.
        mRv.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new WithdrawMoneyAdapter(mDataList);
        mRv.setAdapter(mAdapter);

        // A tile click asks for confirmation with the destination label and tile amount, then
        // withdraws that tile string directly. This path does not go through the zero and
        // trailing-dot checks that the confirm button applies to typed input.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The label is picked from the mode at click time; mode 2 gives the Alipay label
                // and 3 the WeChat label.
                String withdrawMode = null;
                switch (mCurrentWithdrawMode) {
                    case 2:
                        withdrawMode = "支付宝";
                        break;
                    case 3:
                        withdrawMode = "微信";
                        break;
                    default:
                }

                // The amount is captured when the tile is clicked, so the dialog's confirm uses
                // that value even if the list is refreshed while the dialog is open.
                String amount = mDataList.get(position);
                new MessageDialog.Builder(WithdrawActivity.this)
                        .setTitle("提现提示")
                        .setMessage("是否确认提现到" + withdrawMode + amount + "元")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                withdraw(amount);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                                MessageDialog.OnListener.super.onCancel(dialog);
                            }
                        })
                        .show();
            }
        });

        // Every click is routed to onClick, which compares the view against these fields.
        setOnClickListener(mTvWithdrawAliBind, mTvBind, mTvWithdrawAll, mTvConfirm, mLlWithdrawAlipay, mLlWithdrawWechat);
    }

    /**
     * Posts the current mode and the amount string as given. On success the mode is read again to
     * decide which account name goes to the success screen.
     */
    private void withdraw(String amount) {
        EasyHttp.post(this)
                .api(new WithdrawAddApi()
                        .setType(mCurrentWithdrawMode)
                        .setAmount(amount))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("申请成功");
                        // Clearing the input runs the watcher's empty branch, which disables
                        // confirm again.
                        mEtInput.setText("");

                        // The balance is re-fetched rather than reduced locally, so the shown
                        // value and mAmount match the server.
                        requestBalance();

                        // Mode 2 passes the Alipay name and mode 3 the WeChat name; any other mode
                        // opens no success screen.
                        switch (mCurrentWithdrawMode) {
                            case 2:
                                WithdrawSuccessActivity.start(WithdrawActivity.this, mCurrentWithdrawMode, mAlipayName, amount);
                                break;
                            case 3:
                                WithdrawSuccessActivity.start(WithdrawActivity.this, mCurrentWithdrawMode, mName, amount);
                                break;
                                default:
                        }

                    }
                });
    }

    /**
     * The ad is set up first. The four requests are independent, and their responses may arrive
     * in any order because each updates only its own views.
     */
    @Override
    public void initData() {
        initAd();
        requestBalance();
        requestMoneyFormatData();
        requestWXBindInfo();
        requestAlipayBindInfo();
    }

    /**
     * Handles all clicks registered in initView.
     */
    @Override
    public void onClick(View view) {
        if (view == mTvWithdrawAliBind) {
            // Passing this as the callback routes the bind activity's result to onActivityResult,
            // which re-queries Alipay state.
            startActivityForResult(new Intent(this, WithdrawBindAlipayActivity.class), this);
        } else if (view == mTvBind) {
            // A bound account is asked to confirm the change first; an unbound one goes straight
            // to authorization.
            if (isBind) {
                showBindChangeDialog();
            } else {
                ShareHelper.authorize(this, SharePlatform.WECHAT, this);
            }
        } else if (view == mTvWithdrawAll) {
            // With a non-zero balance it fills the input with the full balance. The watcher then
            // compares equal rather than greater, so confirm becomes enabled.
            if (MoneyCalculator.compare(mAmount, "0") == 0) {
                toast("当前可提现余额为0");
            } else {
                mEtInput.setText(mAmount);
            }
        } else if (view == mTvConfirm) {
            // Typed input is rejected when it equals zero or ends with a dot, so "12." is refused.
            // Empty input is normally unreachable here because the watcher disables confirm.
            String input = mEtInput.getText().toString();
            if (MoneyCalculator.compare(input, "0") == 0) {
                toast("提现金额不能为0");
            } else if (input.endsWith(".")) {
                toast("提现金额不能以小数点结尾");
            } else {
                withdraw(input);
            }
        } else if (view == mLlWithdrawAlipay) {
            // Swaps the two icon drawables so only the tapped row looks selected, and switches the
            // mode that later withdrawals send.
            mIvWithdrawAlipay.setImageResource(R.drawable.danxuan2);
            mIvWithdrawWechat.setImageResource(R.drawable.danxuan1);
            mCurrentWithdrawMode = 2;
        } else if (view == mLlWithdrawWechat) {
            mIvWithdrawAlipay.setImageResource(R.drawable.danxuan1);
            mIvWithdrawWechat.setImageResource(R.drawable.danxuan2);
            mCurrentWithdrawMode = 3;
        }
    }

    /**
     * Authorization success for both a first bind and a change ends here, and the user is asked to
     * confirm the account.
     */
    @Override
    public void onSucceed(SharePlatform platform, ShareContract.Info info) {
        showBindWxDialog(info);

    }

    @Override
    public void onError(SharePlatform platform, Throwable t) {
        // The toast shows the platform name and the error's message.
        toast("platform:" + platform.name() + " message:" + t.getMessage());
    }

    @Override
    public void onCancel(SharePlatform shareMedia) {
        ShareContract.Listener.super.onCancel(shareMedia);
    }

    @Override
    public void onStart(SharePlatform shareMedia) {
        ShareContract.Listener.super.onStart(shareMedia);
    }

    /**
     * The title bar's right action opens the withdrawal list.
     */
    @Override
    public void onRightClick(View v) {
        WithdrawListActivity.start(this);
    }

    /**
     * At most one ad type is loaded, and the feed ad exists only after a successful native load,
     * so each object is null-checked before it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mGMBannerViewAd != null) {
            mGMBannerViewAd.destroy();
        }
        if (mGMFeedAd != null) {
            mGMFeedAd.destroy();
        }
        if (mGMUnifiedAdNative != null) {
            mGMUnifiedAdNative.destroy();
        }

    }

    /**
     * Reads the ad strategy held by AdReporter and loads an ad only when the config names the one
     * platform string checked below. Ad type 102 loads a banner, 103 loads a native express ad,
     * and any other type loads nothing.
     */
    private void initAd() {
        if (AdReporter.getStrategy() != null) {
            if (AdReporter.getStrategy().getAdBean() != null) {
                mAdCode = AdReporter.getStrategy().getAdBean().getCodeId();
                mAdBean = AdReporter.getStrategy().getAdBean();
                if ("GM_BYTE_DANCE".equals(mAdBean.getPlatform())) {
                    switch (mAdBean.getAdType()) {
                        case 102:
                            loadGMBannerAd();
                            break;
                        case 103:
                            loadGMExpressAd();
                            break;
                        default:
                    }

                }
            }

        }

    }

    /**
     * Sets the banner listener before loading so show, click and show-failure events are reported
     * with the ad's code, position and tag under codes 5, 2 and 6; closing the banner hides the
     * container.
     */
    private void loadGMBannerAd() {
        mGMBannerViewAd = new GMBannerAd(this, mAdCode);
        mGMBannerViewAd.setAdBannerListener(new GMBannerAdListener() {
            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                if (mExpressContainer != null) {
                    mExpressContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdClicked() {
                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 2);
            }

            @Override
            public void onAdShow() {
                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 5);
            }

            @Override
            public void onAdShowFail(@NonNull AdError adError) {
                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 6);
            }
        });

        // Width comes from ScreenUtils as a pixel value and is cast to int for the image size,
        // with 120 as the height.
        float expectExpressWidth = ScreenUtils.getScreenWidth();
        GMAdSlotBanner adSlotBanner = new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize((int) expectExpressWidth, 120)
                .setRefreshTime(30)
                .setDownloadType(1)
                .setAllowShowCloseBtn(true)
                .build();
        // On load the event is reported under code 0, the container is cleared, and the banner
        // view is added and shown only if the SDK returns one.
        mGMBannerViewAd.loadAd(adSlotBanner, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 0);
                if (mExpressContainer != null) {
                    //展示banner广告后再获取view加入到容器中
                    mExpressContainer.removeAllViews();

                    if (mGMBannerViewAd != null) {
                        View bannerView = mGMBannerViewAd.getBannerView();
                        if (bannerView != null) {
                            mExpressContainer.addView(bannerView);
                            mExpressContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // Load failure reports code 1 with the SDK error code and message, then empties
                // the container.
                AdReporter.reportFail(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 1, adError.code, adError.message);
                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                }
            }
        });
    }

    /**
     * Requests one native express ad. Its logo is pinned at 40 by 13 dp in the top-right corner,
     * and its width is the screen width in dp as returned by UIUtils.
     */
    private void loadGMExpressAd() {
        mGMUnifiedAdNative = new GMUnifiedNativeAd(this, mAdCode);
        // The logo size is converted from dp to pixels because FrameLayout.LayoutParams takes
        // pixel dimensions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ConvertUtils.dp2px(40.0F), ConvertUtils.dp2px(13.0F), Gravity.TOP | Gravity.RIGHT);
        GMAdSlotGDTOption.Builder gdtOptionBuilder = GMAdOptionUtil.getGMAdSlotGDTOption().setNativeAdLogoParams(params);
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(gdtOptionBuilder.build())
                .setAdStyleType(5)
                .setImageAdSize((int) UIUtils.getScreenWidthDp(getApplicationContext()), 0)
                .setAdCount(1)
                .build();
        mGMUnifiedAdNative.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<GMNativeAd> ads) {
                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 0);
                if (mExpressContainer != null) {
                    //展示feed广告后再获取view加入到容器中
                    mExpressContainer.removeAllViews();

                    // Only the first returned ad is used; it is kept in mGMFeedAd so onDestroy can
                    // release it.
                    if (ads != null && !ads.isEmpty()) {
                        mGMFeedAd = ads.get(0);
                        // A dislike callback is set only when the ad supports one; choosing a
                        // dislike reason clears and hides the container.
                        if (mGMFeedAd.hasDislike()) {
                            mGMFeedAd.setDislikeCallback(WithdrawActivity.this, new GMDislikeCallback() {
                                @Override
                                public void onSelected(int position, @Nullable String value) {
                                    if (mExpressContainer != null) {
                                        mExpressContainer.removeAllViews();
                                        mExpressContainer.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }

                                @Override
                                public void onRefuse() {

                                }

                                @Override
                                public void onShow() {

                                }
                            });
                        }

                        // The listener must be set before render() so the render result is
                        // received. Show and click are reported under codes 5 and 2.
                        mGMFeedAd.setNativeAdListener(new GMNativeExpressAdListener() {
                            @Override
                            public void onAdShow() {
                                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 5);
                            }

                            @Override
                            public void onAdClick() {
                                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 2);
                            }

                            @Override
                            public void onRenderSuccess(float width, float height) {
                                // Render success reports code 3, then swaps the container's
                                // contents for the express view at full width and wrapped height.
                                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 3);
                                if (mExpressContainer != null) {
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                    mExpressContainer.removeAllViews();
                                    mExpressContainer.addView(mGMFeedAd.getExpressView(), layoutParams);
                                    mExpressContainer.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                // Render failure reports code 4 and leaves the container as it is.
                                AdReporter.report(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 4);
                            }
                        });
                        // Starts rendering; the outcome arrives in onRenderSuccess or onRenderFail
                        // above.
                        mGMFeedAd.render();
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // Load failure reports code 1 with the SDK error, then clears and hides the
                // container.
                AdReporter.reportFail(WithdrawActivity.this, mAdCode, mAdBean.getPosition(), mAdBean.getAdTag(), 1, adError.code, adError.message);

                if (mExpressContainer != null) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Grid adapter over the preset amount strings; each cell uses the item_withdrwa_money_format
     * layout.
     */
    public class WithdrawMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public WithdrawMoneyAdapter(@Nullable List<String> data) {
            super(R.layout.item_withdrwa_money_format, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, String item) {
            // Shows the amount string as given, followed by the currency unit text.
            helper.setText(R.id.tv_item_amount, item + "元");
        }
    }
}
