/*
 * Assigns TaskDetailRecommitActivity's annotated view fields from views found under a root view
 * and routes submit-button taps to its OnClick method; unbind undoes all of this once.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

public final class TaskDetailRecommitActivity_ViewBinding implements Unbinder {

    private TaskDetailRecommitActivity target;

    private View uploadButton;

    @UiThread
    public TaskDetailRecommitActivity_ViewBinding(TaskDetailRecommitActivity target) {
        // Searches from the window's decor view, so the content layout must already be set: each
        // required lookup fails when its id is missing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskDetailRecommitActivity_ViewBinding(final TaskDetailRecommitActivity target, View source) {
        this.target = target;
        target.mRvEdit = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_edit, "field 'mRvEdit'", RecyclerView.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_task_detail_upload, "field 'mRvUpload'", RecyclerView.class);
        target.mGroupImageUpload = Utils.findRequiredViewAsType(source, R.id.group_task_detail_bottom_image_upload, "field 'mGroupImageUpload'", Group.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_detail_bottom_title, "field 'mTvTitle'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_task_detail_recommit_cover, "field 'mLoadingView'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.btn_task_detail_upload, "method 'OnClick'");
        this.uploadButton = view;
        // The debouncing listener drops a repeated click that arrives before the previous one has
        // been handled, which limits double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    /**
     * Nulls every bound field, removes the click listener and drops the target; a second call
     * throws IllegalStateException. This is why the activity's delayed runnable checks
     * mLoadingView for null.
     */
    @Override
    public void unbind() {
        TaskDetailRecommitActivity bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            bound.mRvEdit = null;
            bound.mRvUpload = null;
            bound.mGroupImageUpload = null;
            bound.mTvTitle = null;
            bound.mLoadingView = null;
            this.uploadButton.setOnClickListener(null);
            this.uploadButton = null;
        }
    }
}
