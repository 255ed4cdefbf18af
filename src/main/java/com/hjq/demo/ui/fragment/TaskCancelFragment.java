/*
 * Lists the user's cancelled tasks of one type in a pull-to-refresh list and lets the user claim
 * one of them again. initData fetches the cancelled list and replaces the adapter data; it runs on
 * first load, on each pull and on every TaskChangedEvent. A tap runs receiveTask, then
 * showNoteThenReceive, then openTaskDetail, which opens the try-market or detail screen. mType,
 * read in initView, selects the type for the list; when it is 1, it also turns on the
 * single-ongoing-task check before a claim.
 */
package com.hjq.demo.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.helper.AppInstallHelper;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskListData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.params.CancelTaskParams;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.model.params.TaskParams;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.ui.activity.TaskDetailActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.TryMarketActivity;
import com.hjq.demo.ui.adapter.TaskCancelListAdapter;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.hjq.demo.widget.ListDividerDecoration;
import com.hjq.dialog.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 已取消任务
 */
public final class TaskCancelFragment extends BaseFragment<TaskTryActivity> {

    @BindView(R.id.srl_task_cancel)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_task_cancel)
    RecyclerView mRv;
    private TaskCancelListAdapter mAdapter;
    private ReceiverTaskDialog mReceiverTaskDialog;
    /**
     * Read from the "type" argument in initView, so initData sends a meaningful type only after
     * initView has run. It is 0 until then.
     */
    private int mType;
    /**
     * The backing list first given to the adapter. Nothing adds to it, because initData replaces
     * the adapter data through setNewData.
     */
    private List<TaskData> mTasks = new ArrayList<>();

    public static TaskCancelFragment newInstance() {
        return new TaskCancelFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_cancel;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        // getArguments() must be non-null, and getInt gives 0 if "type" is missing.
        mType = getArguments().getInt("type");
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reruns the same request that initData makes on first load.
                initData();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRv.addItemDecoration(new ListDividerDecoration(getAttachActivity(),
                LinearLayoutManager.VERTICAL,
                2,
                getResources().getColor(R.color.colorLine)));

        mAdapter = new TaskCancelListAdapter(getAttachActivity(), mTasks);
        mRv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.view_empty);

        // Rows here are plain TaskData with no headers, so every tap leads to a claim attempt.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 当前有任务时，不能抢新任务
                if (mType == 1) {
                    TaskOngoingData ongoingTask = getAttachActivity().getOngoingTaskData();
                    if (ongoingTask != null && ongoingTask.getTaskInfo().getIsCheckProcessing() == 1) {
                        new MessageDialog.Builder(getAttachActivity())
                                .setMessage("不能同时抢多个任务哦！\n要放弃上个任务并领取该任务吗？")
                                .setConfirm("确认")
                                .setCancel("取消")
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(Dialog dialog) {

                                        CancelTaskParams params = new CancelTaskParams();
                                        params.setId(ongoingTask.getId());
                                        params.setTaskId(ongoingTask.getTaskInfo().getId());
                                        TaskApi.cancelTask(params)
                                                .compose(RequestLifecycle.bind(getAttachActivity()))
                                                .subscribe(new HttpCallback<Integer>() {
                                                    @Override
                                                    public void onFail(String s) {
                                                        toast(s);
                                                    }

                                                    @Override
                                                    public void onSuccess(Integer o) {
                                                        sendEndReceiverBroadcast();

                                                        // 抢任务动作
                                                        receiveTask(adapter, position);
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog) {
                                    }
                                })
                                .show();
                    } else {
                        receiveTask(adapter, position);
                    }

                } else {
                    receiveTask(adapter, position);
                }
            }
        });
    }

    /**
     * Sends an implicit broadcast with a fixed action, so any receiver registered for it is told
     * that the ongoing task ended.
     */
    private void sendEndReceiverBroadcast() {
        Intent createTaskIntent = new Intent();
        createTaskIntent.setAction("com.shengjue.MainAcitiviy.EndReceiver");
        getAttachActivity().sendBroadcast(createTaskIntent);
    }

    @Override
    protected void initData() {
        // The old rows are not cleared first. They stay visible while the request runs and remain
        // after a failure.
        TaskApi.getCancelTaskList(new TaskParams("1", mType))
                .compose(RequestLifecycle.bind(getAttachActivity()))
                .subscribe(new HttpCallback<TaskListData>() {
                    @Override
                    public void onFail(String s) {
                        mSmartRefreshLayout.finishRefresh();
                        toast(s);
                    }

                    @Override
                    public void onSuccess(TaskListData taskListData) {

                        // 隐藏加载
                        mSmartRefreshLayout.finishRefresh();

                        // 更新数据
                        mAdapter.setNewData(taskListData.getTaskInfoList());
                    }
                });
    }

    /**
     * 抢任务
     */
    private void receiveTask(BaseQuickAdapter adapter, int position) {
        // Hidden again on every path: the installed branch, a failed claim, or a successful claim
        // just before showNoteThenReceive.
        showLoading("拼命抢任务中...");

        // Each row is a TaskData itself. It is held in a final local because a successful claim
        // posts TaskChangedEvent, which reloads this list before the dialog or the detail screen
        // uses the task.
        final TaskData taskData = (TaskData) adapter.getData().get(position);

        // 1. 是否有安装过，如果安装了，则给予提示
        if (!TextUtils.isEmpty(taskData.getAppName()) &&
                AppInstallHelper.isInstalled(taskData.getAppName())) {
            hideLoading();
            toast("您已安装过该软件，请卸载后再接取任务");
        } else {
            GetTaskParams params = new GetTaskParams();
            params.setPhone(UserManager.getInstance().getPhone());
            params.setTaskId(taskData.getId());
            params.setTaskName(taskData.getName());
            params.setType(taskData.getType());
            params.setUserId(UserManager.getInstance().getUserId());

            TaskApi.getTask(params)
                    .compose(RequestLifecycle.bind(getAttachActivity()))
                    .subscribe(new HttpCallback<Integer>() {
                        @Override
                        public void onFail(String s) {
                            hideLoading();

                            toast(s);
                        }

                        @Override
                        public void onSuccess(Integer taskOrderId) {

                            // Hidden before the note dialog so the loading indicator does not sit
                            // over it. openTaskDetail hides it again on the direct path.
                            hideLoading();

                            // 发送消息队列
                            EventBus.getDefault().post(new TaskChangedEvent());

                            // 显示通知后，领取任务
                            showNoteThenReceive(taskOrderId, taskData);
                        }

                    });
        }
    }

    /**
     * 显示通知后，领取任务
     */
    private void showNoteThenReceive(Integer taskOrderId, TaskData taskData) {
        // A null or empty note skips the dialog. The dialog cannot be dismissed, so the user must
        // continue or give up.
        if (!TextUtils.isEmpty(taskData.getTaskNote())) {
            new MessageDialog.Builder(getAttachActivity())
                    .setTitle("任务须知")
                    .setMessage(taskData.getTaskNote())
                    .setConfirm("继续")
                    .setCancel("放弃")
                    .setCancelable(false)
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            openTaskDetail(taskData, taskOrderId);
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            // Giving up cancels the order just claimed, using taskOrderId and the
                            // task id. Success posts TaskChangedEvent so the list reloads, and
                            // failure only shows the message.
                            CancelTaskParams params = new CancelTaskParams();
                            params.setId(taskOrderId);
                            params.setTaskId(taskData.getId());

                            TaskApi.cancelTask(params)
                                    .compose(RequestLifecycle.bind(getAttachActivity()))
                                    .subscribe(new HttpCallback<Integer>() {
                                        @Override
                                        public void onFail(String s) {
                                            toast(s);
                                        }

                                        @Override
                                        public void onSuccess(Integer o) {

                                            // 发送消息队列
                                            EventBus.getDefault().post(new TaskChangedEvent());
                                        }
                                    });
                        }
                    })
                    .show();
        } else {
            openTaskDetail(taskData, taskOrderId);
        }
    }

    /**
     * 打开任务明细
     */
    private void openTaskDetail(TaskData data, Integer taskOrderId) {

        TaskOngoingData taskOngoingData = new TaskOngoingData();
        taskOngoingData.setTaskInfo(data);
        taskOngoingData.setId(taskOrderId);
        taskOngoingData.setTaskName(data.getName());
        // The task's time limit in minutes becomes a duration in seconds; for example, 15 gives
        // 900.
        taskOngoingData.setDuration(data.getExpectedEndTime() * 60);

        hideLoading();

        // Type 1 tasks open TryMarketActivity with false. Other types open TaskDetailActivity with
        // true as a third argument, where TaskAllFragment passes none.
        if (data.getType() == 1) {
            //试玩单独为新页面
            TryMarketActivity.start(getAttachActivity(), taskOngoingData, false);
        } else {
            TaskDetailActivity.start(getAttachActivity(), taskOngoingData, true);
        }
    }

    /**
     * Delivered on the main thread, which initData needs because it touches the refresh layout and
     * the adapter. Claims and give-ups made in this fragment also post this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdateEvent(TaskChangedEvent taskUpdateEvent) {
        //重新加载任务列表
        initData();
    }

}
