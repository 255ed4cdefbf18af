package com.hjq.demo.mvp;

/**
 * A presenter bound to one view between attachView and detachView.
 */
public abstract class BasePresenter<V extends MvpView> {

    private V mView;

    @SuppressWarnings("unchecked")
    public void attachView(MvpView view) {
        mView = (V) view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isAttached() {
        return mView != null;
    }

    public V getView() {
        return mView;
    }

    /** Called once the view is attached and bound. */
    public abstract void initialize();
}
