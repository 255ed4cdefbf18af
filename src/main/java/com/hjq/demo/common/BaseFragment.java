package com.hjq.demo.common;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments: inflates and binds the layout, registers with EventBus when the
 * fragment has @Subscribe methods, then runs initView and initData (initData on the first resume
 * when the fragment loads lazily).
 */
public abstract class BaseFragment<A extends MyActivity> extends Fragment {

    private A mActivity;
    private View mRootView;
    private Unbinder mButterKnife;
    /** Whether initData has run for the current view. */
    private boolean mLoaded;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (A) requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButterKnife = ButterKnife.bind(this, view);
        if (getTitleBarId() > 0) {
            ImmersionBar.setTitleBar(this, findViewById(getTitleBarId()));
        }
        int statusBarViewId = initImmersionBar();
        if (statusBarViewId > 0) {
            ImmersionBar.setStatusBarView(this, findViewById(statusBarViewId));
        }
        if (MyActivity.hasSubscriber(this, BaseFragment.class)) {
            EventBus.getDefault().register(this);
        }
        initView();
        if (!isNeedLazyLoad()) {
            mLoaded = true;
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mButterKnife.unbind();
        mLoaded = false;
        mRootView = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    /** The title bar's id in the layout, moved below the status bar; 0 for none. */
    protected int getTitleBarId() {
        return 0;
    }

    /**
     * Sets up the status bar for this page. Returns the id of a view to size as the status bar, or 0
     * when there is none or the page sized it itself.
     */
    protected int initImmersionBar() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    /** True to run initData on the first resume instead of when the view is made. */
    public boolean isNeedLazyLoad() {
        return false;
    }

    /** Whether a swipe from the edge may close the page; a fragment follows its activity. */
    public boolean isSwipeBackEnabled() {
        return mActivity == null || mActivity.isSwipeBackEnabled();
    }

    /** Key presses go to the page on screen first; true consumes the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public <V extends View> V findViewById(int id) {
        return mRootView.findViewById(id);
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

    public void showLoading(String message) {
        mActivity.showLoading(message);
    }

    public void hideLoading() {
        mActivity.hideLoading();
    }
}
