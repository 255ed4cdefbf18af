package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.tbk.TBKGoodOtherListApi;
import com.hjq.demo.http.api.tbk.TBKGoodOtherSecondListApi;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.entity.TaoBaoKeMainBar;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodsAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A page of the taoke home for one bar: the goods of its category, from the home's own list or,
 * for a platform's bar, from that platform's list.
 */
public final class TaoBaoKeMainListOtherFragment extends AppFragment<HomeActivity> {

    private static final String INTENT_KEY_BAR = "bar";

    public static TaoBaoKeMainListOtherFragment newInstance(TaoBaoKeMainBar bar) {
        TaoBaoKeMainListOtherFragment fragment = new TaoBaoKeMainListOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY_BAR, bar);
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
        TaoBaoKeMainBar bar = (TaoBaoKeMainBar) requireArguments().getSerializable(INTENT_KEY_BAR);
        TBKPageBean page = new TBKPageBean(mPageNum, PAGE_SIZE);
        IRequestApi api;
        if (TextUtils.isEmpty(bar.getPlatform())) {
            api = new TBKGoodOtherListApi().setId(bar.getId())
                    .setSourceByKind("bar", bar.getCidType(), bar.getCid()).setPage(page);
        } else {
            api = new TBKGoodOtherSecondListApi().setPlatform(bar.getPlatform()).setId(bar.getId())
                    .setCidType(bar.getCidType()).setCid(bar.getCid()).setPage(page);
        }
        EasyHttp.post(this).api(api)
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
