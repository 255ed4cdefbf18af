package com.hjq.demo.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

/**
 * Base of the other version's fragments: inflates the layout, runs initView and initData on the
 * first resume, then tells each later resume apart: {@link #onActivityResume} when the host screen
 * comes back, {@link #onFragmentResume} when the page itself is shown again. As the listener of its
 * own EasyHttp requests it toasts a failure's message.
 */
public abstract class AppFragment<A extends AppActivity> extends Fragment
        implements OnHttpListener<Object>, View.OnClickListener {

    private A mActivity;
    private View mView;
    /** Whether initView and initData have run for the current view. */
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
        mLoaded = false;
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mLoaded) {
            mLoaded = true;
            initView();
            initData();
            onFragmentResume(true);
        } else if (mActivity != null && mActivity.getLifecycle().getCurrentState() == Lifecycle.State.STARTED) {
            onActivityResume();
        } else {
            onFragmentResume(false);
        }
    }

    @Override
    public void onDestroyView() {
        mView = null;
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    /** The page is shown: the first time after initData, or again within its screen. */
    protected void onFragmentResume(boolean first) {
    }

    /** The host screen is shown again while this page is its current one. */
    protected void onActivityResume() {
    }

    public A getAttachActivity() {
        return mActivity;
    }

    public <V extends View> V findViewById(int id) {
        return mView.findViewById(id);
    }

    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public void setOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** Runs the task on the main thread after the delay, unless the screen is destroyed first. */
    public boolean postDelayed(Runnable r, long delayMillis) {
        return mActivity.postDelayed(r, delayMillis);
    }

    @Override
    public void onClick(View view) {
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    public void toast(CharSequence text) {
        ToastUtils.show(text);
    }

    public void toast(@StringRes int id) {
        ToastUtils.show(id);
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }
}
