/*
 * Shows four shopping-rebate income figures: the total, today's, this month's and last month's.
 * start puts the figures a caller already has into the intent. initData reads them back and fills
 * the screen at once when they are present; otherwise it fetches them with one GET request and
 * fills the screen on success.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKBalanceSummaryApi;
import com.hjq.demo.http.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 *    desc   : 购物返利收益：累计、今日、本月、上月
 */
public final class TaoBaoKeBalanceActivity extends AppActivity {

    /**
     * Intent extra key. start writes it and initData reads it, so both must use this same
     * constant.
     */
    private static final String INTENT_KEY_INFO = "info";

    /** The figures the caller already has; without them (null) the screen asks the server. */
    public static void start(Context context, TaoBaoKeBalanceInfo info) {
        Intent intent = new Intent(context, TaoBaoKeBalanceActivity.class);
        intent.putExtra(INTENT_KEY_INFO, info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tbk_balance_activity;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The extra was stored as a Serializable, so it is read back the same way. A launch
        // without it, or with null, gives null here.
        TaoBaoKeBalanceInfo info = (TaoBaoKeBalanceInfo) getIntent().getSerializableExtra(INTENT_KEY_INFO);
        if (info != null) {
            show(info);
            return;
        }
        EasyHttp.get(this)
                .api(new TBKBalanceSummaryApi())
                .request(new HttpCallback<HttpData<TaoBaoKeBalanceInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<TaoBaoKeBalanceInfo> data) {
                        show(data.getData());
                    }
                });
    }

    /**
     * Writes each getter's value straight into its text view. It is called either with the
     * intent's figures or with the response data.
     */
    private void show(TaoBaoKeBalanceInfo info) {
        this.<TextView>findViewById(R.id.tv_tbk_balance_total).setText(info.getTotal());
        this.<TextView>findViewById(R.id.tv_tbk_balance_today).setText(info.getTodayIncome());
        this.<TextView>findViewById(R.id.tv_tbk_balance_month).setText(info.getMonthIncome());
        this.<TextView>findViewById(R.id.tv_tbk_balance_last_month).setText(info.getLastMonthIncome());
    }
}
