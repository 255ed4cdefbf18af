/*
 * Looks up a single order by the id the user types and lets the user claim it. The shared list
 * layout's input row is shown and relabelled as a search box. Its action button sends the typed
 * id, and a found order becomes the only row. Tapping that row sends its order id to the claim
 * request, and after success the list is emptied.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.tbk.TBKOrderBackCheckApi;
import com.hjq.demo.http.api.tbk.TBKOrderBackFindApi;
import com.hjq.demo.http.api.tbk.TBKOrderListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.Collections;

/**
 *    desc   : 订单找回：按订单号查到订单，点击找回到自己的订单里
 */
public final class TaoBaoKeMineOrderBackActivity extends AppActivity {

    /**
     * Field for the order id. onClick reads it when the find button is pressed.
     */
    private EditText mEtOrderId;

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
        this.<TitleBar>findViewById(R.id.tb_title).setTitle(getString(R.string.mine_tbk_order_back));
        // Makes the shared list layout's input row visible; that row holds the id field and the
        // find button.
        findViewById(R.id.ll_list_input).setVisibility(View.VISIBLE);
        mEtOrderId = findViewById(R.id.et_list_input);
        mEtOrderId.setHint(R.string.tbk_order_back_hint);
        TextView find = findViewById(R.id.tv_list_action);
        find.setText(R.string.tbk_order_back_find);
        // The find button is the only view given this click listener, so onClick needs no id
        // check.
        setOnClickListener(find);
        this.<RecyclerView>findViewById(R.id.rv_list).setAdapter(mAdapter);
        // Claims the tapped row's order by its order id, not by its position.
        mAdapter.setOnItemClickListener((adapter, view, position) -> getBack(mAdapter.getItem(position).getOrderId()));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        // The typed id is trimmed and sent as it is; the server's answer decides whether an order
        // is found.
        EasyHttp.post(this)
                .api(new TBKOrderBackFindApi().setOrderId(mEtOrderId.getText().toString().trim()))
                .request(new HttpCallback<HttpData<TBKOrderListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<TBKOrderListApi.Bean> data) {
                        // A successful find shows just that order, replacing any earlier result.
                        mAdapter.setList(Collections.singletonList(data.getData()));
                    }
                });
    }

    private void getBack(String orderId) {
        EasyHttp.post(this)
                .api(new TBKOrderBackCheckApi().setOrderId(orderId))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("订单找回成功");
                        // Clearing the list removes the claimed order, so a new find is needed
                        // before another claim.
                        mAdapter.setList(null);
                    }
                });
    }
}
