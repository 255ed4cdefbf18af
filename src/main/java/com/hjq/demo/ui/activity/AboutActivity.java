/*
 * The about screen, which shows the app's version name.
 */
package com.hjq.demo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.demo.common.MyActivity;
import com.shengjue.dqbh.R;

/**
 * 描述：关于我们
 */
public final class AboutActivity extends MyActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvVersion;

    /**
     * Starts the screen from any caller holding a Context, with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void initView() {
        // about_version is a format string; the version name read at run time fills its
        // placeholder.
        mTvVersion.setText(getString(R.string.about_version, AppUtils.getAppVersionName()));
    }

    /**
     * Nothing to load; the screen only shows what initView sets.
     */
    @Override
    protected void initData() {

    }
}
