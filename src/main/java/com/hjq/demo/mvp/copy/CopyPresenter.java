package com.hjq.demo.mvp.copy;

import com.hjq.demo.mvp.BasePresenter;

import java.util.Arrays;

/**
 * Presenter of the sample page: checks the account and password it is given.
 */
public final class CopyPresenter extends BasePresenter<CopyView.LoginView> {

    @Override
    public void initialize() {
    }

    public void login(String account, String password) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            getView().showMessage("账户或密码为空");
            return;
        }
        getView().showLoginSuccess(Arrays.asList(account, password));
    }
}
