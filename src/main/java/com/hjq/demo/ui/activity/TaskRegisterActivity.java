/*
 * Hosts three task tabs in a ViewPager under a collapsing app bar. initView wires the title bar
 * back button, changes the subtitle visibility and back icon as the bar expands or collapses, adds
 * the fragments and names the tabs. A CancelTaskEvent delivered on the main thread switches back
 * to the first tab, and the close icon hides the notice bar.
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
import com.hjq.demo.other.event.CancelTaskEvent;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.hjq.demo.ui.fragment.AuditFragment;
import com.hjq.demo.ui.fragment.TaskAllFragment;
import com.hjq.demo.ui.fragment.TaskCancelFragment;
import com.hjq.demo.widget.AppBarStateChangeListener;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class TaskRegisterActivity extends MyActivity {

    // 头部
    @BindView(R.id.title_bar)
    TitleBar mToolbar;
    @BindView(R.id.abl_task_register)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_task_register_subtitle)
    TextView mTvSubTitle;
    @BindView(R.id.ll_task_register_ps)
    LinearLayout mLlPS;
    //标签
    @BindView(R.id.tl_main)
    TabLayout mTabLayout;
    @BindView(R.id.vp_main)
    ViewPager mViewPager;
    //标签标题
    private String[] tabTitles = {"任务列表", "已读任务", "审核进度"};
    private ReceiverTaskDialog receiverTaskDialog;


    public static void start(Context context) {
        context.startActivity(new Intent(context, TaskRegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_toolbar;
    }

    @Override
    protected void initView() {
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
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                // Only the fully expanded state shows the subtitle with the white back icon. The
                // collapsed state and any in-between state hide it and use the black icon.
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    mTvSubTitle.setVisibility(View.VISIBLE);
                    mToolbar.setLeftIcon(R.mipmap.bar_icon_back_white);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    mTvSubTitle.setVisibility(View.INVISIBLE);
                    mToolbar.setLeftIcon(R.mipmap.bar_icon_back_black);
                } else {
                    mTvSubTitle.setVisibility(View.INVISIBLE);
                    mToolbar.setLeftIcon(R.mipmap.bar_icon_back_black);
                }
            }
        });
        //适配viewpager
        BaseFragmentAdapter adapter = new BaseFragmentAdapter<>(this);
        // The same Bundle instance with type 2 becomes the arguments of the first two fragments;
        // the third gets none.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        TaskAllFragment allFragment = TaskAllFragment.newInstance();
        allFragment.setArguments(bundle);
        adapter.addFragment(allFragment);
        TaskCancelFragment cancelFragment = TaskCancelFragment.newInstance();
        cancelFragment.setArguments(bundle);
        adapter.addFragment(cancelFragment);
        adapter.addFragment(AuditFragment.newInstance());
        //加载
        mTabLayout.setupWithViewPager(mViewPager);
        // The offscreen limit equals the page count, so all three fragments stay alive when tabs
        // are switched.
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        // Titles are set after the adapter, because setupWithViewPager builds the tabs from the
        // adapter. getTabAt returns null for a missing index, so tabTitles must not have more
        // entries than there are fragments.
        for (int i = 0; i < tabTitles.length; i++) {
            mTabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCancelTaskEvent(CancelTaskEvent event) {
        // Shows the first tab, the one holding TaskAllFragment.
        mViewPager.setCurrentItem(0);
    }

    // 点击事件
    @OnClick(R.id.iv_task_register_close)
    public void OnClick(View v) {
        switch (v.getId()) {
            // Hides the notice bar and changes nothing else.
            case R.id.iv_task_register_close: //关闭通告
                mLlPS.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
