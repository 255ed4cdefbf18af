/*
 * Shows the user's team: the friend count, today's and this week's joins, and two pages of
 * friends, first-level and second-level. A ViewPager holds two TeamFragment pages, and the two
 * title blocks above it act as tabs. Every page change, by swipe or by tapping a block, runs
 * selectTitle, which keeps the highlighted block in step with the page. initData fetches the
 * summary counts once for the current user id and writes them as text into the bound views.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.api.UserApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.UserSummaryData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.fragment.TeamFragment;
import com.shengjue.dqbh.R;

/**
 * 我的团队：好友人数、今日和本周新增，一级和二级好友两个列表
 */
public final class TeamActivity extends MyActivity {

    @BindView(R.id.tv_group_num_value)
    TextView mTvGroup;
    @BindView(R.id.tv_team_day_join)
    TextView mTvTodayJoin;
    @BindView(R.id.tv_team_week_join)
    TextView mTvWeekJoin;
    @BindView(R.id.vp_team)
    ViewPager mViewPager;
    @BindView(R.id.cl_team_title_one)
    ConstraintLayout mClOne;
    @BindView(R.id.tv_team_title_one)
    TextView mTvTitleOne;
    @BindView(R.id.tv_team_title_one_count)
    TextView mTvTitleOneCount;
    @BindView(R.id.view_team_title_one)
    View mViewTitleOne;
    @BindView(R.id.tv_team_title_two)
    TextView mTvTitleTwo;
    @BindView(R.id.tv_team_title_two_count)
    TextView mTvTitleTwoCount;
    @BindView(R.id.view_team_title_two)
    View mViewTitleTwo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeamActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // Page order matters: index 0 is TeamFragment.newInstance(1) and index 1 is
        // newInstance(2). selectTitle and OnClick both assume this order.
        BaseFragmentAdapter<TeamFragment> adapter = new BaseFragmentAdapter<>(this);
        adapter.addFragment(TeamFragment.newInstance(1));
        adapter.addFragment(TeamFragment.newInstance(2));
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
        // The listener fires only on page changes, so the first page's title is marked here by
        // hand.
        selectTitle(0);
    }

    @Override
    protected void initData() {
        // The summary is requested for the user id held by UserManager.
        UserApi.getUserSummary(UserManager.getInstance().getUserId()).compose(RequestLifecycle.bind(this)).subscribe(new HttpCallback<UserSummaryData>() {
            @Override
            public void onSuccess(UserSummaryData result) {
                // Counts go through String.valueOf so setText receives text; an int passed to
                // setText would be taken as a resource id.
                mTvGroup.setText(String.valueOf(result.getFriendCnt()));
                mTvTodayJoin.setText(String.valueOf(result.getFriendTodayCnt()));
                mTvWeekJoin.setText(String.valueOf(result.getFriendWeekCnt()));
                mTvTitleOneCount.setText(String.valueOf(result.getPrimaryFriendCnt()));
                mTvTitleTwoCount.setText(String.valueOf(result.getSecondaryFriendCnt()));
            }

            @Override
            public void onFail(String msg) {
                // On failure, the message handed to onFail is shown as a toast, and the count
                // views keep whatever they showed before.
                toast(msg);
            }
        });
    }

    @OnClick({R.id.cl_team_title_one, R.id.cl_team_title_two})
    public void OnClick(View v) {
        // Only two blocks are wired to this handler, so any click that is not on block one selects
        // page 1.
        mViewPager.setCurrentItem(v.getId() == R.id.cl_team_title_one ? 0 : 1);
    }

    /** Marks the title block of the list on screen. */
    private void selectTitle(int position) {
        int on = getResources().getColor(R.color.colorPrimary);
        int off = getResources().getColor(R.color.base_text_light);
        // For position 0 or 1, each view tests its own index, so one block is coloured on and
        // shows its underline while the other is coloured off. INVISIBLE rather than GONE keeps
        // the hidden underline's space.
        mTvTitleOne.setTextColor(position == 0 ? on : off);
        mTvTitleOneCount.setTextColor(position == 0 ? on : off);
        mViewTitleOne.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mTvTitleTwo.setTextColor(position == 1 ? on : off);
        mTvTitleTwoCount.setTextColor(position == 1 ? on : off);
        mViewTitleTwo.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
