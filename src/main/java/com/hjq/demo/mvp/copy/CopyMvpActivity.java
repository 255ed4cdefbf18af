/*
 * Minimal MVP activity wired to CopyPresenter: it returns 0 for both layout and title bar ids and
 * leaves initialisation empty. A click routed to onLogin sends two fixed strings to the
 * presenter's login, and the presenter answers through showMessage or showLoginSuccess, both shown
 * as toasts, with the returned list ignored.
 */
package com.hjq.demo.mvp.copy;

import android.view.View;

import com.hjq.demo.mvp.MvpActivity;

import java.util.List;

public final class CopyMvpActivity extends MvpActivity<CopyPresenter>
        implements CopyView.LoginView {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected CopyPresenter createPresenter() {
        return newPresenter();
    }

    protected CopyPresenter newPresenter() {
        return new CopyPresenter();
    }

    public void onLogin(View view) {
        getPresenter().login("账户", "密码");
    }

    @Override
    public void showMessage(String message) {
        toast(message);
    }

    @Override
    public void showLoginSuccess(List<String> data) {
       toast("登录成功了");
    }
}
