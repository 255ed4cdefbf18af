package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.tbk.TBKGoodMainListApi;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodsAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 * The taoke home's first page: the goods of its floor, the first bar.
 */
public final class TaoBaoKeMainListIndexFragment extends AppFragment<HomeActivity> {

    private static final String INTENT_KEY_INFO = "info";

    public static TaoBaoKeMainListIndexFragment newInstance(TaoBaoKeMainIndexInfo info) {
        TaoBaoKeMainListIndexFragment fragment = new TaoBaoKeMainListIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    private TaoBaoKeGoodsAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.tbk_goods_list_fragment;
    }

    @Override
    protected void initView() {
        mAdapter = new TaoBaoKeGoodsAdapter(getContext());
        RecyclerView recyclerView = findViewById(R.id.rv_tbk_goods);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        TaoBaoKeMainIndexInfo info = (TaoBaoKeMainIndexInfo) requireArguments().getSerializable(INTENT_KEY_INFO);
        EasyHttp.post(this)
                .api(new TBKGoodMainListApi()
                        .setId(info.getBarList().get(0).getId())
                        .setPage(new TBKPageBean(1, 20)))
                .request(new HttpCallback<HttpData<List<TaoBaoKeGoodsInfo>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaoBaoKeGoodsInfo>> data) {
                        mAdapter.setData(data.getData());
                    }
                });
    }
}
