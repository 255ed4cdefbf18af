/*
 * Builds a home screen with a search entry, a batch entry, a dismissible notice banner and a tab
 * pager whose pages come from a server-supplied bar list, and it checks the clipboard each time
 * the screen resumes. initView looks up the views and creates the pager adapter; initData then
 * sends three requests whose callbacks use them, so initView has to run first. The notice callback
 * fills mNotice and mNoticeUrl, which onClick later reads to act on a tap and to remember the
 * dismissal. The index callback hands its data to initPager, which fills the adapter and calls
 * initIndicator to bind the tab strip to the same ViewPager.
 */
package com.hjq.demo.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.tbk.TBKDialogUrlApi;
import com.hjq.demo.http.api.tbk.TBKIndexApi;
import com.hjq.demo.http.api.tbk.TBKNoticeApi;
import com.hjq.demo.http.api.tbk.TBKTklPatternApi;
import com.hjq.demo.http.entity.TaoBaoKeMainBar;
import com.hjq.demo.http.entity.TaoBaoKeMainIndexInfo;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.ClipboardInfoActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;

import com.hjq.dialog.MessageDialog;
import app.promo.UserStore;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.demo.util.ClipboardUtils;
import com.hjq.demo.util.StatusBarUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Hosted by HomeActivity, which getAttachActivity returns for status bar setup, dialogs and
 * launching activities.
 */
public final class TBKMainFragment extends AppFragment<HomeActivity> {
    public static TBKMainFragment newInstance() {
        return new TBKMainFragment();
    }

    /**
     * The tab strip above the pager; it stays hidden until initIndicator gives it a navigator.
     */
    private MagicIndicator magicIndicator;
    private ViewPager mViewPager;
    private BaseFragmentAdapter<AppFragment> mPagerAdapter;
    private CardView mLlNotice;
    private TextView mTvNotice;
    private TextView mTvNoticeCheck;
    private ImageView mIvNoticeClose;
    /**
     * Action string for the notice; onClick picks its behaviour by the prefix.
     */
    private String mNoticeUrl;
    /**
     * Current notice text, saved under "TaoBaoKeNotice" on dismissal so the same text is not shown
     * again.
     */
    private String mNotice;

    @Override
    public int getLayoutId() {
        return R.layout.tbk_main_fragment;
    }

    @Override
    public void onFragmentResume(boolean firstResume) {
        // Both this hook and onActivityResume re-check the clipboard, so returning from another
        // app or another page both trigger the check.
        checkCopy();
    }

    @Override
    public void onActivityResume() {
        checkCopy();
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTransparent(getAttachActivity());
        StatusBarUtils.setTopPadding(getAttachActivity(), findViewById(R.id.ll_top));
        magicIndicator = findViewById(R.id.mi_taobaoke_main);
        mViewPager = findViewById(R.id.vp_taobaoke_main);
        mLlNotice = findViewById(R.id.ll_notice);
        mTvNotice = findViewById(R.id.tv_notice);
        mTvNoticeCheck = findViewById(R.id.tv_notice_check);
        mIvNoticeClose = findViewById(R.id.iv_notice_close);

        // All five ids are routed to onClick below.
        setOnClickListener(R.id.tv_search, R.id.ll_batch_chain, R.id.ll_gonglve, R.id.ll_notice, R.id.iv_notice_close);
        mPagerAdapter = new BaseFragmentAdapter<>(this);
    }

