/*
 * Lists the user's tasks. start opens the screen and initView attaches the adapter. initData
 * requests the first 50 tasks by page number and page size and puts the result into the adapter on
 * success.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.TaskListApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.List;

/**
 *    desc   : 我的任务
 */
public final class TaskListActivity extends AppActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskListActivity.class));
    }

    /**
     * Each row shows the task name, its explanation, the channel name in the amount slot and the
     * order time.
     */
    private final BaseQuickAdapter<TaskListApi.Bean, BaseViewHolder> mAdapter =
            new BaseQuickAdapter<TaskListApi.Bean, BaseViewHolder>(R.layout.mine_list_item) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, TaskListApi.Bean item) {
                    helper.setText(R.id.tv_item_title, item.getTaskName())
                            .setText(R.id.tv_item_detail, item.getExplain())
                            .setText(R.id.tv_item_amount, item.getChannelName())
                            .setText(R.id.tv_item_time, item.getOrderTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.mine_list_activity;
    }

    @Override
    protected void initView() {
        this.<TitleBar>findViewById(R.id.tb_title).setTitle(getString(R.string.mine_task));
        this.<RecyclerView>findViewById(R.id.rv_list).setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Only page 1 with a page size of 50 is requested and no further page is asked for, so the
        // list holds at most what this one response returns.
        EasyHttp.post(this)
                .api(new TaskListApi().setPageNum(1).setPageSize(50))
                .request(new HttpCallback<HttpData<List<TaskListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<TaskListApi.Bean>> data) {
                        // setList replaces whatever rows the adapter held before.
                        mAdapter.setList(data.getData());
                    }
                });
    }
}
