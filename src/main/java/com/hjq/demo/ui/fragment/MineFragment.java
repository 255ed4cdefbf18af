/*
 * Builds the user's profile tab. initView binds the header and summary views, and initData fills
 * the avatar, nickname and account from UserStore and loads the H5 icon and banner entries.
 * Balance, commission, coin and invite figures are re-requested on every fragment or activity
 * resume and on pull-to-refresh. A withdraw button first fetches an ad strategy;
 * AdStrategyCallback then calls one of the load…Ad methods here, whose SuccessCallback leads back
 * to enterPage when the ad ends. As GMAdHost, the fragment lets the video, interstitial and reward
 * callbacks read back the managers stored in its fields, and onDestroy releases the ad managers
 * and ads it still holds.
 */
package com.hjq.demo.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.http.api.AdStrategyApi;
import com.hjq.demo.http.api.BalanceApi;
import com.hjq.demo.http.api.CoinSummaryApi;
import com.hjq.demo.http.api.H5DataApi;
import com.hjq.demo.http.api.TeamSummaryApi;
import com.hjq.demo.http.api.tbk.TBKBalanceSummaryApi;
import com.hjq.demo.http.entity.TaoBaoKeBalanceInfo;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.UrlManager;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.CoinExchangeActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.IncomeDetailActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.PersonalDataActivity;
import com.hjq.demo.ui.activity.SettingActivity;
import com.hjq.demo.ui.activity.TaoBaoKeBalanceActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBalanceInviteActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFavoritesActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineFootprintActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineOrderBackActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineRelationListActivity;
import com.hjq.demo.ui.activity.TaskListActivity;
import com.hjq.demo.ui.activity.TeamActivity;
import com.hjq.demo.ui.activity.WithdrawActivity;
import com.hjq.demo.ui.adapter.H5DataAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import app.aop.SingleClick;
import app.kit.main.util.AdReporter;
import app.mobile.client.helper.GMBannerManager;
import app.mobile.client.helper.GMFeedManager;
import app.mobile.client.helper.GMFullVideoManager;
import app.mobile.client.helper.GMInterstitialManager;
import app.mobile.client.helper.GMRewardManager;
import app.kit.main.util.MoneyFormat;
import com.hjq.demo.util.StatusBarUtils;
import app.mobile.client.image.loader.ImageLoader;
import app.dialog.BannerAdDialogs;
import app.mobile.client.ui.dialog.GMBannerDialog;
import app.dialog.GmFeedDialog;
import app.promo.UserStore;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.blankj.utilcode.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 我的
 */
public final class MineFragment extends AppFragment<HomeActivity> implements GMAdHost {

    private Banner mBanner;

    private SmartRefreshLayout mSmartRefreshLayout;

    private ImageView mIvAvatar;
    private TextView mTvNickName;
    private TextView mTvAccount;
    private TextView mTvCoins;
    private TextView mTvBalance;
    private TextView mTvIncomeToday;
    private TextView mTvIncomeTotal;
    private TextView mTvTbkTotal;
    private TextView mTvTbkMonth;
    private TextView mTvTbkToday;
    private TextView mTvTbkLastMonth;
    private TextView mTvInviteTotal;
    private TextView mTvInviteToday;
    private TextView mTvInviteIncome;
    private RecyclerView mRvH5Icon;
    private H5DataAdapter mH5Adapter;
    /**
     * Icons with type 0. The adapter is built on this same list object, so responses change it in
     * place and call notifyDataSetChanged instead of replacing it.
     */
    private ArrayList<H5DataApi.Bean> mH5DataList = new ArrayList<>();
    /**
     * Last commission summary; it stays null until TBKBalanceSummaryApi answers, so an earlier tap
     * on the income entry passes null to TaoBaoKeBalanceActivity.
     */
    private TaoBaoKeBalanceInfo mTBKBalanceInfo;
    /**
     * Banner entries with type 1, shown by mBanner through a fresh BannerImageAdapter on each
     * response.
     */
    private ArrayList<H5DataApi.Bean> mH5BannerDataList = new ArrayList<>();

    /**
     * Kept as fields so onDestroy can release the banner ad and drop the native loader.
     */
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTBannerAd;

