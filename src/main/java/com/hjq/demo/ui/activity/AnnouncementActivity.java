/*
 * Shows announcements in a paged list with pull-to-refresh and pull-up load-more, 20 items per
 * request. Each gesture adjusts page and calls requestAnnouncements with mode 0 or 1. The callback
 * replaces or appends the adapter's data, closes the matching gesture and marks no more data once
 * page reaches the server's total page count. Tapping an item opens AnnouncementDetailActivity
 * with it.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.ApiClient;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.AnnouncementData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.ui.adapter.AnnouncementAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

public final class AnnouncementActivity extends MyActivity {

    @BindView(R.id.srl_announcement)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_announcement)
    RecyclerView mRv;

    /**
     * Backing list handed to the adapter once; later changes go through setNewData and addData on
     * the adapter.
     */
    private ArrayList<AnnouncementData.ListBean> announcements = new ArrayList<>();
    /**
     * 1-based page number. It is reset to 1 on refresh and incremented before each load-more
     * request, and decremented again when that request fails.
     */
    private int page = 1;

    private AnnouncementAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnnouncementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {

        // With auto load-more off, a new page is requested only when the user pulls up at the end
        // of the list.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // page is set before the request because requestAnnouncements reads the field, not
                // an argument.
                page = 1;
                requestAnnouncements(0);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page++;
                requestAnnouncements(1);
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(this));
        mRv.addItemDecoration(new ListDividerDecoration(AnnouncementActivity.this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        adapter = new AnnouncementAdapter(this, announcements);
        mRv.setAdapter(adapter);
        adapter.setEmptyView(R.layout.view_empty);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes the item from the adapter's own data at the tapped position and passes it
                // on as the intent extra.
                AnnouncementDetailActivity.start(AnnouncementActivity.this, (AnnouncementData.ListBean) adapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The first load uses refresh mode, so its result replaces the list and finishes the
        // refresh state.
        requestAnnouncements(0);
    }

    /**
     * mode 0 为刷新，1 为加载更多
     */
    private void requestAnnouncements(final int mode) {
        // mode is fixed per request and captured by the callback, while page is read from the
        // field when the response arrives.
        ApiClient.getAnnouncementList(page, 20).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<AnnouncementData>() {
            @Override
            public void onSuccess(AnnouncementData data) {
                handleAnnouncements(data);
            }

            @Override
            public void onFail(String message) {
                // Failure handling branches on mode so refresh and load-more are ended separately
                // (a failed load-more puts the page back); the message is shown in both cases.
                if (mode == 0) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    page--;
                    mSmartRefreshLayout.finishLoadMore();
                }
                toast(message);
            }

            // Compares the server's total page count with the current page. With totalPage 3, the
            // response for page 3 finishes with no more data, while page 2 leaves load-more open.
            // An empty result with totalPage 0 on page 1 also counts as no more data.
            private void handleAnnouncements(AnnouncementData data) {
                if (mode == 0) {
                    adapter.setNewData(data.getList());
                    if (data.getTotalPage() <= page) {
                        mSmartRefreshLayout.finishRefreshWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishRefresh();
                    }
                } else {
                    adapter.addData(data.getList());
                    if (data.getTotalPage() <= page) {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshLayout.finishLoadMore();
                    }
                }

                // Sets the no-more-data flag in both modes, after the gesture has been finished
                // above.
                if (data.getTotalPage() <= page) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }
            }
        });
    }
}
