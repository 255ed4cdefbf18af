/*
 * Shows one label's task list, quick or expensive as chosen by the launching intent, and lets the
 * user take or resume a task from it. loadData fetches both labels in one request and wraps only
 * the chosen label's tasks into TaskOngoingData. They go into taskList, the same list the adapter
 * was built on, and a pull-to-refresh or a TaskChangedEvent repeats the load. A click on a task
 * that is not yet started first claims it through TaskApi.getTask. A started task, or one just
 * claimed, goes to a receive dialog when its type is 1 and otherwise to TaskDetailActivity.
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
import com.hjq.bar.TitleBar;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.model.entity.TaskLabelData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.model.params.TaskLabelParams;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.adapter.ExclusiveAdapter;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：与任务相关的 页面
 */
public final class LabelActivity extends MyActivity {

	/**
	 * Intent extra that start writes and initView reads; a missing extra reads as 0, which is
	 * TYPE_QUICK.
	 */
	public static final String EXTRA_LABEL_TYPE = "label_type";

	/**
	 * Values for the label extra; each one picks both the title and which list of the label
	 * response is shown.
	 */
	public static final int TYPE_QUICK = 0;
	public static final int TYPE_EXPENSIVE = 1;

	@BindView(R.id.srl_label)
	SmartRefreshLayout mSmartRefreshLayout;
	@BindView(R.id.title_bar)
	TitleBar mTitleBar;
	@BindView(R.id.rv_label)
	RecyclerView mRecyclerView;

	/**
	 * Read from the intent once in initView and checked again in every loadData success; a value
	 * other than the two types leaves the title unset and the list empty.
	 */
	private int labelType;
	private ExclusiveAdapter exclusiveAdapter;
	private ReceiverTaskDialog receiverTaskDialog;
	/**
	 * Backing list handed to the adapter at creation; loadData clears and refills it in place.
	 */
	private ArrayList<TaskOngoingData> taskList = new ArrayList<>();

	public static void start(Context context, int labelType) {
		Intent intent = new Intent(context, LabelActivity.class);
		intent.putExtra(EXTRA_LABEL_TYPE, labelType);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_label;
	}

	@Override
	protected int getTitleBarId() {
		return R.id.title_bar;
	}

