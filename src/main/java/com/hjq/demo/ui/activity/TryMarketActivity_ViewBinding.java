/*
 * Binds TryMarketActivity's views from a root view. Twenty-four fields are looked up by id and
 * cast to their types, and five views forward clicks to TryMarketActivity.OnClick through
 * debouncing listeners. Those five clickable views are also kept here so unbind can remove their
 * listeners after clearing the activity's fields. The question icon is both a field and a click
 * target, while the close icon is only a click target. Unbinding works once; a second call throws.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.hjq.widget.DownloadProgressButton;
import com.shengjue.dqbh.R;

public final class TryMarketActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind and used as its guard against a second call.
     */
    private TryMarketActivity target;

    /**
     * References used only to detach the five click listeners in unbind.
     */
    private View questionView;
    private View openMarketButtonView;
    private View openAppButtonView;
    private View uploadButtonView;
    private View closeView;

    /**
     * Uses the window's decor view as the root, so the activity's layout must be in place first.
     */
    @UiThread
    public TryMarketActivity_ViewBinding(TryMarketActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups follow the field order, with click wiring placed right after each clickable view;
     * any missing id or wrong view type throws, naming the field.
     */
    @UiThread
    public TryMarketActivity_ViewBinding(final TryMarketActivity target, View source) {
        this.target = target;

        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_try_money, "field 'mTvMoney'", TextView.class);
        // The id tv_try_title3 is bound to mTvTime, so the field name and the id differ.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_try_title3, "field 'mTvTime'", TextView.class);
        target.mCvTime = Utils.findRequiredViewAsType(source, R.id.cv_try_time, "field 'mCvTime'", CountdownView.class);
        View view;
        // The question icon is stored in mIvQuestion and also routes its clicks to OnClick.
        view = Utils.findRequiredView(source, R.id.iv_try_market_question, "field 'mIvQuestion' and method 'OnClick'");
        target.mIvQuestion = Utils.castView(view, R.id.iv_try_market_question, "field 'mIvQuestion'", ImageView.class);
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_try_market, "field 'mIvHead'", ImageView.class);
        target.mTvKeyword = Utils.findRequiredViewAsType(source, R.id.tv_try_market_keyword, "field 'mTvKeyword'", TextView.class);
        target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_try_market_rank, "field 'mTvRank'", TextView.class);
        target.mTvMarketName = Utils.findRequiredViewAsType(source, R.id.tv_try_market_name, "field 'mTvMarketName'", TextView.class);
        // The keyword and normal containers are bound as ConstraintLayout; a different view type
        // under these ids throws.
        target.mClKeyword = Utils.findRequiredViewAsType(source, R.id.cl_try_market_keyword, "field 'mClKeyword'", ConstraintLayout.class);
        target.mClNormal = Utils.findRequiredViewAsType(source, R.id.cl_try_market_normal, "field 'mClNormal'", ConstraintLayout.class);
        target.mIvHeadNormal = Utils.findRequiredViewAsType(source, R.id.iv_try_market_normal, "field 'mIvHeadNormal'", ImageView.class);
        target.mTvMarketNameNormal = Utils.findRequiredViewAsType(source, R.id.tv_try_market_name_normal, "field 'mTvMarketNameNormal'", TextView.class);
        target.mTvDescNormal = Utils.findRequiredViewAsType(source, R.id.tv_try_market_desc_normal, "field 'mTvDescNormal'", TextView.class);
        target.mTvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_try_market_step2, "field 'mTvStep2'", TextView.class);
        target.mTvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_try_market_step3, "field 'mTvStep3'", TextView.class);
        // The open-market button is cast to DownloadProgressButton rather than a plain Button, so
        // the layout must use that widget.
        view = Utils.findRequiredView(source, R.id.btn_try_market_open_market, "field 'mBtnOpenMarket' and method 'OnClick'");
        target.mBtnOpenMarket = Utils.castView(view, R.id.btn_try_market_open_market, "field 'mBtnOpenMarket'", DownloadProgressButton.class);
        openMarketButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_try_market_open_app, "field 'mBtnOpenApp' and method 'OnClick'");
        target.mBtnOpenApp = Utils.castView(view, R.id.btn_try_market_open_app, "field 'mBtnOpenApp'", Button.class);
        openAppButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // All click targets forward to the same OnClick and pass their view, so the activity can
        // tell them apart by id.
        view = Utils.findRequiredView(source, R.id.btn_try_market_upload, "field 'mBtnUpload' and method 'OnClick'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_try_market_upload, "field 'mBtnUpload'", Button.class);
        uploadButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.mTvRichText = Utils.findRequiredViewAsType(source, R.id.tv_try_market_richtext, "field 'mTvRichText'", TextView.class);
        // These four RecyclerViews and the LinearLayout bound as mLoadingView are plain required
        // lookups with no click wiring.
        target.mRvEdit = Utils.findRequiredViewAsType(source, R.id.rv_try_market_edit, "field 'mRvEdit'", RecyclerView.class);
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_try_market_upload, "field 'mRvUpload'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ll_try_market_cover, "field 'mLoadingView'", LinearLayout.class);
        target.mRvQuestion = Utils.findRequiredViewAsType(source, R.id.rv_try_market_question, "field 'mRvQuestion'", RecyclerView.class);
        target.mRvChoice = Utils.findRequiredViewAsType(source, R.id.rv_try_market_choice, "field 'mRvChoice'", RecyclerView.class);
        // The close icon is found only to attach its click listener; the activity keeps no field
        // for it.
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
        TryMarketActivity target = this.target;
        // Throws when the bindings were already cleared; clearing target first means any later
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity no longer holds these view
        // references.
        target.mTvMoney = null;
        target.mTvTime = null;
        target.mCvTime = null;
        target.mIvQuestion = null;
        target.mIvHead = null;
        target.mTvKeyword = null;
        target.mTvRank = null;
        target.mTvMarketName = null;
        target.mClKeyword = null;
        target.mClNormal = null;
        target.mIvHeadNormal = null;
        target.mTvMarketNameNormal = null;
        target.mTvDescNormal = null;
        target.mTvStep2 = null;
        target.mTvStep3 = null;
        target.mBtnOpenMarket = null;
        target.mBtnOpenApp = null;
        target.mBtnUpload = null;
        target.mTvRichText = null;
        target.mRvEdit = null;
        target.mRvUpload = null;
        target.mLoadingView = null;
        target.mRvQuestion = null;
        target.mRvChoice = null;

        // Listeners are removed before the stored views are dropped, so clicks after unbind no
        // longer reach the activity.
        questionView.setOnClickListener(null);
        questionView = null;
        openMarketButtonView.setOnClickListener(null);
        openMarketButtonView = null;
        openAppButtonView.setOnClickListener(null);
        openAppButtonView = null;
        uploadButtonView.setOnClickListener(null);
        uploadButtonView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
