/*
 * Shows one level of the user's team as a vertical list with dividers. The level given to
 * newInstance is stored in the arguments and read back when data is requested. The request is
 * bound to this fragment's lifecycle through RequestLifecycle, and its result replaces the
 * adapter's rows. The callback writes to the adapter that initView creates, so initView must run
 * before a reply arrives.
 */
package com.hjq.demo.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.common.BaseFragment;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.UserGroupData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.activity.TeamActivity;
import com.hjq.demo.ui.adapter.TeamFragmentListAdapter;
import com.hjq.demo.widget.ListDividerDecoration;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

/**
 * 我的团队的一页：一级或二级好友
 */
public final class TeamFragment extends BaseFragment<TeamActivity> {

    private static final String LEVEL = "level";

    /**
     * Backing list handed to the adapter when it is created. It starts empty, so the adapter has a
     * list before any reply.
     */
    private final ArrayList<UserGroupData.DataBean> members = new ArrayList<>();
    private TeamFragmentListAdapter adapter;

    /** level 1: the users who registered with my invite code; 2: the users they invited. */
    public static TeamFragment newInstance(int level) {
        TeamFragment fragment = new TeamFragment();
        Bundle args = new Bundle();
        args.putInt(LEVEL, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    protected void initView() {
        RecyclerView rv = findViewById(R.id.rv_team);
        rv.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        // A divider 2 pixels tall in the line colour below each row; ListDividerDecoration uses
        // the size as raw pixels.
        rv.addItemDecoration(new ListDividerDecoration(getAttachActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.colorLine)));
        adapter = new TeamFragmentListAdapter(getAttachActivity(), members);
        rv.setAdapter(adapter);
        // Layout the adapter shows while it has no rows, such as before the reply arrives or when
        // the team is empty.
        adapter.setEmptyView(R.layout.view_empty);
    }

    @Override
    protected void initData() {
        // The level is read from the arguments on each request, so a fragment made without
        // newInstance has null arguments and fails here.
        UserApi.getUserGroup(UserManager.getInstance().getUserId(), getArguments().getInt(LEVEL))
                .compose(RequestLifecycle.bind(this))
                .subscribe(new HttpCallback<UserGroupData>() {
                    @Override
                    public void onSuccess(UserGroupData data) {
                        // Replaces the rows with the reply's list instead of appending, so a
                        // repeated load doesn't duplicate members.
                        adapter.setNewData(data.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failure only shows the message, and the rows already shown stay.
                        toast(msg);
                    }
                });
    }
}
