/*
 * Shows photos full screen. start packs a list of photo items and a start index into an Intent.
 * initData reads both back, fills a ViewPager through PhotoPagerAdapter and jumps to that page.
 * The screen gives no title bar id and inverts the base class's swipe-back setting.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.demo.common.MyActivity;
import com.hjq.demo.other.PhotoItem;
import com.hjq.demo.ui.adapter.PhotoPagerAdapter;
import com.shengjue.dqbh.R;

import java.util.ArrayList;

public final class PhotoActivity extends MyActivity {
    private static final String IMAGE_LIST_KEY = "task_image_list";
    private static final String CURRENT_PAGE_KEY = "task_current_page";

    @BindView(R.id.vp_photo_pager)
    ViewPager mViewPager;

    /**
     * The list is sent as a Serializable extra, so every PhotoItem in it must be serializable when
     * the Intent is delivered. position is the zero-based page to open.
     */
    public static void start(Context context, ArrayList<PhotoItem> photoItemList, int position) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra(IMAGE_LIST_KEY, photoItemList);
        intent.putExtra(CURRENT_PAGE_KEY, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initData() {
        // The unchecked cast relies on start having stored an ArrayList under this key.
        ArrayList<PhotoItem> photoItemList = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);
        mViewPager.setAdapter(new PhotoPagerAdapter(this, photoItemList));
        // If the page extra is absent, the first page, index 0, is shown.
        mViewPager.setCurrentItem(getIntent().getIntExtra(CURRENT_PAGE_KEY, 0));
    }

    @Override
    protected void initView() {
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returns the opposite of whatever the base class reports.
        return !super.isSwipeBackEnabled();
    }
}