    /**
     * Each load method replaces its manager field with a new instance, so onDestroy only sees the
     * most recent manager or ad of each kind.
     */
    private GMBannerManager mGMAdBannerManager;
    private GMFeedManager mGMAdFeedManager;
    private GMNativeAd mGMFeedAd;
    /**
     * FullVideoLoadCallback, InterstitialLoadCallback and RewardVideoLoadCallback read the managers
     * back (GMAdHost) when their ads are cached or loaded.
     */
    GMFullVideoManager mGMAdFullVideoManager;
    GMInterstitialManager mGMAdInterstitialManager;
    GMRewardManager mGMAdRewardManager;

    /**
     * The three getters return null until the matching load method has run.
     */
    @Override
    public GMFullVideoManager getFullVideoManager() {
        return mGMAdFullVideoManager;
    }

    @Override
    public GMInterstitialManager getInterstitialManager() {
        return mGMAdInterstitialManager;
    }

    @Override
    public GMRewardManager getRewardManager() {
        return mGMAdRewardManager;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initView() {
        // The status bar is made transparent first, then the header gets top padding so its
        // content sits below the status bar.
        StatusBarUtils.setStatusBarTransparent(getAttachActivity());
        StatusBarUtils.setTopPadding(getAttachActivity(), findViewById(R.id.ll_header_bg));
        mSmartRefreshLayout = findViewById(R.id.srl);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvNickName = findViewById(R.id.tv_username);
        mTvAccount = findViewById(R.id.tv_account);
        mTvBalance = findViewById(R.id.tv_balance);
        mTvIncomeToday = findViewById(R.id.tv_income_today);
        mTvIncomeTotal = findViewById(R.id.tv_income_total);
        mTvCoins = findViewById(R.id.tv_coins);
        mTvTbkTotal = findViewById(R.id.tv_tbk_total);
        mTvTbkToday = findViewById(R.id.tv_tbk_today);
        mTvTbkMonth = findViewById(R.id.tv_tbk_month);
        mTvTbkLastMonth = findViewById(R.id.tv_tbk_last_month);
        mTvInviteTotal = findViewById(R.id.tv_invite_total);
        mTvInviteToday = findViewById(R.id.tv_invite_today);
        mTvInviteIncome = findViewById(R.id.tv_invite_income);
        mBanner = findViewById(R.id.banner_mine);

        mRvH5Icon = findViewById(R.id.rv_h5_icon);
        // Five columns per row, so for example 7 icons fill one full row and two cells of a
        // second.
        mRvH5Icon.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        mH5Adapter = new H5DataAdapter(mH5DataList);
        mRvH5Icon.setAdapter(mH5Adapter);
        // Positions passed to onH5ItemClick index mH5DataList, the list the adapter shows.
        mH5Adapter.setOnItemClickListener((adapter, view, position) -> {
            onH5ItemClick(adapter, view, position);
        });

        // Every listed view goes through onClick; the two withdraw buttons are the only ids that
        // fall through to its final branch.
        setOnClickListener(R.id.iv_avatar, R.id.tv_withdraw, R.id.ll_mine_income,
                R.id.ll_mine_task, R.id.ll_mine_team, R.id.ll_mine_invite,
                R.id.ll_mine_tbk_income, R.id.ll_mine_tbk_order, R.id.ll_mine_tbk_invite,
                R.id.tv_coins_withdraw, R.id.ll_mine_invite_total, R.id.ll_mine_invite_today,
                R.id.ll_mine_invite_income,R.id.ll_mine_tbk_favorites,
                R.id.ll_mine_tbk_footprint,R.id.ll_mine_tbk_order_back,R.id.ll_mine_tbk_chain_batch,
                R.id.ll_mine_tbk_relations,R.id.ll_mine_profit, R.id.iv_mine_setting,R.id.iv_mine_kefu);

        // The content does not move with the header, the header sits 100 px in, and load-more is
        // off, so only pull-down refresh is active.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setHeaderInsetStartPx(100);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
           refreshAll(refreshLayout);
        });
    }

    /**
     * Only requestInviteSummary ends the refresh animation, when it answers or fails. The balance
     * and coin requests never touch it.
     */
    private void refreshAll(@NonNull RefreshLayout refreshLayout) {
        requestBalance();
        requestCoinDetail();
        requestInviteSummary();
    }

    @Override
    public void initData() {
        // Profile views are filled only when UserStore reports a login and user data is present;
        // otherwise the layout defaults stay.
        UserData userData = UserStore.getInstance().getUserData();
        if (UserStore.getInstance().isLogin() && userData != null) {
            if (!TextUtils.isEmpty(userData.getAvatar())) {
                // Center crop and then circle crop give a round avatar; the default drawable shows
                // while loading and on error.
                ImageLoader.with(this).load(userData.getAvatar())
                        .placeholder(R.drawable.morentouxiang)
                        .error(R.drawable.morentouxiang)
                        .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                        .into(mIvAvatar);
            }
            if (!TextUtils.isEmpty(userData.getNickName())) {
                mTvNickName.setText(userData.getNickName());
            }
            if (!TextUtils.isEmpty(UserStore.getInstance().getLoginAccount())) {
                // Login type 3 labels the value as an account; every other type labels it as a
                // phone number.
                if (UserStore.getInstance().getLoginType() == 3) {
                    mTvAccount.setText(String.format("账号：%s", UserStore.getInstance().getLoginAccount()));
                } else {
                    mTvAccount.setText(String.format("手机号：%s", UserStore.getInstance().getLoginAccount()));
                }
            }
        }
        // H5 entries load once per initData, whatever the login state, unlike the figures that
        // reload on each resume.
        requestH5Data();
    }

    @Override
    public void onFragmentResume(boolean first) {
        // Runs on the first resume too, so the summary figures load without needing a refresh.
        requestBalance();
        requestCoinDetail();
        requestInviteSummary();
    }

    @Override
    public void onActivityResume() {
        // Coming back to the host activity reloads the same three groups, so values changed by
        // other pages show up.
        requestBalance();
        requestCoinDetail();
        requestInviteSummary();
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_avatar) {
            PersonalDataActivity.start(getAttachActivity());
        } else if (id == R.id.iv_mine_setting) {
            SettingActivity.start(getAttachActivity());
        } else if (id == R.id.iv_mine_kefu) {
            // Opens the help page in the built-in browser.
            BrowserActivity.start(getAttachActivity(), UrlManager.URL.URL_HELP,1);
         } else if (id == R.id.ll_mine_income) {
            IncomeDetailActivity.start(getAttachActivity());
        } else if (id == R.id.ll_mine_task) {
            TaskListActivity.start(getAttachActivity());
        } else if (id == R.id.ll_mine_team) {
            TeamActivity.start(getAttachActivity());
        } else if (id == R.id.ll_mine_invite) {
            InviteActivity.start(getAttachActivity());
        } else if (id == R.id.ll_mine_tbk_income || id == R.id.ll_mine_profit) {
            // The income entry and the profit entry open the same page with the cached summary,
            // which may still be null.
            TaoBaoKeBalanceActivity.start(getAttachActivity(), mTBKBalanceInfo);
        } else if (id == R.id.ll_mine_tbk_order) {
            startActivity(TaoBaoKeMineOrderActivity.class);
        } else if (id == R.id.ll_mine_tbk_invite) {
            startActivity(TaoBaoKeMineBalanceInviteActivity.class);
        } else if (id == R.id.ll_mine_tbk_favorites) {
            startActivity(TaoBaoKeMineFavoritesActivity.class);
        } else if (id == R.id.ll_mine_tbk_footprint) {
            startActivity(TaoBaoKeMineFootprintActivity.class);
        } else if (id == R.id.ll_mine_tbk_order_back) { 
            startActivity(TaoBaoKeMineOrderBackActivity.class);
        } else if (id == R.id.ll_mine_tbk_chain_batch) {
            startActivity(TaoBaoKeMineBatchChainActivity.class);
        } else if (id == R.id.ll_mine_tbk_relations) {
            startActivity(TaoBaoKeMineRelationListActivity.class);
        } else if (id == R.id.ll_mine_invite_total || id == R.id.ll_mine_invite_today) {
            startActivity(InviteActivity.class);
        } else if (id == R.id.ll_mine_invite_income) {
            startActivity(IncomeDetailActivity.class);
        } else {
            // The default value is overwritten for both withdraw buttons; it decides which ad
            // position the strategy request asks for.
            String entrance = "withdrawEntrance";
            if (id == R.id.tv_withdraw) {
                entrance = "withdrawEntrance";
            } else if (id == R.id.tv_coins_withdraw) {
                entrance = "coinEntrance";
            }
            // The button id travels into AdStrategyCallback, which uses it to choose both the ad
            // config and the page opened afterwards.
            EasyHttp.get(getAttachActivity())
                    .api(new AdStrategyApi()
                            .setPosition(entrance))
                    .request(new AdStrategyCallback(this, getAttachActivity(), id));

        }
    }

    /**
     * The final step for both withdraw buttons, called either straight away or from an ad's
     * SuccessCallback; any other id opens nothing.
     */
    final void enterPage(final int buttonId) {
        if (buttonId == R.id.tv_withdraw) {
            WithdrawActivity.start(getAttachActivity());
        } else if (buttonId == R.id.tv_coins_withdraw) {
            startActivity(CoinExchangeActivity.class);
        }
    }

    private void onH5ItemClick(BaseQuickAdapter adapter, View view, int position) {
        // mH5DataList only holds type-0 entries, which keeps its indexes aligned with the grid
        // adapter's.
        BrowserActivity.start(getAttachActivity(), mH5DataList.get(position).getUrl());
    }

    /**
     * Two independent requests whose replies can arrive in either order; a reply without data
     * leaves the previous texts unchanged.
     */
    private void requestBalance() {
        EasyHttp.get(this)
                .api(new BalanceApi())
                .request(new HttpCallback<HttpData<BalanceApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BalanceApi.Bean> data) {
                        if (data.getData() != null) {
                            mTvBalance.setText(MoneyFormat.format(data.getData().getBalance()));
                            mTvIncomeToday.setText(MoneyFormat.format(data.getData().getTodayIncome()));
                            mTvIncomeTotal.setText(MoneyFormat.format(data.getData().getTotalIncome()));
                         }
                    }
                });
        EasyHttp.get(this)
                .api(new TBKBalanceSummaryApi())
                .request(new HttpCallback<HttpData<TaoBaoKeBalanceInfo>>(this) {
                    @Override
                    public void onSucceed(HttpData<TaoBaoKeBalanceInfo> data) {
                        if (data.getData() != null) {
                            // Cached so the income and profit entries can pass the latest summary
                            // to the detail page.
                            mTBKBalanceInfo = data.getData();
                            mTvTbkTotal.setText(MoneyFormat.format(data.getData().getTotal()));
                            mTvTbkMonth.setText(MoneyFormat.format(data.getData().getMonthIncome()));
                            mTvTbkToday.setText(MoneyFormat.format(data.getData().getTodayIncome()));
                            mTvTbkLastMonth.setText(MoneyFormat.format(data.getData().getLastMonthIncome()));
                        }
                    }
                });
    }

    /**
     * The coin count is set as returned, without MoneyFormat.
     */
    private void requestCoinDetail() {
        EasyHttp.get(this)
                .api(new CoinSummaryApi())
                .request(new HttpCallback<HttpData<CoinSummaryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<CoinSummaryApi.Bean> data) {
                        if (data.getData() != null) {
                            mTvCoins.setText(data.getData().getCoins());
                        }
                     }
                });
    }

    private void requestH5Data() {
        EasyHttp.get(this)
                .api(new H5DataApi().setPosition("my"))
                .request(new HttpCallback<HttpData<ArrayList<H5DataApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<H5DataApi.Bean>> data) {
                        // Both lists are cleared before filling, so a repeated response replaces
                        // the entries instead of appending, and a null payload hides both views.
                        mH5DataList.clear();
                        mH5BannerDataList.clear();
                        if (data.getData() != null) {
                            for (H5DataApi.Bean bean: data.getData()) {
                                // Only types 0 and 1 are kept; for example types 0, 1, 0, 2 give
                                // two icons, one banner and one dropped entry.
                                if (bean.getType() == 0) {
                                    mH5DataList.add(bean);
                                } else if (bean.getType() == 1) {
                                    mH5BannerDataList.add(bean);
                                }
                            }
                        }
                        // Notified after the list is rebuilt, since the adapter shares
                        // mH5DataList.
                        mH5Adapter.notifyDataSetChanged();
                        if (mRvH5Icon != null) {
                            // The grid is hidden when there are no icons, so no empty space is
                            // left.
                            if (mH5DataList.isEmpty()) {
                                mRvH5Icon.setVisibility(View.GONE);
                            } else {
                                mRvH5Icon.setVisibility(View.VISIBLE);
                            }
                        }
                        if (mBanner != null) {
                            if (mH5BannerDataList.isEmpty()) {
                                mBanner.setVisibility(View.GONE);
                            } else {
                                mBanner.setVisibility(View.VISIBLE);
                                // The banner is set up again with a new adapter and indicator on
                                // every non-empty response.
                                mBanner.addBannerLifecycleObserver(getAttachActivity())//添加生命周期观察者
                                        .setAdapter(new BannerImageAdapter<H5DataApi.Bean>(mH5BannerDataList) {
                                            @Override
                                            public void onBindView(BannerImageHolder holder, H5DataApi.Bean data, int position, int size) {
                                                // Image loading and click wiring are skipped once
                                                // the activity is no longer alive.
                                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                                    ImageLoader.with(getActivity())
                                                            .load(data.getIconUrl())
                                                            .into(holder.imageView);
                                                     holder.imageView.setOnClickListener(v -> openBannerUrl(data, v));
                                                }
                                            }

                                            private void openBannerUrl(H5DataApi.Bean data, View v) {
                                                BrowserActivity.start(getActivity(),data.getUrl());
                                            }
                                        });
                                mBanner.setIndicator(new RectangleIndicator(getAttachActivity()));
                                // Indicator sizes are given in dp and converted to pixels: 2 dp
                                // spacing, 10 dp corner radius and 6 dp width for both normal and
                                // selected states.
                                mBanner.setIndicatorSpace(BannerUtils.dp2px(2));
                                mBanner.setIndicatorRadius(BannerUtils.dp2px(10));
                                mBanner.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(6));
                                mBanner.setIndicatorNormalColor(getResources().getColor(R.color.white50));
                                mBanner.setIndicatorSelectedColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                });
    }

    /**
     * This is the request that ends the pull-to-refresh animation, on success as well as on
     * failure.
     */
    private void requestInviteSummary() {
        EasyHttp.get(this)
                .api(new TeamSummaryApi())
                .request(new HttpCallback<HttpData<TeamSummaryApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<TeamSummaryApi.Bean> data) {
                        if (data.getData() != null) {
                            mTvInviteTotal.setText(data.getData().getTotalInvite());
                            mTvInviteToday.setText(data.getData().getTodayInvite());
                            mTvInviteIncome.setText(MoneyFormat.format(data.getData().getTotalIncome()));
                        }
                        // Finishes the refresh even when the response has no data, so the header
                        // never stays open.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The refresh animation ends on a failed request too.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        // The base failure handling still runs after the refresh is closed.
                        super.onFail(e);
                    }
                });
    }

    /**
     * 加载 Banner 广告
     *
     * @param codeId          广告位ID
     * @param successCallback 广告结束后的回调
     */
    final void loadGMBannerAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        // The manager is assigned before loadAd, so onAdLoaded can read getBannerAd from this
        // field.
        mGMAdBannerManager = new GMBannerManager(getAttachActivity(), new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The load is reported with code 0 before the activity check, so it is counted
                // even when no dialog appears.
                AdReporter.report(getAttachActivity(), codeId, adName, adTag, 0);
                if (ActivityUtils.isActivityAlive(getAttachActivity())) {
                    // The dialog cannot be cancelled by the back key or by touching outside, so it
                    // ends through the ad's own close, which calls successCallback.
                    new GMBannerDialog.Builder(getAttachActivity())
                            .renderAd(mGMAdBannerManager.getBannerAd(), codeId, adName, adTag, new GMBannerDialog.AdListener() {
                                @Override
                                public void onClose() {
                                    successCallback.onSuccess();
                                }

                                @Override
                                public void onClicked(BaseDialog dialog) {

                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show();
                } else {
                    // A dead activity means no dialog, so the flow ends straight away and
                    // enterPage runs on its own checks.
                    successCallback.onSuccess();
                }
            }

            @Override
            public void onAdFailedToLoad(@androidx.annotation.NonNull AdError adError) {
                AdReporter.reportFail(getAttachActivity(), codeId, adName, adTag, 1, adError.code, adError.message);
                // A load failure is reported with code 1 and the SDK error, then the flow ends so
                // the page still opens.
                successCallback.onSuccess();
            }
        }, null, null);
        mGMAdBannerManager.loadAd(codeId);
    }

    final void loadGMExpressAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        mGMAdFeedManager = new GMFeedManager(getAttachActivity(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@androidx.annotation.NonNull List<GMNativeAd> list) {
                AdReporter.report(getAttachActivity(), codeId, adName, adTag, 0);
                // Only the first ad in the list is shown; an empty list or a dead activity ends
                // the flow with no dialog.
                if (ActivityUtils.isActivityAlive(getAttachActivity()) && list != null && !list.isEmpty()) {
                    // Kept in a field so onDestroy can release the shown feed ad.
                    mGMFeedAd = list.get(0);
                    new GmFeedDialog.Builder(getAttachActivity())
                            .showAdWithReport(mGMFeedAd, codeId, adName, adTag, new GmFeedDialog.FeedListener() {
                                @Override
                                public void onAdDismissed(BaseDialog dialog) {
                                    // The flow ends first, and then this dialog is dismissed.
                                    successCallback.onSuccess();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onAdClicked(BaseDialog dialog) {

                                }
                            })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show();
                } else {
                    successCallback.onSuccess();
                }
            }

            @Override
            public void onAdLoadedFail(@androidx.annotation.NonNull AdError adError) {
                AdReporter.reportFail(getAttachActivity(), codeId, adName, adTag, 1, adError.code, adError.message);
                successCallback.onSuccess();
            }
        });
        mGMAdFeedManager.loadAd(codeId, 1, 1);
    }

    final void loadGMFullVideoAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        // Passes this fragment as GMAdHost; the field is assigned before loadAd so
        // getFullVideoManager returns this manager when the cached event arrives.
        mGMAdFullVideoManager = new GMFullVideoManager(getAttachActivity(), new FullVideoLoadCallback(this, codeId, adName, adTag, successCallback));
        mGMAdFullVideoManager.loadAd(codeId, 1);
    }

    /**
     * 加载插屏广告
     *
     * @param codeId          广告位ID
     * @param successCallback 广告结束后的回调
     */
    final void loadGMInteractionAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        // Same pattern as the full-video loader: the field is set before loading so
        // InterstitialLoadCallback reads this manager back.
        mGMAdInterstitialManager = new GMInterstitialManager(getAttachActivity(), new InterstitialLoadCallback(this, codeId, adName, adTag, successCallback));
        mGMAdInterstitialManager.loadAd(codeId);
    }

    final void loadGMRewardVideoAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        // The reward manager is stored before loadAd so RewardVideoLoadCallback can reach the ad
        // through getRewardManager.
        mGMAdRewardManager = new GMRewardManager(getAttachActivity(), new RewardVideoLoadCallback(this, codeId, adName, adTag, successCallback));
        mGMAdRewardManager.loadAd(codeId, 1);
    }

    /**
     * 加载穿山甲广告
     *
     * @param codeId          广告位ID
     * @param successCallback 广告结束后的回调
     */
    final void loadByteDanceBannerAd(String codeId, final String adName, final String adTag, MainFragment.SuccessCallback successCallback) {
        // A new native loader is created on each call and kept so onDestroy can drop it.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getAttachActivity());
        // Requests one ad whose view is the screen width minus 50 dp wide and 0.8 times that tall;
        // on a 360 dp screen that is 310 by 248 dp.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize((int) UIUtils.getScreenWidthDp(getAttachActivity()) - 50,
                        (int)((UIUtils.getScreenWidthDp(getAttachActivity()) - 50) * 0.8)) //期望模板广告view的size,单位dp
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdReporter.reportFail(getAttachActivity(), codeId, adName, adTag, 1, code, message);
                successCallback.onSuccess();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Unlike the GM banner, the load is reported only when there is a live activity
                // and at least one ad.
                if (ActivityUtils.isActivityAlive(getAttachActivity()) && ads != null && ads.size() != 0) {
                    AdReporter.report(getAttachActivity(), codeId, adName, adTag, 0);
                    // The first ad is kept so onDestroy can release it.
                    mTTBannerAd = ads.get(0);
                    new BannerAdDialogs.BannerAdDialog(getAttachActivity()).renderAd(mTTBannerAd, codeId, adName, adTag, new BannerAdDialogs.AdListener() {
                        @Override
                        public void onClicked(BaseDialog dialog) {

                        }

                        @Override
                        public void onClose() {
                            successCallback.onSuccess();
                        }
                    })
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .show();
                } else {
                    // No live activity or no ads ends the flow without a dialog.
                    successCallback.onSuccess();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then each ad object that was created is released; the
        // null checks skip kinds that were never loaded.
        super.onDestroy();
        if (mGMAdFullVideoManager != null) {
            mGMAdFullVideoManager.destroy();
        }

        if (mGMAdRewardManager != null) {
            mGMAdRewardManager.destroy();
        }

        if (mGMAdInterstitialManager != null) {
            mGMAdInterstitialManager.destroy();
        }

        if (mGMAdBannerManager != null) {
            mGMAdBannerManager.destroy();
        }

        if (mGMAdFeedManager != null) {
            mGMAdFeedManager.destroy();
        }
        if (mGMFeedAd != null) {
            mGMFeedAd.destroy();
        }
        if (mTTAdNative != null) {
            // The native loader is only dropped by clearing its reference, not destroyed.
            mTTAdNative = null;
        }

        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
    }

}
