/*
 * Lists the user's exclusive tasks a page at a time in a pull-to-refresh list and starts a task
 * when its row is tapped. Refresh sets pageIndex to 1 and calls loadTasks(0), which replaces the
 * list. Load-more raises pageIndex and calls loadTasks(1), which appends. An empty first page
 * closes the screen with a toast. Tapping a task that is not open yet shows its date; one already
 * started opens at once, and one not started is first started on the server and then opened.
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
import com.hjq.demo.helper.DateHelper;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.TaskData;
import com.hjq.demo.model.entity.TaskDetailHtml;
import com.hjq.demo.model.entity.TaskExclusiveData;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.ui.adapter.ExclusiveAdapter;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:专属任务
 */

public final class ExclusiveActivity extends MyActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExclusiveActivity.class));
    }

    @BindView(R.id.srl_exclusive)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_exclusive)
    RecyclerView mRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exclusive;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    private ReceiverTaskDialog receiverTaskDialog;


    @Override
    protected void initView() {
        // On, as the load-more listener below needs it.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the page before mode 0 makes a refresh after several load-mores ask
                // for page 1 again.
                pageIndex = 1;
                loadTasks(0);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the call because loadTasks reads pageIndex when
                // it builds the request.
                pageIndex++;
                loadTasks(1);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //分割线
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));

        adapter = new ExclusiveAdapter(this, taskList);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's own data, so rows from appended pages are
                // included.
                final TaskOngoingData ongoingData = (TaskOngoingData) adapter.getData().get(position);
                final TaskData taskData = ongoingData.getTaskInfo();
                // When isOrder is 0, a toast quoting getTaskDate is shown and no request is made.
                if (ongoingData.getIsOrder() == 0) { //不是今天的任务
                    toast("任务将在" + ongoingData.getTaskDate() + "开放");
                    return;
                }

                // Any non-zero status skips the start request. Type 1 opens TryMarketActivity and
                // every other type opens TaskDetailActivity for a result.
                if (ongoingData.getStatus() != 0) { //开始赚取已经点击了
                    hideLoading();
                    if (taskData.getType() == 1) {
                        TryMarketActivity.start(ExclusiveActivity.this, ongoingData, true);
                    } else {
                        TaskDetailActivity.startForResult(ExclusiveActivity.this, ongoingData, true);
                    }

                    return;
                }

                // Only status-0 tasks reach this point, and both callbacks hide the loading
                // indicator.
                showLoading();
                TaskApi.startTask(ongoingData.getId())
                        .compose(RequestLifecycle.bind(ExclusiveActivity.this)).subscribe(new HttpCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        onStartSuccess(data);
                    }

                    private void onStartSuccess(Integer data) {
                        // Setting status to 1 locally sends a second tap on this row down the
                        // direct-open branch, without another start request. notifyDataSetChanged
                        // then redraws the list after the next screen is launched.
                        ongoingData.setStatus(1);
                        hideLoading();

                        if (taskData.getType() == 1) {
                            TryMarketActivity.start(ExclusiveActivity.this, ongoingData, true);
                        } else {
                            TaskDetailActivity.startForResult(ExclusiveActivity.this, ongoingData, true);
                        }
                        ExclusiveActivity.this.adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        toast(msg);
                    }
                });
            }
        });
    }

    private ExclusiveAdapter adapter;
    /**
     * The same list object is given to the adapter at construction and through setList.
     */
    private ArrayList<TaskOngoingData> taskList = new ArrayList<>();

    private int pageIndex = 1;

    @Override
    protected void initData() {
        loadTasks(0);
    }

    /**
     * Mode 0 replaces the list and mode 1 appends to it. The page sent is whatever pageIndex holds
     * at call time, so callers set it first.
     */
    private void loadTasks(int mode) {
        TaskApi.getExclusiveTasks(UserManager.getInstance().getUserId(), pageIndex).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<TaskExclusiveData>() {
            @Override
            public void onSuccess(TaskExclusiveData data) {
                onTasksLoaded(data);
            }


            private void onTasksLoaded(TaskExclusiveData data) {
                if (mode == 0) {
                    // In mode 0 a null or empty page closes the activity, so a refresh never
                    // leaves an empty list on screen.
                    if (data.getTaskInfo() == null || data.getTaskInfo().size() == 0) {
                        toast("当前暂无专属任务");
                        finish();
                        return;
                    }
                    taskList.clear();
                    if (data.getTaskInfo() != null) {
                        for (TaskOngoingData ongoingData : data.getTaskInfo()) {
                            // Each task whose yyyy-MM-dd date is today gets setToday(true). This
                            // marking is only done in mode 0.
                            if (DateHelper.isToday(DateHelper.parse(ongoingData.getTaskDate(), "yyyy-MM-dd"))) {
                                ongoingData.setToday(true);
                            }
                        }
                    }
                    taskList.addAll(data.getTaskInfo());
                    adapter.setList(taskList);
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    if (data.getTaskInfo() != null) {
                        // A null page in mode 1 adds nothing but still ends the load-more
                        // indicator below.
                        adapter.addData(data.getTaskInfo());
                    }
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFail(String msg) {
                // No toast is shown on failure. Each branch only stops its own indicator so the
                // layout does not stay in a loading state.
                if (mode == 0) {
                    mSmartRefreshLayout.finishRefresh();
                } else {
                    // The page did not load, so the next load-more asks for it again.
                    pageIndex--;
                    mSmartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    private void showTaskDetail(final TaskOngoingData ongoingData, BaseQuickAdapter adapter, int position) {

        TaskApi.getTaskDetail(ongoingData.getTaskInfo().getId(), ongoingData.getId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<TaskDetailHtml>() {
            @Override
            public void onSuccess(TaskDetailHtml data) {
                onDetailLoaded(data);
            }


            private void onDetailLoaded(TaskDetailHtml data) {
                hideLoading();
                RichText.initCacheDir(ExclusiveActivity.this);
                receiverTaskDialog = new ReceiverTaskDialog(ExclusiveActivity.this,
                        ongoingData.getId(), ongoingData.getTaskInfo(), data.getTaskStatementInfo(), true);
                receiverTaskDialog.show();
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                toast(msg);
            }
        });
    }


    // ---------------------------------   task event

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdateEvent(TaskChangedEvent event) {
        // Any TaskChangedEvent reloads the first page in mode 0, replacing the whole list.
        pageIndex = 1;
        loadTasks(0);
    }

}
