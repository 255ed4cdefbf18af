/*
 * Shows the user's messages 20 per page, with pull-to-refresh and pull-up paging, and tells the
 * server which loaded messages were unread. loadData fetches page pageNum and either replaces the
 * list (type 0) or appends to it (type 1), setting the no-more-data state from totalPage. Each
 * loaded page also passes through markAsRead, which sends the ids of its unread messages in one
 * request. Tapping an unread item only flips its local flag.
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
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.callback.TaskSubmitResult;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.MessageData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.adapter.MessageAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：消息中心
 */
public final class MessageActivity extends MyActivity {

	@BindView(R.id.rv_message)
	RecyclerView mRv;
	@BindView(R.id.srl_message)
	SmartRefreshLayout mSmartRefreshLayout;

	private MessageAdapter messageAdapter;
	/**
	 * The list the adapter starts with; later pages reach the adapter through setNewData and
	 * addData.
	 */
	private ArrayList<MessageData.MessageBean> messageList = new ArrayList<>();

	/**
	 * Pages are numbered from 1 and hold 20 items each. Refresh resets the page to 1, and
	 * load-more increments it before requesting (and decrements it again if the request fails).
	 */
	private int pageNum = 1;

	public static void start(Context context) {
		context.startActivity(new Intent(context, MessageActivity.class));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message;
	}

	@Override
	protected int getTitleBarId() {
		return R.id.title_bar;
	}

	@Override
	protected void initView() {
		// Load-more runs only when the user pulls up, not automatically on reaching the end of the
		// list.
		mSmartRefreshLayout.setEnableAutoLoadMore(false);
		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				pageNum = 1;
				loadData(0);
			}
		});
		mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				pageNum++;
				loadData(1);
			}
		});
		mRv.setLayoutManager(new LinearLayoutManager(this));
		mRv.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
		messageAdapter = new MessageAdapter(messageList);
		mRv.setAdapter(messageAdapter);
		messageAdapter.setEmptyView(R.layout.view_empty);
		messageAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				MessageData.MessageBean messageBean = (MessageData.MessageBean) adapter.getData().get(position);
				// Only the local flag changes and the row is redrawn; a tap sends no request.
				if (messageBean.getIsRead() != 1) {
					messageBean.setIsRead(1);
					messageAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void initData() {
		loadData(0);
	}

	// loadType：0 为刷新，1 为加载更多
	private void loadData(int loadType) {
		UserApi.getMessageList(UserManager.getInstance().getUserId(), pageNum, 20).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<MessageData>() {
			@Override
			public void onSuccess(MessageData result) {
				// Runs for every loaded page before the adapter is updated; it leaves the local
				// flags unchanged, so rows keep the read state they arrived with.
				markAsRead(result.getList());
				if (loadType == 0) {
					messageAdapter.setNewData(result.getList());
					// When totalPage is at most pageNum this is the last page, so it finishes with
					// no more data instead, and no-more-data is set.
					if (result.getTotalPage() <= pageNum) {
						mSmartRefreshLayout.finishRefreshWithNoMoreData();
					} else {
						mSmartRefreshLayout.finishRefresh();
					}
				} else {
					// Example: with totalPage 3, a load-more for page 3 appends it and finishes
					// with no more data, while page 2 would leave paging open.
					messageAdapter.addData(result.getList());
					if (result.getTotalPage() <= pageNum) {
						mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
					} else {
						mSmartRefreshLayout.finishLoadMore();
					}
				}
				// No-more-data is set again on the last page, whichever of the two paths above
				// ran.
				if (result.getTotalPage() <= pageNum) {
					mSmartRefreshLayout.setNoMoreData(true);
				}
			}

			@Override
			public void onFail(String msg) {
				// A failure ends whichever of refresh or load-more matches loadType (a failed
				// load-more puts the page back, so the next one asks for it again), then shows
				// the message.
				if (loadType == 0) {
					mSmartRefreshLayout.finishRefresh();
				} else {
					pageNum--;
					mSmartRefreshLayout.finishLoadMore();
				}
				MessageActivity.this.toast(msg);
			}
		});
	}

	private void markAsRead(List<MessageData.MessageBean> data) {
		// Nothing is sent for a null or empty page.
		if (data == null || data.size() == 0) {
			return;
		}
		ArrayList<Integer> list = new ArrayList<>();
		for (MessageData.MessageBean m : data) {
			// Only messages whose flag is exactly 0 are reported, while a tap treats any value
			// other than 1 as unread.
			if (m.getIsRead() == 0) {
				list.add(m.getId());
			}
		}
		// A page with no unread messages sends no request.
		if (list.size() == 0) {
			return;
		}
		// The outcome is ignored on both success and failure, and nothing is retried.
		UserApi.markMessagesRead(list).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<TaskSubmitResult>() {
			@Override
			public void onSuccess(TaskSubmitResult result) {

			}

			@Override
			public void onFail(String msg) {

			}
		});
	}
}
