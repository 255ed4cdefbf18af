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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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

    /** Goods a page holds; a shorter page is the last. */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout mRefreshLayout;
    private TaoBaoKeGoodsAdapter mAdapter;
    /** The number of the page loaded last, from 1. */
    private int mPageNum = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.tbk_goods_list_fragment;
    }

    @Override
    protected void initView() {
        mAdapter = new TaoBaoKeGoodsAdapter(getContext());
        RecyclerView recyclerView = findViewById(R.id.rv_tbk_goods);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout = findViewById(R.id.srl_tbk_goods);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPageNum++;
            initData();
        });
    }

    @Override
    protected void initData() {
        TaoBaoKeMainIndexInfo info = (TaoBaoKeMainIndexInfo) requireArguments().getSerializable(INTENT_KEY_INFO);
        EasyHttp.post(this)
                .api(new TBKGoodMainListApi()
                        .setId(info.getBarList().get(0).getId())
                        .setPage(new TBKPageBean(mPageNum, PAGE_SIZE)))
                .request(new HttpCallback<HttpData<List<TaoBaoKeGoodsInfo>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaoBaoKeGoodsInfo>> data) {
                        if (mPageNum == 1) {
                            mAdapter.setData(data.getData());
                        } else {
                            mAdapter.addData(data.getData());
                        }
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setNoMoreData(data.getData().size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }
}
