package com.hjq.demo.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseActivity;
import com.hjq.demo.R;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import app.dialog.WaitDialog;

/**
 * Base of the other version's screens: the layout and hooks of BaseActivity, the clicks of the
 * layout's TitleBar (left = back), clicks of views given to {@link #setOnClickListener} sent to
 * {@link #onClick}, toasts and a loading dialog. As the listener of its own EasyHttp requests it
 * toasts a failure's message.
 */
public abstract class AppActivity extends BaseActivity
        implements OnTitleBarListener, OnHttpListener<Object>, View.OnClickListener {

    private WaitDialog.Builder mDialog;

    @Override
    protected void initLayout() {
        super.initLayout();
        createStatusBarConfig().init();
        TitleBar titleBar = findTitleBar(findViewById(android.R.id.content));
        if (titleBar != null) {
            titleBar.setOnTitleBarListener(this);
        }
    }

    /** The system bars of this screen: dark text on a light status bar; a screen may add to it. */
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this).statusBarDarkFont(true);
    }

    private static TitleBar findTitleBar(View view) {
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar titleBar = findTitleBar(group.getChildAt(i));
                if (titleBar != null) {
                    return titleBar;
                }
            }
        }
        return null;
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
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

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    /** Shows the loading dialog; the user cannot close it, {@link #hideDialog} does. */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new WaitDialog.Builder(this).setMessage(getString(R.string.common_loading));
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
