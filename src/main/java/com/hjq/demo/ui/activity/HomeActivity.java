package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.ui.fragment.TBKMainFragment;

/**
 * The other version's home: its tabs in a ViewPager, in step with the bottom navigation.
 */
public final class HomeActivity extends AppActivity
        implements ViewPager.OnPageChangeListener, BottomNavigationView.OnNavigationItemSelectedListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private ViewPager mViewPager;
    private BottomNavigationView mNavigationView;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp_home_pager);
        mNavigationView = findViewById(R.id.bv_home_navigation);
        BaseFragmentAdapter<AppFragment<?>> pagerAdapter = new BaseFragmentAdapter<>(this);
        pagerAdapter.addFragment(TBKMainFragment.newInstance());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(Math.max(1, pagerAdapter.getCount()));
        mViewPager.addOnPageChangeListener(this);
        mNavigationView.setOnNavigationItemSelectedListener(this);
    }

    @Override
    protected void initData() {
    }

    /** Shows the tab at the index. */
    public void switchFragment(int index) {
        mViewPager.setCurrentItem(index);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Menu menu = mNavigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                mViewPager.setCurrentItem(i);
            }
        }
        return true;
    }

    @Override
    public void onPageSelected(int position) {
        mNavigationView.getMenu().getItem(position).setChecked(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
