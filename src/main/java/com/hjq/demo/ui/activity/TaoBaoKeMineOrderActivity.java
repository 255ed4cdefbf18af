/*
 * Lists the user's rebate orders. initView attaches the adapter to the list view. initData fetches
 * the first page of up to 50 orders in one POST request and replaces the rows on success; no later
 * page is requested.
 */
package com.hjq.demo.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKOrderListApi;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 *    desc   : 我的订单（购物返利）
 */
public final class TaoBaoKeMineOrderActivity extends AppActivity {

    /**
     * Each row puts the order id and its status name together in the detail text, two spaces
     * apart, and shows the profit as the amount.
     */
    private final BaseQuickAdapter<TBKOrderListApi.Bean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<TBKOrderListApi.Bean, BaseViewHolder>(R.layout.mine_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, TBKOrderListApi.Bean item) {
                    helper.setText(R.id.tv_item_title, item.getTitle())
                            .setText(R.id.tv_item_detail, item.getOrderId() + "  " + item.getOrderStatusName())
                            .setText(R.id.tv_item_amount, item.getProfit())
                            .setText(R.id.tv_item_time, item.getCreateTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected void initView() {
        this.<TitleBar>findViewById(R.id.tb_title).setTitle(getString(R.string.mine_tbk_order));
        this.<RecyclerView>findViewById(R.id.rv_list).setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // TBKOrderListApi.Bean and this same row binding are also used by the order retrieval
        // screen, so a change to the bean affects both screens.
        EasyHttp.post(this)
                .api(new TBKOrderListApi().setPage(new TBKPageBean(1, 50)))
                .request(new HttpCallback<HttpData<List<TBKOrderListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TBKOrderListApi.Bean>> data) {
                        mAdapter.setList(data.getData());
                    }
                });
    }
}
