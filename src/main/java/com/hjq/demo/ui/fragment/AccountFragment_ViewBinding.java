/*
 * Connects AccountFragment's annotated fields and its single OnClick handler to the views of the
 * inflated layout, and disconnects them on unbind. Five views are assigned straight into the
 * fragment's fields. Ten clickable views each get a DebouncingOnClickListener that passes the
 * tapped view to OnClick, which then switches on the view's id. Every clickable view is also kept
 * in a field here so that unbind can remove its listener. The avatar and name views serve both as
 * fragment fields and as click sources, so a single lookup feeds both.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * desction: AccountFragment绑定
 */
public class AccountFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, where null marks the bindings as already
     * cleared.
     */
    private AccountFragment target;
    /**
     * The views from here down are held only so that unbind can detach their click listeners.
     */
    private View headView;
    private View nameView;
    private View messageView;
    private View copyView;
    private View incomeView;
    private View withdrawView;
    private View helpView;
    private View serviceView;
    private View aboutView;
    private View logoutView;

    @UiThread
    public AccountFragment_ViewBinding(AccountFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType finds the view and checks its class in one step, and it throws if
        // the id is missing or the view has another type.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        View view;
        // The description names both the field and the method, so an error for a missing id
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.iv_account_head, "field 'mIvHead' and method 'OnClick'");
        // castView checks that the view already found is a CircleImageView before it goes into the
        // fragment's field.
        target.mIvHead = Utils.castView(view, R.id.iv_account_head, "field 'mIvHead'", CircleImageView.class);
        headView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. OnClick picks the action from its id, which is why every
                // listener here has the same body.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_name, "field 'mTvName' and method 'OnClick'");
        target.mTvName = Utils.castView(view, R.id.tv_account_name, "field 'mTvName'", TextView.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The invite code and message count views are fields only and get no click listener, so no
        // view is kept for them here.
        target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_account_invitecode, "field 'mTvInviteCode'", TextView.class);
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_account_message_count, "field 'mTvMessageCount'", TextView.class);
        // This view and the ones after it are click-only. The fragment has no field for them, so
        // only the listener is set.
        view = Utils.findRequiredView(source, R.id.ll_account_message, "method 'OnClick'");
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account_copy, "method 'OnClick'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_income, "method 'OnClick'");
        incomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_withdraw, "method 'OnClick'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_help, "method 'OnClick'");
        helpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_costomer_service, "method 'OnClick'");
        serviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sb_account_about_us, "method 'OnClick'");
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account_logout, "method 'OnClick'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is read into a local before the field is nulled, so the fragment's view fields
        // can still be cleared below.
        AccountFragment target = this.target;
        // A second unbind finds null here and throws.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The fragment's view references are dropped so that it no longer holds views after
        // unbind.
        target.mTitleBar = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvInviteCode = null;
        target.mTvMessageCount = null;
        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the fragment.
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        incomeView.setOnClickListener(null);
        incomeView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        helpView.setOnClickListener(null);
        helpView = null;
        serviceView.setOnClickListener(null);
        serviceView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
