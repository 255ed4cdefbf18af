/*
 * Shows two MessageCenterFragment tabs, for types "1" and "2", in a ViewPager linked to a
 * TabLayout. The tab titles come from the adapter's getPageTitle. When the caller is a
 * BaseActivity, start() launches this screen for a result, so the caller's OnBackListener runs
 * when the screen returns, whatever the result code.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.base.BaseActivity;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.ui.fragment.MessageCenterFragment;

/**
 * The message centre: a tab per message type ("1" system, "2" personal), each a
 * {@link MessageCenterFragment}. Its opener is told when the user comes back, to count the unread
 * messages again.
 */
public final class MessageCenterActivity extends AppActivity {

    /** Runs when the message centre is left. */
    public interface OnBackListener {
        void onBack();
    }

    public static void start(Context context, OnBackListener listener) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        // Only a BaseActivity offers the callback form of startActivityForResult; any other
        // context gets a plain start in a new task, and its listener is never called.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivityForResult(intent, (resultCode, data) -> listener.onBack());
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_center_activity;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.vp_message_center);
        TabLayout tabLayout = findViewById(R.id.tl_message_center);
        BaseFragmentAdapter<MessageCenterFragment> adapter = new BaseFragmentAdapter<MessageCenterFragment>(this) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the system title and any other position gets the user title,
                // matching the order of the addFragment calls below.
                return getString(position == 0 ? R.string.message_center_system : R.string.message_center_user);
            }
        };
        adapter.addFragment(MessageCenterFragment.newInstance("1"));
        adapter.addFragment(MessageCenterFragment.newInstance("2"));
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page and keeps tab selection and paging in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initData() {
    }
}
