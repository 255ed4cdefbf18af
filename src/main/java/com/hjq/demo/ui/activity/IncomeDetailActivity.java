/*
 * Shows the user's income and withdrawal records in a paged list with pull-to-refresh and
 * load-more. Both gestures, and the first load from initData, go through loadData. loadData reads
 * the shared pageNum field to decide whether to replace or append the list, and whether to finish
 * a refresh or a load-more. Each row is a WithdrawItem wrapping one server record, and records
 * with status 0 expand in place when tapped.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.IncomeDetailData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.WithdrawItem;
import com.hjq.demo.ui.adapter.WithdrawDetailAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：收支明细
 */
public final class IncomeDetailActivity extends MyActivity {

    @BindView(R.id.srl_income_detail)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_income_detail)
    RecyclerView mRv;

    private WithdrawDetailAdapter mAdapter;

    /**
     * Pages are numbered from 1 and hold 20 records each.
     */
    private int pageNum = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, IncomeDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes loadData replace the list instead of appending to it.
            pageNum = 1;
            loadData();
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request, so loadData sees the page being fetched;
            // after pages 1 and 2 are shown, the next pull asks for page 3.
            pageNum++;
            loadData();
        });
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        mAdapter = new WithdrawDetailAdapter(this, new ArrayList<>());
        // A refused record opens or closes its reason line.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WithdrawItem item = mAdapter.getItem(position);
            if (item.getData().getStatus() == 0) {
                item.setExpanded(!item.isExpanded());
                // Rebinds only this row, so it redraws with its new expanded state.
                mAdapter.notifyItemChanged(position);
            }
        });
        mRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    /** Page 1 replaces the list, a later page is added to it. */
    private void loadData() {
        // The page size is fixed at 20 here and must agree with the numbering described on
        // pageNum.
        UserApi.getIncomeList(UserManager.getInstance().getUserId(), pageNum, 20).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<IncomeDetailData>() {
            @Override
            public void onSuccess(IncomeDetailData data) {
                List<WithdrawItem> items = new ArrayList<>();
                for (IncomeDetailData.ListBean bean : data.getList()) {
                    // Each record is wrapped in a WithdrawItem, which also carries the row's
                    // expanded flag used by the click listener.
                    items.add(new WithdrawItem(bean));
                }
                if (pageNum == 1) {
                    mAdapter.setList(items);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    mAdapter.addData(items);
                    mSmartRefreshLayout.finishLoadMore();
                }
                // Turns load-more off once the current page reaches the last one. With totalPage
                // 3, loading page 3 gives 3 <= 3 and stops further loads. A later refresh back to
                // page 1 gives 3 <= 1, which is false, so load-more is on again.
                mSmartRefreshLayout.setNoMoreData(data.getTotalPage() <= pageNum);
            }

            @Override
            public void onFail(String msg) {
                // The callback does not know which gesture started the request, so it finishes
                // both as failed.
                mSmartRefreshLayout.finishRefresh(false);
                mSmartRefreshLayout.finishLoadMore(false);
                toast(msg);
            }
        });
    }
}
