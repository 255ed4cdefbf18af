/*
 * Base activity that pairs itself with a presenter of type P, which the subclass supplies through
 * createPresenter. bindPresenter creates and attaches the presenter before the base binding step
 * and calls initialize last, so initialize sees an attached view; onDestroy detaches and drops it.
 * The four MvpView page callbacks forward to the base activity's matching page methods.
 */
package com.hjq.demo.mvp;

import com.hjq.demo.common.MyActivity;

public abstract class MvpActivity<P extends BasePresenter> extends MyActivity
        implements MvpView {

    private P presenter;

    @Override
    public void bindPresenter() {
        presenter = createPresenter();
        presenter.attachView(this);
        super.bindPresenter();
        presenter.initialize();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onStartPage() {
        startPage();
    }

    @Override
    public void onStopPage() {
        stopPage();
    }

    @Override
    public void onResumePage() {
        resumePage();
    }

    @Override
    public void onPausePage() {
        pausePage();
    }
}
