/*
 * Connects MainTaskFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields, and gives fourteen of them debounced click listeners that
 * forward to target.OnClick. Every view with a listener is also kept in a field of its own, so
 * unbind can remove the listener even where the fragment has no field for that view. unbind clears
 * the fragment's view fields and the listeners and marks itself cleared; a second call throws.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shengjue.dqbh.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainTaskFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; once it is null, the bindings count as cleared.
     */
    private MainTaskFragment target;

    /**
     * Each of these fourteen View fields keeps one clickable view for unbind, including the icon,
     * content and description views that have no field in the fragment.
     */
    private View moneyView;
    private View groupView;
    private View contactView;
    private View announcementView;
    private View exclusiveView;
    private View taskTryView;
    private View taskRegisterView;
    private View taskInviteView;
    private View moneyIconView;
    private View moneyContentView;
    private View moneyDescView;
    private View groupIconView;
    private View groupContentView;
    private View groupDescView;
    @UiThread
    public MainTaskFragment_ViewBinding(final MainTaskFragment target, View source) {
        this.target = target;

        // A single scratch variable is reused for every view that needs both a field and a
        // listener.
        View view;
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_main_head, "field 'mIvHead'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'mTvName'", TextView.class);
        // Finding the view and casting it are two separate steps here because the same view is
        // also kept in moneyView and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_main_money, "field 'mTvMoney' and method 'OnClick'");
        target.mTvMoney = Utils.castView(view, R.id.tv_main_money, "field 'mTvMoney'", TextView.class);
        moneyView = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeated clicks before calling
        // doClick, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_group, "field 'mTvGroup' and method 'OnClick'");
        target.mTvGroup = Utils.castView(view, R.id.tv_main_group, "field 'mTvGroup'", TextView.class);
        groupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_contact, "field 'mLlContact' and method 'OnClick'");
        target.mLlContact = Utils.castView(view, R.id.ll_main_contact, "field 'mLlContact'", LinearLayout.class);
        contactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Only assigned to a field, with no listener; taps on the contact area are handled by the
        // enclosing ll_main_contact.
        target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_main_contact, "field 'mTvContact'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_main_announcement, "field 'mLlAnnouncement' and method 'OnClick'");
        target.mLlAnnouncement = Utils.castView(view, R.id.ll_main_announcement, "field 'mLlAnnouncement'", LinearLayout.class);
        announcementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mTvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_main_announcement, "field 'mTvAnnouncement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_main_exclusive, "field 'mLlExclusive' and method 'OnClick'");
        target.mLlExclusive = Utils.castView(view, R.id.ll_main_exclusive, "field 'mLlExclusive'", LinearLayout.class);
        exclusiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Both exclusive text views are assigned as fields only; clicks come from the
        // ll_main_exclusive row around them.
        target.mTvExclusiveNum = Utils.findRequiredViewAsType(source, R.id.tv_main_exclusive_num, "field 'mTvExclusiveNum'", TextView.class);
        target.mTvExclusiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_main_exclusive_amount, "field 'mTvExclusiveAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_main_task_try, "field 'mLlTaskTry' and method 'OnClick'");
        target.mLlTaskTry = Utils.castView(view, R.id.ll_main_task_try, "field 'mLlTaskTry'", LinearLayout.class);
        taskTryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_task_register, "field 'mLlTaskRegister' and method 'OnClick'");
        target.mLlTaskRegister = Utils.castView(view, R.id.ll_main_task_register, "field 'mLlTaskRegister'", LinearLayout.class);
        taskRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_main_task_invite, "field 'mLlTaskInvite' and method 'OnClick'");
        target.mLlTaskInvite = Utils.castView(view, R.id.ll_main_task_invite, "field 'mLlTaskInvite'", LinearLayout.class);
        taskInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // A method-only binding: the view gets a listener and is kept in moneyIconView, but the
        // fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_main_money_icon, "method 'OnClick'");
        moneyIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_money_content, "method 'OnClick'");
        moneyContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_money_desc, "method 'OnClick'");
        moneyDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The group block's three extra views are bound the same way as the money block's, each
        // one forwarding to the same OnClick.
        view = Utils.findRequiredView(source, R.id.iv_main_group_icon, "method 'OnClick'");
        groupIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_group_content, "method 'OnClick'");
        groupContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_main_group_desc, "method 'OnClick'");
        groupDescView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainTaskFragment target = this.target;
        // A second call finds target already null and throws, so unbind runs its clearing only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fourteen fragment fields drops the fragment's hold on the view tree;
        // fragment code must not read these fields after this point.
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvMoney = null;
        target.mTvGroup = null;
        target.mLlContact = null;
        target.mTvContact = null;
        target.mLlAnnouncement = null;
        target.mTvAnnouncement = null;
        target.mLlExclusive = null;
        target.mTvExclusiveNum = null;
        target.mTvExclusiveAmount = null;
        target.mLlTaskTry = null;
        target.mLlTaskRegister = null;
        target.mLlTaskInvite = null;

        // Removing each listener before dropping the reference stops the views from calling back
        // into the fragment after unbinding.
        moneyView.setOnClickListener(null);
        moneyView = null;
        groupView.setOnClickListener(null);
        groupView = null;
        contactView.setOnClickListener(null);
        contactView = null;
        announcementView.setOnClickListener(null);
        announcementView = null;
        exclusiveView.setOnClickListener(null);
        exclusiveView = null;
        taskTryView.setOnClickListener(null);
        taskTryView = null;
        taskRegisterView.setOnClickListener(null);
        taskRegisterView = null;
        taskInviteView.setOnClickListener(null);
        taskInviteView = null;
        moneyIconView.setOnClickListener(null);
        moneyIconView = null;
        moneyContentView.setOnClickListener(null);
        moneyContentView = null;
        moneyDescView.setOnClickListener(null);
        moneyDescView = null;
        groupIconView.setOnClickListener(null);
        groupIconView = null;
        groupContentView.setOnClickListener(null);
        groupContentView = null;
        groupDescView.setOnClickListener(null);
        groupDescView = null;
    }
}
