/*
 * Declares what CopyPresenter calls on its screen: a message when the account or password is
 * empty, otherwise the pair.
 */
package com.hjq.demo.mvp.copy;

import com.hjq.demo.mvp.MvpView;

import java.util.List;

/**
 * Views of the sample page.
 */
public interface CopyView {

    interface LoginView extends MvpView {

        void showMessage(String message);

        void showLoginSuccess(List<String> data);
    }
}
