package com.hjq.demo.common;

import android.view.View;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;

/**
 * Base of the app's screens: binds the views, and offers toasts and the page callbacks.
 */
public abstract class MyActivity extends BaseActivity {

    private Unbinder mButterKnife;

    @Override
    protected void initActivity() {
        initLayout();
        if (getLayoutId() > 0) {
            mButterKnife = ButterKnife.bind(this);
        }
        bindPresenter();
    }

    /** Runs the view and data hooks once the views are bound; MvpActivity attaches its presenter around it. */
    public void bindPresenter() {
        initView();
        initData();
    }

    /** The title bar's id in the layout, 0 for none. */
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    public MyApplication getMyApplication() {
        return (MyApplication) getApplication();
    }

    public View getContentView() {
        return findViewById(android.R.id.content);
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    public void toast(Object object) {
        ToastUtils.show(object);
    }

    public void startPage() {
    }

    public void stopPage() {
    }

    public void resumePage() {
    }

    public void pausePage() {
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }
}
