/*
 * Shows a task screen with a collapsing header, a dismissible hint panel and two tab pages, both
 * built with a bundle where "type" is 1. initView wires the title bar, shows the subtitle only
 * while the app bar is fully expanded, fills the pager and labels the tabs. On a first visit it
 * chains two guide overlays: dismissing the task-list guide opens the discarded-task guide, and
 * dismissing that one records the guide as shown. EventBus handlers run on the main thread; a
 * cancel event returns the pager to its first page, and an ongoing-task event stores data returned
 * by getOngoingTaskData.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.common.MyActivity;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.CancelTaskEvent;
import com.hjq.demo.other.event.OngoingTaskEvent;
import com.hjq.demo.ui.fragment.TaskAllFragment;
import com.hjq.demo.ui.fragment.TaskCancelFragment;
import com.hjq.demo.widget.AppBarStateChangeListener;
import com.hjq.demo.widget.guideview.GuideBuilder;
import com.hjq.demo.widget.guideview.component.GuideTextComponent;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TaskTryActivity extends MyActivity {

    @BindView(R.id.abl_task_register)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.title_bar)
    TitleBar mToolbar;
    @BindView(R.id.tv_task_register_subtitle)
    TextView mTvSubTitle;
    @BindView(R.id.ll_task_try_ps)
    LinearLayout mLlPS;

    /**
     * 导航栏
     */
    @BindView(R.id.tl_main)
    TabLayout mTabLayout;

    /**
     * 内容
     */
    @BindView(R.id.vp_main)
    ViewPager mViewPager;

    /**
     * Builds an explicit intent with no extras, so the screen needs no input from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TaskTryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Labels are applied by index, so their order must match the order fragments are added in
     * initView.
     */
    private String[] tabTitles = {"任务列表", "已读任务"};
    // 当前正在进行的任务数据
    private TaskOngoingData ongoingTaskData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_try;
    }

    @Override
    protected void initView() {
        // Lets ImmersionBar place the title bar below the status bar.
        ImmersionBar.setTitleBar(this, mToolbar);

        mToolbar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {

            }
        });
        // Only EXPANDED shows the subtitle; COLLAPSED and every in-between state hide it, keeping
        // its space with INVISIBLE.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTvSubTitle.setVisibility(View.VISIBLE);
                } else if (state == State.COLLAPSED) {
                    mTvSubTitle.setVisibility(View.INVISIBLE);
                } else {
                    mTvSubTitle.setVisibility(View.INVISIBLE);
                }
            }
        });

        BaseFragmentAdapter adapter = new BaseFragmentAdapter<>(this);

        // The same Bundle instance is given to both fragments, so both read type 1.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);

        TaskAllFragment allFragment = TaskAllFragment.newInstance();
        allFragment.setArguments(bundle);
        adapter.addFragment(allFragment);

        TaskCancelFragment cancelFragment = TaskCancelFragment.newInstance();
        cancelFragment.setArguments(bundle);
        adapter.addFragment(cancelFragment);

        // Tabs are created from the adapter once it is set on the linked pager, so the labelling
        // loop must come after setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count (2), so neither page is destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(adapter.getCount());

        // tabTitles must not be longer than the adapter's page count, or getTabAt returns null for
        // the extra index.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        // 引导图只显示一次
        if (!UserManager.getInstance().isTaskGuideShown()) {
            // Posting waits until the tab layout has been measured, so getWidth used by the guides
            // is not zero.
            mTabLayout.post(new Runnable() {
                @Override
                public void run() {
                    showTaskListGuide();
                }
            });
        }
    }

    public TaskOngoingData getOngoingTaskData() {
        return ongoingTaskData;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.iv_task_try_close)
    public void OnClick(View view) {
        // Hides the hint panel for the rest of this activity instance; nothing here shows it
        // again.
        mLlPS.setVisibility(View.GONE);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_toolbar;
    }

    // 使用EventBus传递数据

    // 该方法在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCancelTaskEvent(CancelTaskEvent event) {
        // 任务取消成功
        mViewPager.setCurrentItem(0);
    }

    // 该方法在主线程执行
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetOngoingTaskEvent(OngoingTaskEvent event) {
        // Stores the latest ongoing task; getOngoingTaskData returns whatever arrived last.
        ongoingTaskData = event.data;
    }

    // 显示【任务列表】的引导图
    public void showTaskListGuide() {
        GuideBuilder builder = new GuideBuilder();
        // A negative right padding of half the width trims the highlight to the left half; with a
        // width of 1080 the padding is -540, leaving the first of the two tabs lit.
        builder.setTargetView(mTabLayout)
                .setAlpha(150)
                .setHighTargetPaddingRight(-mTabLayout.getWidth() / 2);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // 显示【放弃任务】的引导图
                showDiscardedTaskGuide();
            }
        });
        GuideTextComponent textComponent = new GuideTextComponent("在任务列表可以领取任务");
        builder.addComponent(textComponent);
        builder.createGuide().show(this);
    }

    // 显示【放弃任务】的引导图
    public void showDiscardedTaskGuide() {
        GuideBuilder builder = new GuideBuilder();
        // Mirrors the first guide: a negative left padding of half the width leaves only the right
        // half, the second tab, highlighted.
        builder.setTargetView(mTabLayout)
                .setAlpha(150)
                .setHighTargetPaddingLeft(-mTabLayout.getWidth() / 2);
        builder.setOnVisibilityChangedListener(new GuideBuilder.GuideListener() {
            @Override
            public void onShown() {

            }

            @Override
            public void onDismiss() {
                // The flag is set only here, so if the second guide is never dismissed, both
                // guides show again on the next visit.
                UserManager.getInstance().setTaskGuideShown(true);
            }
        });
        GuideTextComponent textComponent = new GuideTextComponent("被放弃的任务会被放到这里");
        builder.addComponent(textComponent);
        builder.createGuide().show(this);
    }
}
