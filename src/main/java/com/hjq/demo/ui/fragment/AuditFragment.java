/*
 * Lists the tasks under review in a pull-to-refresh list and lets the user open a resubmission
 * screen. initView sets up the refresh layout, the list and an adapter built over dataList.
 * initData requests the audit list, and bindAuditList wraps each result in an AuditItem, replaces
 * the contents of dataList and ends the refresh. A pull to refresh, or either of two task events
 * delivered on the main thread, runs initData again.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.entity.AuditData;
import com.hjq.demo.other.AuditItem;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.TaskChangedEvent;
import com.hjq.demo.other.event.TaskSubmitEvent;
import com.hjq.demo.ui.activity.TaskDetailRecommitActivity;
import com.hjq.demo.ui.activity.TaskRegisterActivity;
import com.hjq.demo.ui.adapter.AuditAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shengjue.dqbh.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desction: 审核中的任务界面
 */
public final class AuditFragment extends BaseFragment<TaskRegisterActivity> {
    @BindView(R.id.srl_audit)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_audit)
    RecyclerView mRv;

    /**
     * The adapter is built over this same list, so updates change it in place and then notify the
     * adapter, instead of handing over a new list.
     */
    private ArrayList<AuditItem> dataList = new ArrayList<>();
    private AuditAdapter adapter;

    public static AuditFragment newInstance() {
        return new AuditFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void initView() {
        // Load-more is turned off because every refresh reloads the whole list.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });

        mRv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // Each divider is 2 units thick and uses the colorLine resource.
        mRv.addItemDecoration(new ListDividerDecoration(getAttachActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        adapter = new AuditAdapter(getAttachActivity(), dataList);
        mRv.setAdapter(adapter);
        // This view is shown while dataList has no rows, for example before the first answer
        // arrives or when the server returns an empty list.
        adapter.setEmptyView(R.layout.view_empty);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from the adapter's data, which is dataList. Only rows whose
                // IsResubmit value equals 1 open a screen; a tap on any other row does nothing.
                AuditItem item = (AuditItem) adapter.getData().get(position);
                if (item.getData().getIsResubmit() == 1){
                    TaskDetailRecommitActivity.start(getAttachActivity(), item.getData().getTaskId(), item.getData().getId());
                }
            }
        });
    }

    @Override
    protected int initImmersionBar() {
        return 0;
    }

    /**
     * The backing list is emptied only when an answer arrives, so the rows it adds do not stack
     * onto the rows of an earlier load, and a failed load leaves the rows shown.
     */
    @Override
    protected void initData() {
        TaskApi.getAuditList(UserManager.getInstance().getToken())
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked cast: the callback delivers an Object, which is assumed to be
                        // a list of AuditData.
                        bindAuditList((List<AuditData>) data);
                    }

                    @Override
                    public void onFail(String error) {
                        // The refresh is finished on failure as well, so the spinner does not keep
                        // running after an error.
                        mSmartRefreshLayout.finishRefresh();
                        toast(error);
                    }
                });
    }

    private void bindAuditList(List<AuditData> data) {
        dataList.clear();
        for (AuditData auditData : data) {
            AuditItem item = new AuditItem();
            // Every row starts out unselected.
            item.setSelected(false);
            item.setData(auditData);
            dataList.add(item);
        }
        // Notifies the adapter once, after the whole list has been rebuilt.
        adapter.notifyDataSetChanged();

        mSmartRefreshLayout.finishRefresh();
    }

    /**
     * A task change or a task submit both trigger a full reload of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskUpdateEvent(TaskChangedEvent event) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRecommitEvent(TaskSubmitEvent event) {
        initData();
    }
}
