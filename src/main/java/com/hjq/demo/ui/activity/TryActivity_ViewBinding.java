/*
 * Binds TryActivity's views from a root view. Each field is looked up by id, checked and cast to
 * its type, and five views forward their clicks to TryActivity.OnClick through debouncing
 * listeners. The clickable views are kept in fields so unbind can detach their listeners after
 * nulling the activity's fields. A binding can be unbound once; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.widget.DownloadProgressButton;
import com.shengjue.dqbh.R;

public final class TryActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private TryActivity target;

    /**
     * Kept only to detach click listeners in unbind; the question and close views have no activity
     * field and are held only here.
     */
    private View downloadButtonView;
    private View openAppButtonView;
    private View getRewardButtonView;
    private View questionView;
    private View closeView;

    /**
     * Binds against the window's decor view, so the layout must already be set or the required
     * lookups throw.
     */
    @UiThread
    public TryActivity_ViewBinding(TryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TryActivity_ViewBinding(final TryActivity target, View source) {
        this.target = target;

        // Required lookups throw if the id is missing from source or the view has another type,
        // naming the field in the message.
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_try_money, "field 'mTvMoney'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_try_card1, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_try_card1_name, "field 'mTvName'", TextView.class);
        target.mCvTime = Utils.findRequiredViewAsType(source, R.id.cv_try_time, "field 'mCvTime'", CountdownView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_try_card1_desc, "field 'mTvDesc'", TextView.class);
        View view;
        // Views that are both fields and click targets are found once, cast, stored and then given
        // a listener.
        view = Utils.findRequiredView(source, R.id.btn_try_download, "field 'mBtnDownload' and method 'OnClick'");
        target.mBtnDownload = Utils.castView(view, R.id.btn_try_download, "field 'mBtnDownload'", DownloadProgressButton.class);
        downloadButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling OnClick, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_try_open_app, "field 'mBtnOpenApp' and method 'OnClick'");
        target.mBtnOpenApp = Utils.castView(view, R.id.btn_try_open_app, "field 'mBtnOpenApp'", Button.class);
        openAppButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_try_get_reward, "field 'mBtnGetReward' and method 'OnClick'");
        target.mBtnGetReward = Utils.castView(view, R.id.btn_try_get_reward, "field 'mBtnGetReward'", Button.class);
        getRewardButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvRichText = Utils.findRequiredViewAsType(source, R.id.tv_try_richtext, "field 'mTvRichText'", TextView.class);
        // The question and close icons are click targets only; TryActivity keeps no field for
        // them.
        view = Utils.findRequiredView(source, R.id.iv_try_card1_question, "method 'OnClick'");
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_try_close, "method 'OnClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        TryActivity target = this.target;
        // The target is cleared first, so a second unbind throws here rather than reaching the
        // nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoney = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mCvTime = null;
        target.mTvDesc = null;
        target.mBtnDownload = null;
        target.mBtnOpenApp = null;
        target.mBtnGetReward = null;
        target.mTvRichText = null;

        // Detaching the listeners stops late clicks from calling OnClick on an unbound activity.
        downloadButtonView.setOnClickListener(null);
        downloadButtonView = null;
        openAppButtonView.setOnClickListener(null);
        openAppButtonView = null;
        getRewardButtonView.setOnClickListener(null);
        getRewardButtonView = null;
        questionView.setOnClickListener(null);
        questionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
