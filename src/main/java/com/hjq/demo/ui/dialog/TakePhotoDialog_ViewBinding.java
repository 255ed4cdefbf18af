/*
 * Wires the dialog's take-photo and gallery views to its click methods and undoes that wiring on
 * unbind. The constructor finds each view by id, keeps it in a field so that unbind can later
 * remove its listener, and sets a DebouncingOnClickListener that calls the matching dialog method.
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
 * desction: TakePhotoDialog绑定
 */
public class TakePhotoDialog_ViewBinding implements Unbinder {

    private TakePhotoDialog target;
    private View takePhotoView;
    private View galleryView;

    @UiThread
    public TakePhotoDialog_ViewBinding(TakePhotoDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if source has no view with this id. The description string names
        // the bound method for that error.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onTakePhotoClick'");
        takePhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTakePhotoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gallery, "method 'onGalleryClick'");
        galleryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryClick();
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
        takePhotoView.setOnClickListener(null);
        takePhotoView = null;
        galleryView.setOnClickListener(null);
        galleryView = null;
    }
}
