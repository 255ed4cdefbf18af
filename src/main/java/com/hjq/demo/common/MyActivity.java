package com.hjq.demo.common;

import android.view.View;

import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.toast.ToastUtils;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.dialog.WaitDialog;

/**
 * Base of the app's screens: binds the views, lays the title bar under the status bar and sends
 * its clicks here (left = back), registers with EventBus when the screen has @Subscribe methods,
 * and offers toasts, a loading dialog and the page callbacks.
 */
public abstract class MyActivity extends BaseActivity implements OnTitleBarListener {

    private Unbinder mButterKnife;
    private WaitDialog.Builder mLoadingDialog;

    @Override
    protected void initActivity() {
        initLayout();
        if (getLayoutId() > 0) {
            mButterKnife = ButterKnife.bind(this);
            initImmersion();
        }
        if (hasSubscriber(this, MyActivity.class)) {
            EventBus.getDefault().register(this);
        }
        bindPresenter();
    }

    /** Draws the status bar over the page with dark icons; the title bar, if any, moves below it. */
    private void initImmersion() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (getTitleBarId() > 0) {
            View titleBar = findViewById(getTitleBarId());
            ImmersionBar.setTitleBar(this, titleBar);
            if (titleBar instanceof TitleBar) {
                ((TitleBar) titleBar).setOnTitleBarListener(this);
            }
        }
    }

    /** True when the class, below the given base, declares an EventBus subscriber method. */
    static boolean hasSubscriber(Object object, Class<?> base) {
        for (Class<?> type = object.getClass(); type != null && type != base; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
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

    public void showLoading() {
        showLoading(getString(R.string.common_loading));
    }

    /** Shows the loading dialog with this message; the user cannot close it, hideLoading does. */
    public void showLoading(String message) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new WaitDialog.Builder(this);
        }
        mLoadingDialog.setMessage(message);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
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
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (mButterKnife != null) {
            mButterKnife.unbind();
        }
    }
}
