/*
 * initData fetches the coin count and money and shows them. The button posts the typed coin count
 * to CoinExchangeApi, and on success clears the field and calls initData again so both figures
 * show the new balance.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.CoinExchangeApi;
import com.hjq.demo.http.api.CoinSummaryApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

/**
 *    desc   : 金币兑换：金币换成余额
 */
public final class CoinExchangeActivity extends AppActivity {

    private TextView mTvCoins;
    private TextView mTvMoney;
    private EditText mEtCoins;

    @Override
    protected int getLayoutId() {
        return R.layout.coin_exchange_activity;
    }

    @Override
    protected void initView() {
        mTvCoins = findViewById(R.id.tv_coin_exchange_coins);
        mTvMoney = findViewById(R.id.tv_coin_exchange_money);
        mEtCoins = findViewById(R.id.et_coin_exchange);
        // Only this view gets the listener, so onClick does not check which view was tapped.
        setOnClickListener(findViewById(R.id.tv_coin_exchange));
    }

    @Override
    protected void initData() {
        EasyHttp.get(this)
                .api(new CoinSummaryApi())
                .request(new HttpCallback<HttpData<CoinSummaryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CoinSummaryApi.Bean> data) {
                        mTvCoins.setText(data.getData().getCoins());
                        mTvMoney.setText(data.getData().getMoney());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The field's text is sent trimmed and unparsed; an empty field sends an empty string.
        EasyHttp.post(this)
                .api(new CoinExchangeApi().setCoins(mEtCoins.getText().toString().trim()))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("兑换成功");
                        mEtCoins.setText(null);
                        // Reloads both figures from the server rather than computing them here.
                        initData();
                    }
                });
    }
}
