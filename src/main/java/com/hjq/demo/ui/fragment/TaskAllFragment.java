/*
 * Shows the user's tasks of one type in a pull-to-refresh list with in-progress, claimable and
 * starting-soon sections, and lets the user claim a task or resume one. loadTasks fetches the
 * ongoing tasks and then the task list, and builds header and item rows that the adapter shows. It
 * runs on first load, on each pull, and on each task-changed, login or offline event. Tapping a
 * claimable row runs receiveTask, then showNoteThenReceive, then openTaskDetail, which opens the
 * try-market or detail screen. mType selects the task type for every request; when it is 1, it
 * also turns on the single-ongoing-task check and the OngoingTaskEvent posts.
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
import com.hjq.demo.other.TaskItem;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.CancelTaskEvent;
import com.hjq.demo.other.event.LoginEvent;
import com.hjq.demo.other.event.OngoingTaskEvent;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.other.event.TaskOfflineEvent;
import com.hjq.demo.ui.activity.TaskDetailActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.TryMarketActivity;
import com.hjq.demo.ui.adapter.MainFragmentListAdapter;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.hjq.demo.widget.ListDividerDecoration;
import com.hjq.dialog.MessageDialog;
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

/*
 * 全部任务
 */
public final class TaskAllFragment extends BaseFragment<TaskTryActivity> {

