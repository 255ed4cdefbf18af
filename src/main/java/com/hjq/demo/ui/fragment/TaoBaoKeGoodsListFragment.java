package com.hjq.demo.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.tbk.TBKPageBean;
import com.hjq.demo.http.entity.TaoBaoKeGoodsInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.adapter.TaoBaoKeGoodsAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * A page of the taoke home: goods a page at a time, the next when the list's end is reached,
 * none after a short page. Each page says which list it asks for.
 */
public abstract class TaoBaoKeGoodsListFragment extends AppFragment<HomeActivity> {

    /** Goods a page holds; a shorter page is the last. */
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout mRefreshLayout;
    private TaoBaoKeGoodsAdapter mAdapter;
    /** The number of the page loaded last, from 1. */
    private int mPageNum = 1;

    /** The request for this page of the goods. */
    protected abstract IRequestApi getGoodsApi(TBKPageBean page);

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
        EasyHttp.post(this)
                .api(getGoodsApi(new TBKPageBean(mPageNum, PAGE_SIZE)))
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
                        // A page after the first that failed is asked for again by the next load.
                        if (mPageNum > 1) {
                            mPageNum--;
                        }
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }
}
