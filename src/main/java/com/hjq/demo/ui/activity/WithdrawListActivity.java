/*
 * Loads withdrawals page by page into a list that only has load-more. mPageNum holds the next page
 * to fetch. initData asks for page 1, each successful response is appended and moves the counter
 * on, and each load-more asks for the page the counter holds. A failed request therefore leaves
 * the counter unchanged, and the same page is asked for again.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.WithdrawListApi;
import com.hjq.demo.http.model.HttpListData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.kit.main.util.MoneyFormat;

/**
 * The user's withdrawals, newest first, a page at a time (pull up for more).
 */
public final class WithdrawListActivity extends AppActivity {

    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout mRefreshLayout;
    private WithdrawListAdapter mAdapter;
    /**
     * Number of the next page to request, starting at 1; it is raised only after a page arrives.
     */
    private int mPageNum = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.withdraw_list_activity;
    }

    @Override
    public void initView() {
        mRefreshLayout = findViewById(R.id.rl_withdraw_list_refresh);
        RecyclerView recyclerView = findViewById(R.id.rv_withdraw_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WithdrawListAdapter();
        recyclerView.setAdapter(mAdapter);
        // Pull-to-refresh is turned off, so the list never restarts from page 1 on this screen;
        // only load-more is used.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(layout -> requestList());
    }

    @Override
    public void initData() {
        requestList();
    }

    private void requestList() {
        EasyHttp.get(this)
                .api(new WithdrawListApi().setPageNum(mPageNum).setPageSize(PAGE_SIZE))
                .request(new HttpCallback<HttpListData<WithdrawListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<WithdrawListApi.Bean> data) {
                        // The list sits one level deeper than in HttpData, inside the response's
                        // data object.
                        List<WithdrawListApi.Bean> list = data.getData().getList();
                        mAdapter.addData(list);
                        mPageNum++;
                        mRefreshLayout.finishLoadMore();
                        // Example: a full page of 20 leaves load-more enabled, while a page of 5
                        // marks the end, so no page after it is requested.
                        mRefreshLayout.setNoMoreData(list.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // Passing false tells the refresh layout that the load failed.
                        mRefreshLayout.finishLoadMore(false);
                    }
                });
    }

    private static final class WithdrawListAdapter extends BaseQuickAdapter<WithdrawListApi.Bean, BaseViewHolder> {

        WithdrawListAdapter() {
            super(R.layout.withdraw_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WithdrawListApi.Bean item) {
            holder.setText(R.id.tv_withdraw_list_title, item.getTitle())
                    .setText(R.id.tv_withdraw_list_time, item.getCreateTime())
                    .setText(R.id.tv_withdraw_list_cash, "-" + MoneyFormat.format(item.getCash()))
                    .setText(R.id.tv_withdraw_list_status, item.getProcessingStatusName());
        }
    }
}