	@Override
	protected void initView() {
		labelType = getIntent().getIntExtra(EXTRA_LABEL_TYPE, 0);
		switch (labelType) {
			case TYPE_QUICK:
				mTitleBar.setTitle("最快任务");
				break;
			case TYPE_EXPENSIVE:
				mTitleBar.setTitle("最贵任务");
				break;
			default:
				break;
		}
		// Only pull-to-refresh is enabled, because every load replaces the whole list and there is
		// no paging.
		mSmartRefreshLayout.setEnableLoadMore(false);
		mSmartRefreshLayout.setEnableRefresh(true);
		mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				loadData();
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
		exclusiveAdapter = new ExclusiveAdapter(this, taskList);
		mRecyclerView.setAdapter(exclusiveAdapter);
		exclusiveAdapter.setEmptyView(R.layout.view_empty);
		exclusiveAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The loading indicator shown here is hidden on every branch: just before opening
				// the detail page, on a failed claim, or when the request in showReceiverDialog
				// ends.
				showLoading();
				TaskOngoingData taskOngoingData = (TaskOngoingData) adapter.getData().get(position);
				TaskData taskData = taskOngoingData.getTaskInfo();
				if (taskOngoingData.isStart()) {
					// Type 1 tasks open the receive dialog, which needs a detail request first, so
					// loading stays up until that request answers.
					if (taskData.getType() == 1) {
						showReceiverDialog(taskOngoingData, adapter, position);
					} else {
						hideLoading();
						TaskDetailActivity.startForResult(LabelActivity.this, taskOngoingData, false);
					}
				} else {
					// Not started: claim the task for the current user; the returned integer
					// becomes the ongoing record's id, which showReceiverDialog later sends along
					// with the task id.
					GetTaskParams params = new GetTaskParams();
					params.setPhone(UserManager.getInstance().getPhone());
					params.setTaskId(taskData.getId());
					params.setTaskName(taskData.getName());
					params.setType(taskData.getType());
					params.setUserId(UserManager.getInstance().getUserId());
					TaskApi.getTask(params).compose(RequestLifecycle.bind(LabelActivity.this)).subscribe(new HttpCallback<Integer>() {
						@Override
						public void onSuccess(Integer result) {
							// Marking the item started before branching means a later click on the
							// same item skips the claim request.
							taskOngoingData.setStart(true);
							taskOngoingData.setId(result);

							if (taskData.getType() == 1) {
								showReceiverDialog(taskOngoingData, adapter, position);
							} else {
								hideLoading();
								TaskDetailActivity.startForResult(LabelActivity.this, taskOngoingData, false);
							}
							// Posts the same event type that onTaskTimeEndEvent handles, then
							// redraws the adapter so the changed item shows its started state.
							EventBus.getDefault().post(new TaskChangedEvent());
							exclusiveAdapter.notifyDataSetChanged();
						}

						@Override
						public void onFail(String msg) {
							hideLoading();
							LabelActivity.this.toast(msg);
						}
					});
				}
			}
		});
	}

	@Override
	protected void initData() {
		loadData();
	}

	private void loadData() {
		// Clearing and notifying before the request empties the screen at once, so if the request
		// fails or the chosen list is null the empty view shows instead of stale tasks.
		taskList.clear();
		exclusiveAdapter.notifyDataSetChanged();
		TaskLabelParams params = new TaskLabelParams();
		// Both labels are always requested together; only the one matching labelType is used
		// below.
		params.setAppClass("1");
		ArrayList<String> labels = new ArrayList<>();
		labels.add("quick");
		labels.add("expensive");
		params.setLabels(labels);
		TaskApi.getLabelTasks(params).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<TaskLabelData>() {
			@Override
			public void onSuccess(TaskLabelData result) {
				switch (labelType) {
					case TYPE_QUICK:
						List<TaskData> quick = result.getQuick();
						// A null list skips setList, but taskList was already cleared, so the
						// screen stays empty.
						if (quick != null) {
							for (TaskData taskData : quick) {
								TaskOngoingData taskOngoingData = new TaskOngoingData();
								// Each task from the server is wrapped as not started. Its time
								// limit in seconds becomes the wrapper's duration.
								taskOngoingData.setDuration(taskData.getExpectedEndTime() * 60);
								taskOngoingData.setStart(false);
								taskOngoingData.setTaskInfo(taskData);
								taskList.add(taskOngoingData);
							}
							exclusiveAdapter.setList(taskList);
						}
						break;
					case TYPE_EXPENSIVE:
						List<TaskData> expensive = result.getExpensive();
						if (expensive != null) {
							for (TaskData taskData : expensive) {
								TaskOngoingData taskOngoingData = new TaskOngoingData();
								taskOngoingData.setDuration(taskData.getExpectedEndTime() * 60);
								taskOngoingData.setStart(false);
								taskOngoingData.setTaskInfo(taskData);
								taskList.add(taskOngoingData);
							}
							exclusiveAdapter.setList(taskList);
						}
						break;
					default:
						break;
				}
				// Both outcomes end the refresh animation, whether the load came from a pull,
				// initData or an event.
				mSmartRefreshLayout.finishRefresh();
			}

			@Override
			public void onFail(String msg) {
				mSmartRefreshLayout.finishRefresh();
				LabelActivity.this.toast(msg);
			}
		});
	}

	/**
	 * Fetches the task statement using the task id and the ongoing record id, then builds and
	 * shows a fresh ReceiverTaskDialog that replaces any earlier one in receiverTaskDialog.
	 */
	private void showReceiverDialog(TaskOngoingData taskOngoingData, BaseQuickAdapter adapter, int position) {
		TaskApi.getTaskDetail(taskOngoingData.getTaskInfo().getId(), taskOngoingData.getId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<TaskDetailHtml>() {
			@Override
			public void onSuccess(TaskDetailHtml result) {
				hideLoading();
				// The RichText cache directory is set up each time, before the dialog is built.
				RichText.initCacheDir(LabelActivity.this);
				receiverTaskDialog = new ReceiverTaskDialog(LabelActivity.this, taskOngoingData.getId(), taskOngoingData.getTaskInfo(), result.getTaskStatementInfo(), false);
				receiverTaskDialog.show();
			}

			@Override
			public void onFail(String msg) {
				hideLoading();
				LabelActivity.this.toast(msg);
			}
		});
	}

	/**
	 * Runs on the main thread because loadData touches the adapter and the refresh layout; every
	 * delivered TaskChangedEvent reloads the whole list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTaskTimeEndEvent(TaskChangedEvent event) {
		loadData();
	}

}