    /**
     * Must be bound before initView configures it. Pull-to-refresh is the only gesture it has, and
     * each pull calls loadTasks.
     */
    @BindView(R.id.srl_task_register)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_task_register)
    RecyclerView mRecyclerView;

    private MainFragmentListAdapter mAdapter;

    /**
     * Backing list shared with the adapter. loadTasks clears it and its answers refill it in
     * display order: the in-progress header and rows, then the claimable section, then the
     * starting-soon section. A header is a type 1 TaskItem that carries only a name.
     */
    private List<TaskItem> mTaskItems = new ArrayList<>();

    private ReceiverTaskDialog mReceiverTaskDialog;

    /**
     * Taken from the "type" argument in initData and sent with every request. Only type 1 enables
     * the ongoing-task check in the click handler and the OngoingTaskEvent posts in loadTasks. It
     * is 0 until initData runs.
     */
    private int mType;

    /**
     * Sets no arguments, so the caller must attach a Bundle holding an int "type" before initData
     * reads it through getArguments().
     */
    public static TaskAllFragment newInstance() {
        return new TaskAllFragment();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_all;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

        // loadTasks rebuilds the whole list on each pass, so there is nothing to load more.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadTasks();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getAttachActivity(),
                LinearLayoutManager.VERTICAL,
                2,
                getResources().getColor(R.color.colorLine)));


        // The adapter is given mTaskItems, the same list that loadTasks clears and setList refills.
        mAdapter = new MainFragmentListAdapter(getAttachActivity(), mTaskItems);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter shows this view while its data is empty, including the gap between loadTasks
        // clearing the rows and setList refilling them.
        mAdapter.setEmptyView(R.layout.view_empty);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap can arrive just after loadTasks has cleared the rows, and get(position) on
                // an empty list would throw.
                List<TaskItem> taskItems = adapter.getData();
                if (taskItems.size() == 0) {
                    return;
                }

                TaskItem taskItem = taskItems.get(position);
                // Type 1 rows are section headers and fall to default, so tapping a header does
                // nothing.
                switch (taskItem.getItemType()) {
                    // 可领取
                    case 2:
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
                                                // The ongoing order is cancelled by its own id and
                                                // its task id. The end broadcast and the claim of
                                                // the tapped row run only after the cancel succeeds;
                                                // a failed cancel only shows the message and claims
                                                // nothing.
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

                        break;
                    // 即将开始
                    case 3:
                        toast("任务暂未开始");
                        break;
                    // 进行中
                    case 4:
                        // In-progress rows reopen their task with the same routing as
                        // openTaskDetail: task type 1 goes to TryMarketActivity, and any other
                        // type goes to TaskDetailActivity.
                        hideLoading();
                        if (taskItem.getOngoingData().getTaskInfo().getType() == 1) {
                            TryMarketActivity.start(getAttachActivity(), taskItem.getOngoingData(), false);
                        } else {
                            TaskDetailActivity.start(getAttachActivity(), taskItem.getOngoingData());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends an implicit broadcast with this fixed action, so any receiver registered for it learns
     * that the ongoing task ended. It is sent only after the server confirms the cancel.
     */
    private void sendEndReceiverBroadcast() {
        Intent createTaskIntent = new Intent();
        createTaskIntent.setAction("com.shengjue.MainAcitiviy.EndReceiver");
        getAttachActivity().sendBroadcast(createTaskIntent);
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here, and getInt returns 0 when "type" is absent. mType
        // must be set before loadTasks passes it to both requests. loadTasks also uses mAdapter,
        // which initView creates.
        mType = getArguments().getInt("type");
        loadTasks();
    }

    /**
     * 加载任务
     */
    private void loadTasks() {
        // Two chained requests: ongoing tasks first, then the task list. The list request is made
        // only if the ongoing request succeeds. The adapter is handed the rows once, after both
        // succeed, so the sections always appear in the fixed order. Each load gathers its rows
        // in its own list, so overlapping loads do not add to one another's rows.
        List<TaskItem> taskItems = new ArrayList<>();
        // Clearing the shared list and notifying removes the old rows at once, so the list stays
        // empty while both requests run.
        mTaskItems.clear();
        mAdapter.notifyDataSetChanged();

        // This outer request is bound to the fragment, while the nested requests below are bound
        // to the host activity.
        TaskApi.getOngoingTasks(UserManager.getInstance().getUserId(), mType)
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<List<TaskOngoingData>>() {
                    @Override
                    public void onFail(String s) {
                        // Ending the refresh on either failure stops the spinner. The list stays
                        // empty because no rows are handed to the adapter.
                        mSmartRefreshLayout.finishRefresh();
                        hideLoading();
                        toast(s);
                    }

                    @Override
                    public void onSuccess(List<TaskOngoingData> taskOngoingData) {
                        // A null or empty answer adds no in-progress section. With type 1, a null
                        // OngoingTaskEvent tells listeners that no task is ongoing.
                        if (taskOngoingData == null || taskOngoingData.size() == 0) {
                            if (mType == 1) {
                                EventBus.getDefault().post(new OngoingTaskEvent(null));
                            }
                        } else {
                            TaskData taskData = new TaskData();
                            taskData.setName("进行中");
                            taskItems.add(new TaskItem(1, taskData));

                            for (TaskOngoingData ongoingData : taskOngoingData) {
                                taskItems.add(new TaskItem(4, ongoingData));

                                if (mType == 1) {
                                    // One event is posted per ongoing row, in answer order. With
                                    // two ongoing tasks, listeners receive two events, and the
                                    // second one arrives last.
                                    EventBus.getDefault().post(new OngoingTaskEvent(ongoingData));
                                }
                            }
                        }

                        // Sent only after the ongoing answer, so taskItems already holds the
                        // in-progress rows when the sections below are appended.
                        TaskApi.getTaskList(new TaskParams("1", mType))
                                .compose(RequestLifecycle.bind(getAttachActivity()))
                                .subscribe(new HttpCallback<TaskListData>() {
                                    @Override
                                    public void onFail(String s) {
                                        // The in-progress rows gathered above are dropped here,
                                        // because setList is never reached.
                                        mSmartRefreshLayout.finishRefresh();

                                        hideLoading();
                                        toast(s);
                                    }

                                    @Override
                                    public void onSuccess(TaskListData taskListData) {

                                        // 可以领取
                                        if (taskListData.getTaskInfoList() != null &&
                                                taskListData.getTaskInfoList().size() != 0) {
                                            TaskData taskData = new TaskData();
                                            taskData.setName("可领取");
                                            taskItems.add(new TaskItem(1, taskData));

                                            for (TaskData data : taskListData.getTaskInfoList()) {
                                                taskItems.add(new TaskItem(2, data));
                                            }
                                        }

                                        // 还未开始
                                        if (taskListData.getPendTaskInfoList() != null &&
                                                taskListData.getPendTaskInfoList().size() != 0) {
                                            TaskData taskData = new TaskData();
                                            taskData.setName("即将开始");
                                            taskItems.add(new TaskItem(1, taskData));

                                            for (TaskData data : taskListData.getPendTaskInfoList()) {
                                                taskItems.add(new TaskItem(3, data));
                                            }
                                        }

                                        // Hands all gathered rows to the adapter in one step. When
                                        // all three sections are empty, the empty view appears.
                                        mAdapter.setList(taskItems);
                                        mSmartRefreshLayout.finishRefresh();

                                        hideLoading();
                                    }
                                });
                    }
                });
    }

    /**
     * 抢任务
     */
    private void receiveTask(BaseQuickAdapter adapter, int position) {
        // Every path below hides this again: the installed branch, a failed claim, and, after a
        // successful claim, showNoteThenReceive before its dialog or openTaskDetail.
        showLoading("拼命抢任务中...");

        // Only type 2 rows reach here, so the row at the tapped position carries a TaskData.
        TaskItem taskItem = (TaskItem) adapter.getData().get(position);
        // Held in a final local because a successful claim posts TaskChangedEvent. That event
        // clears and reloads the list before the note dialog or openTaskDetail uses the task.
        final TaskData taskData = taskItem.getTaskData();

        // 1. 是否有安装过，如果安装了，则给予提示
        if (!TextUtils.isEmpty(taskItem.getTaskData().getAppName()) &&
                AppInstallHelper.isInstalled(taskItem.getTaskData().getAppName())) {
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

                            // 发送消息队列
                            // This fragment also subscribes to TaskChangedEvent, so a successful
                            // claim reloads this list too.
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
        // taskOrderId is the id returned by the claim. It becomes the TaskOngoingData id and is
        // the id sent when the user declines. The dialog cannot be dismissed, so the user must pick continue
        // or give up. TextUtils.isEmpty treats a null note as empty, which skips the dialog.
        if (!TextUtils.isEmpty(taskData.getTaskNote())) {

            hideLoading();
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
                            // task id. A successful cancel posts TaskChangedEvent so the list
                            // reloads; a failed one only shows the message and leaves the claim in
                            // place.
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
        hideLoading();

        // Builds the ongoing record locally from the claimed TaskData, using the returned id and
        // the task's time limit (minutes) in seconds as its duration.
        TaskOngoingData taskOngoingData = new TaskOngoingData();
        taskOngoingData.setTaskInfo(data);
        taskOngoingData.setId(taskOrderId);
        taskOngoingData.setTaskName(data.getName());
        // Example: a getExpectedEndTime() of 30 gives a duration of 1800.
        taskOngoingData.setDuration(data.getExpectedEndTime() * 60);

        // Task type 1 opens TryMarketActivity with false, and any other type opens
        // TaskDetailActivity. Tapping an in-progress row uses the same split.
        if (data.getType() == 1) {
            //试玩单独为新页面
            TryMarketActivity.start(getAttachActivity(), taskOngoingData, false);
        } else {
            TaskDetailActivity.start(getAttachActivity(), taskOngoingData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and passes the host activity to RichText.clear.
        RichText.clear(getAttachActivity());
    }

    /**
     * Delivered on the main thread, which loadTasks needs because it touches the adapter and the
     * refresh layout. A claim made in this fragment also arrives here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdateEvent(TaskChangedEvent taskUpdateEvent) {
        loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        loadTasks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskOfflineEvent(TaskOfflineEvent taskOfflineEvent) {
        loadTasks();
    }

    /**
     * A cancel event only scrolls back to the top and does not reload the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCancelTaskEvent(CancelTaskEvent taskUpdateEvent) {
        mRecyclerView.scrollToPosition(0);
    }
}