    @Override
    public void initData() {
        //更新淘口令规则
        EasyHttp.post(this).api(new TBKTklPatternApi())
                .request(new HttpCallback<HttpData<ArrayList<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<String>> data) {
                        // A null or empty list leaves the patterns already held by ClipboardUtils
                        // in place.
                        if (data.getData() != null && !data.getData().isEmpty()) {
                            ClipboardUtils.setTklPatterns(data.getData());
                        }
                    }
                });

        EasyHttp.post(this).api(new TBKNoticeApi().setPositionCode("index"))
                .request(new HttpCallback<HttpData<TBKNoticeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<TBKNoticeApi.Bean> data) {
                        mNotice = data.getData().getContent();
                        mNoticeUrl = data.getData().getUrl();
                        // A notice whose text equals the last dismissed one stays hidden, and a
                        // new text shows again; an empty text hides the banner.
                        if (TextUtils.isEmpty(mNotice) || mNotice.equals(SPUtils.getInstance().getString("TaoBaoKeNotice"))) {
                            mLlNotice.setVisibility(View.GONE);
                        } else {
                            mLlNotice.setVisibility(View.VISIBLE);
                            mTvNotice.setText(mNotice);
                            // An enforced notice hides the close icon, so the only way to dismiss
                            // it is tapping the banner, which runs its action first.
                            if (data.getData().isEnforce()) {
                                mTvNoticeCheck.setVisibility(View.VISIBLE);
                                mIvNoticeClose.setVisibility(View.GONE);
                            } else {
                                mTvNoticeCheck.setVisibility(View.GONE);
                                mIvNoticeClose.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
        // Passing true makes the response build the pager; with false only the stored index info
        // would be refreshed.
        requestIndexInfo(true);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search) {
            startActivity(TaoBaoKeSearchActivity.class);
        } else if (id == R.id.ll_batch_chain) {
            startActivity(TaoBaoKeMineBatchChainActivity.class);
        } else if (id == R.id.ll_gonglve) {

        } else if (id == R.id.ll_notice) {
            // The prefix checks run in order, so a value starting with "http" never reaches the
            // later branches.
            if (!TextUtils.isEmpty(mNoticeUrl)) {
                if (mNoticeUrl.startsWith("http")) {
                    BrowserActivity.start(getAttachActivity(), mNoticeUrl, 4);
                } else if (mNoticeUrl.startsWith("text")) {
                    new MessageDialog.Builder(getAttachActivity())
                            // 确定按钮文本
                            .setConfirm("我知道了")
                            .setListener(null)
                            .setTitle("提示")
                            .setMessage(mNoticeUrl.substring(7))
                            .show();
                } else if (mNoticeUrl.startsWith("req")) {
                 EasyHttp.get(this).api(new TBKDialogUrlApi().setUrl(mNoticeUrl.substring(6)))
                         .request(new HttpCallback<>(this));
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mNoticeUrl));
                    // The catch covers the case where no installed app handles the parsed address.
                    try {
                        getAttachActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No installed app opens this address.
                        toast("无法打开该链接");
                    }
                }
            }
            // Every tap on the banner dismisses it and records the text, whichever action ran or
            // even when the url was empty.
            mLlNotice.setVisibility(View.GONE);
            SPUtils.getInstance().put("TaoBaoKeNotice", mNotice);
        } else if (id == R.id.iv_notice_close) {
            mLlNotice.setVisibility(View.GONE);
            SPUtils.getInstance().put("TaoBaoKeNotice", mNotice);
        }
    }

    private void checkCopy() {
        // Waits 500 ms after the resume before reading the clipboard, and the read runs on the
        // posted callback, not at once.
        postDelayed(() -> checkClipboardAndOpenInfo(), 500);
    }

    /**
     * Builds one clipped title per bar and binds the strip to mViewPager, so tapping a title and
     * swiping stay in sync.
     */
    private void initIndicator(List<TaoBaoKeMainBar> bars) {
        CommonNavigator commonNavigator = new CommonNavigator(getAttachActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // The view argument is unused; only the index moves the pager.
            private void selectPage(int index, View view) {
                mViewPager.setCurrentItem(index);
            }

            @Override
            public int getCount() {
                // A null bar list yields zero titles here.
                return bars == null ? 0 : bars.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // 设置指示器的线宽度为20dp。
                indicator.setLineWidth(SizeUtils.dp2px(20.0F));
                indicator.setColors(getResources().getColor(R.color.common_primary_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView titleView = new ClipPagerTitleView(context);
                titleView.setText(bars.get(index).getTitle());
                titleView.setTextSize(SizeUtils.dp2px(15.0F));
                titleView.setTextColor(getResources().getColor(R.color.color_333333));
                titleView.setClipColor(getResources().getColor(R.color.color_FE9454));
                // Each title captures its own index, so a tap on the third title selects page 2.
                titleView.setOnClickListener(view -> selectPage(index, view));
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        final LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider draws nothing useful but reports a width of 20dp, which LinearLayout uses as
        // the gap between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getAttachActivity(), 20.0);
            }
        });
        magicIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Bar 0 gets the index list page built from the whole index info, and the loop starts at 1 so
     * each remaining bar gets one other-list page; with three bars the adapter holds three pages
     * matching three titles.
     */
    private void initPager(TaoBaoKeMainIndexInfo indexInfo) {
        mPagerAdapter.addFragment(TaoBaoKeMainListIndexFragment.newInstance(indexInfo));
        initIndicator(indexInfo.getBarList());

        for (int i = 1; i < indexInfo.getBarList().size(); i++) {
            TaoBaoKeMainBar bar = indexInfo.getBarList().get(i);
            mPagerAdapter.addFragment(TaoBaoKeMainListOtherFragment.newInstance(bar));
        }

        // The adapter is set only after all pages are added, so the pager first sees the full page
        // count.
        mViewPager.setAdapter(mPagerAdapter);
    }

    private void requestIndexInfo(boolean isInit) {
        EasyHttp.post(this).api(new TBKIndexApi().setPositionCode("index"))
                .request(new HttpCallback<HttpData<TaoBaoKeMainIndexInfo>>(this) {

                    @Override
                    public void onSucceed(HttpData<TaoBaoKeMainIndexInfo> data) {
                        if (isInit) {
                            initPager(data.getData());
                        }
                        // Stores the index info for other screens whether or not the pager was
                        // built.
                        UserStore.getInstance().setTbkIndexInfo(data.getData());
                    }
                });
    }

    /**
     * 查询剪切板有没有淘口令
     */
    private void checkClipboardAndOpenInfo() {
        // Any non-empty clipboard text opens ClipboardInfoActivity with it under "content"; this
        // method itself does not match it against the patterns.
        String clipboardText = ClipboardUtils.getText().toString();
        if (TextUtils.isEmpty(clipboardText)) {
            return;
        }
        Intent intent = new Intent(getAttachActivity(), ClipboardInfoActivity.class);
        intent.putExtra("content", clipboardText);
        startActivity(intent);
    }
}
