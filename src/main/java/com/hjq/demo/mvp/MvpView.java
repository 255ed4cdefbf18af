package com.hjq.demo.mvp;

/**
 * The view side of a presenter: the page callbacks that the presenter hands to its screen.
 */
public interface MvpView {

    void onStartPage();

    void onStopPage();

    void onResumePage();

    void onPausePage();
}
