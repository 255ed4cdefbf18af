/*
 * A popup anchored to the bottom of the screen that offers a save action and a cancel action, and
 * dims the host activity's window while it is open. The constructor inflates the layout, makes the
 * popup full width, registers the popup as its own dismiss listener and binds the clicks through
 * ButterKnife. show sets the window alpha to 0.5 before it displays the popup, and onDismiss sets
 * the alpha back to 1. Each click calls the listener given to setListener and then dismisses the
 * popup, so setListener must be called before the popup is shown.
 */
package com.hjq.demo.ui.dialog;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.shengjue.dqbh.R;

/**
 * desction: 保存图片对话框
 */
public class SavePhotoDialog extends PopupWindow implements PopupWindow.OnDismissListener{
    private Activity activity;
    private SavePhotoListener listener;

    public SavePhotoDialog(Activity context) {
        this(context, null);
    }

    public SavePhotoDialog(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initView();
    }

    private void initView(){
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_save_photo, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(null);
        setFocusable(true);
        setOutsideTouchable(true);
        // The popup listens for its own dismissal, so the window alpha is restored however it
        // closes, including through an outside touch.
        setOnDismissListener(this);
        ButterKnife.bind(this, view);

    }

    public void show(View parent){
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置屏幕透明度
     */
    private void setBackgroundAlpha(float bgAlpha){
        // show passes 0.5 and onDismiss passes 1. FLAG_DIM_BEHIND is added on both calls and is
        // never cleared.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }

    @OnClick(R.id.tv_save)
    public void onSavePhotoClick(){
        // listener is null until setListener is called, so a tap before that throws
        // NullPointerException.
        listener.onSave();
        dismiss();
    }
    @OnClick(R.id.tv_cancel)
    public void onCancelClick(){
        listener.onCancel();
        dismiss();
    }

    public void setListener(SavePhotoListener listener) {
        this.listener = listener;
    }

    public interface SavePhotoListener{
        void onSave();
        void onCancel();
    }
}
