/*
 * Shows one type of message as a paged, pull-to-refresh list and marks messages read when tapped.
 * newInstance puts the type into the arguments, onCreate reads it back before the views exist, and
 * initView wires the list, its adapter and the refresh and load-more gestures. Both gestures set
 * isRefresh and mPageIndex and then go through initData to requestData. A successful reply either
 * replaces or extends mDataList, and then switches between the empty and the loaded status view. A
 * tap on an unread item also sends a read request, and the item opens in a browser or a detail
 * screen.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.MessageListApi;
import com.hjq.demo.http.api.MessageReadApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.HttpListData;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.MessageDetailActivity;
import com.hjq.demo.ui.adapter.MessageListAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.hjq.demo.widget.StatusLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import common.core.app.action.StatusAction;

import java.util.ArrayList;

/**
 *    desc   : 消息中心类
 */
public final class MessageCenterFragment extends AppFragment<MessageCenterActivity> implements StatusAction {

    /**
     * The type travels in the fragment arguments under "type", which onCreate reads back.
     */
    public static MessageCenterFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        MessageCenterFragment fragment = new MessageCenterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private SmartRefreshLayout mSmartRefreshLayout;
    private RecyclerView mRvMessageCenter;
    private MessageListAdapter mAdapter;
    /**
     * The adapter is built around this same list object, so it is changed in place with clear and
     * addAll, never reassigned.
     */
    private ArrayList<MessageListApi.Bean> mDataList = new ArrayList<>();

    private StatusLayout mStatusLayout;

    private String mType;
    /**
     * isRefresh decides whether the next successful reply clears the list first, and mPageIndex
     * starts at 1. mPageSize is both the page size asked for and the limit for detecting the last
     * page.
     */
    private boolean isRefresh = true;
    private int mPageIndex = 1;
    private int mPageSize = 50;

    @Override
    public int getLayoutId() {
        return R.layout.message_center_fragment;
    }

    @Override
    public void initView() {
        mStatusLayout = findViewById(R.id.hl_message_center_hint);
        mSmartRefreshLayout = findViewById(R.id.srl_message_center);
        mRvMessageCenter = findViewById(R.id.rv_message_center);

        mStatusLayout.setIcon(R.drawable.k_xiaoxi);
        mRvMessageCenter.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRvMessageCenter.addItemDecoration(new ListDividerDecoration(getAttachActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        mRvMessageCenter.setAdapter(mAdapter = new MessageListAdapter(getAttachActivity(), mDataList));

        mAdapter.setOnItemClickListener(((adapter, view, position) -> onMessageItemClick(adapter, view, position)));
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Append mode is set before the page moves forward, for example from page 1 to
                // page 2.
                isRefresh = false;
                mPageIndex++;
                initData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from page 1 and replaces the whole list on success.
                isRefresh = true;
                mPageIndex = 1;
                initData();
            }
        });
    }

    @Override
    public void initData() {
        requestData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // If the key is missing, the type defaults to "1". If there are no arguments at all,
            // mType stays null.
            mType = bundle.getString("type", "1");
        }
    }

    private void requestData() {
        MessageListApi messageListApi = new MessageListApi();
        messageListApi.setPageIndex(mPageIndex)
                .setPageSize(mPageSize)
                .setType(mType);

        EasyHttp.get(this)
                .api(messageListApi)
                .request(new HttpCallback<HttpListData<MessageListApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpListData<MessageListApi.Bean> data) {
                        // When the reply has no data, the list is left as it was, but the adapter,
                        // status view and gestures are still updated below.
                        if (null != data.getData()) {
                            if (isRefresh) {
                                mDataList.clear();
                            }
                            mDataList.addAll(data.getData().getList());

                            // A short page ends paging. For example, 37 items against a page size
                            // of 50 disables load more. Exactly 50 items leaves it enabled, so one
                            // more request is made.
                            mSmartRefreshLayout.setNoMoreData(data.getData().getList().size() < mPageSize);
                        }

                        mAdapter.notifyDataSetChanged();

                        // The status view is chosen from the whole accumulated list, not from this
                        // page, so an empty later page still shows the loaded list.
                        if (mDataList.size() == 0) {
                            showEmpty(R.drawable.k_xiaoxi, R.string.empty_hint_message);
                        } else {
                            showComplete();
                        }

                        // Both finish calls are made because the callback does not record which
                        // gesture started the request.
                        if (null != mSmartRefreshLayout) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed refresh keeps page 1, and a failed load-more steps the index
                        // back.
                        if (!isRefresh) {
                            // The page that failed is asked for again by the next load more.
                            mPageIndex--;
                        }
                        if (null != mSmartRefreshLayout) {
                            mSmartRefreshLayout.finishRefresh();
                            mSmartRefreshLayout.finishLoadMore();
                        }
                        // The error is passed on to the base callback after the gestures are
                        // stopped.
                        super.onFail(e);
                    }
                });
    }

    private void onMessageItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageListApi.Bean bean = mDataList.get(position);
        // The read request runs in the background, and navigation goes ahead without waiting for
        // its result.
        if (bean.getIsRead() != 1) {
            readMessage(position);
        }
        // Only an isUrl value of 1 opens the browser. Any other value opens the detail screen with
        // the whole bean.
        if (bean.getIsUrl() == 1) {
            BrowserActivity.start(getAttachActivity(), bean.getUrl());
        } else {
            MessageDetailActivity.start(getAttachActivity(), bean);
        }
    }

    /**
     * 阅读消息接口
     */
    private void readMessage(int position) {
        // The read API takes a list of ids, and here it holds just the tapped message's id.
        ArrayList<Integer> idList = new ArrayList<>();
        MessageListApi.Bean bean = mDataList.get(position);
        idList.add(bean.getId());
        MessageReadApi messageReadApi = new MessageReadApi()
                .setType(mType)
                .setIds(idList);

        EasyHttp.post(this)
                .api(messageReadApi)
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        // The captured bean is marked read locally, and only its row is redrawn
                        // instead of the whole list.
                        bean.setIsRead(1);
                        mAdapter.notifyItemChanged(position);
                    }
                });
    }

    @Override
    public StatusLayout getStatusLayout() {
        return mStatusLayout;
    }
}
