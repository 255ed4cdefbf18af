/*
 * Wires the dialog's two text views to its click methods and undoes that wiring on unbind. The
 * constructor finds each view by id, keeps it in a field so that unbind can later remove its
 * listener, and sets a DebouncingOnClickListener that calls the matching dialog method.
 */
package com.hjq.demo.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

/**
 * desction: SavePhotoDialog绑定
 */
public class SavePhotoDialog_ViewBinding implements Unbinder {

    private SavePhotoDialog target;
    private View saveView;
    private View cancelView;

    @UiThread
    public SavePhotoDialog_ViewBinding(SavePhotoDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // the bound method for that error.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSavePhotoClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSavePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target becomes null on the first unbind, so a second call throws.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
