/*
 * Shows the home screen: balance and income figures, a notice roll, two image banners, grids of
 * task, game and reward entries, an activity list and invite totals, each filled by its own
 * EasyHttp request. initData runs the loads that happen once, and pull-to-refresh and both resume
 * hooks repeat the badge, balance, invite and activity requests. Pull-to-refresh also reloads the
 * model config. The withdraw button and requestSDKPreview go through requestAdModel, which fetches
 * the ad strategy for an entry, loads the configured ad and passes a SuccessCallback that calls
 * enterSDK to open the entry. Ad managers and ads are kept in fields so that onDestroy can release
 * them, and the GMAdHost getters expose the three full-screen managers.
 */
package com.hjq.demo.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.UIUtils;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.TitleBarFragment;
import com.hjq.demo.http.api.ActivityListApi;
import com.hjq.demo.http.api.ActivitySubmitApi;
import com.hjq.demo.http.api.AdStrategyApi;
import com.hjq.demo.http.api.BalanceApi;
import com.hjq.demo.http.api.H5DataApi;
import com.hjq.demo.http.api.MessageUnReadCountApi;
import com.hjq.demo.http.api.ModelConfigApi;
import com.hjq.demo.http.api.NoticeApi;
import com.hjq.demo.http.api.SDKPreviewApi;
import com.hjq.demo.http.api.TaskRecommendApi;
import com.hjq.demo.http.api.TeamSummaryApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.http.model.UrlManager;
import com.hjq.demo.other.GridSpaceDecoration;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.IncomeDetailActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.WithdrawActivity;
import com.hjq.demo.ui.adapter.ActivityItemAdapter;
import com.hjq.demo.ui.adapter.MainBannerAdapter;
import com.hjq.demo.ui.adapter.ModeConfigAdapter;
import com.hjq.demo.widget.UpRollView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yj.zbsdk.SDKManager;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import app.aop.CheckNet;
import app.aop.SingleClick;
import app.mobile.client.image.loader.ImageLoader;
import app.promo.ThirdPartUtils;
import app.promo.UserStore;
import app.dialog.BannerAdDialogs;
import app.mobile.client.ui.dialog.GMBannerDialog;
import app.dialog.GmFeedDialog;
import app.dialog.TaskRecommendDialogs;
import app.kit.main.util.AdReporter;
import app.kit.main.util.MoneyFormat;
import app.mobile.client.helper.GMBannerManager;
import app.mobile.client.helper.GMFeedManager;
import app.mobile.client.helper.GMFullVideoManager;
import app.mobile.client.helper.GMInterstitialManager;
import app.mobile.client.helper.GMRewardManager;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 *    desc   : 首页界面
 */
public final class MainFragment extends TitleBarFragment<HomeActivity> implements GMAdHost {

    /**
     * Builds a bare fragment with no arguments, so the fragment needs no extra state beyond what
     * initView and initData load.
     */
    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * View references bound once in initView. The request callbacks write into them after they are
     * bound.
     */
    private ImageView mIvKeFu;
    private ImageView mIvMessage;
    private SmartRefreshLayout mSmartRefreshLayout;
    private TextView mTvBalance;
    private TextView mTvIncomeToday;
    private TextView mTvIncomeTotal;
    private TextView mTvWithdrawDetail;
    private TextView mTvWithdraw;
    private LinearLayout mLlTask;
    private LinearLayout mLlGame;
    private LinearLayout mLlReward;
    private LinearLayout mLlTaskMore;
    private RecyclerView mRvTask;
    private RecyclerView mRvGame;
    private RecyclerView mRvReward;
    private LinearLayout mLlActivity;
    private RecyclerView mRvActivity;
    private Banner mBannerH5;
    private LinearLayout mLlBannerTask;
    private Banner mBannerTask;
    private RectangleIndicator mIndicator;
    private ShapeLinearLayout mLlGuanZhuZhuan;
    private ShapeLinearLayout mLlYueDuZhuan;
    private ShapeLinearLayout mLlLingHongBao;
    private ShapeLinearLayout mLlFenXiangZhuan;
    private ShapeTextView mTvInvite;
    private TextView mTvInviteCount;
    private TextView mTvRewardAmount;
    /**
     * The activity adapter is built over this list, and requestActivityList refills it in place
     * and then notifies the adapter, so the list object itself is never swapped.
     */
    ArrayList<ActivityListApi.Bean.ActivityItemListBean> mActivityDataList = new ArrayList<>();
    /**
     * Holds only the H5 beans whose type is 1, and it is cleared and rebuilt on every successful
     * H5 response.
     */
    private ArrayList<H5DataApi.Bean> mH5BannerDataList = new ArrayList<>();
    /**
     * Each of the three grid lists takes the items of one taskType from the model config: type 1
     * here, type 2 for games and type 3 for rewards.
     */
    ArrayList<ModelConfigApi.Bean.ModelsBean.ModelTaskBean> mTaskDataList = new ArrayList<>();
    ArrayList<ModelConfigApi.Bean.ModelsBean.ModelTaskBean> mGameDataList = new ArrayList<>();
    ArrayList<ModelConfigApi.Bean.ModelsBean.ModelTaskBean> mRewardDataList = new ArrayList<>();

    /**
     * Adapters are built once over the lists above, so updates are made by changing the lists and
     * calling notifyDataSetChanged.
     */
    private ModeConfigAdapter mAdapterTask;
    private ModeConfigAdapter mAdapterGame;
    private ModeConfigAdapter mAdapterReward;
    private ActivityItemAdapter mActivityAdapter;
    UpRollView mRollNotice;
    ShapeLinearLayout mLlNotice;
    //消息未读红点
    Badge mMessageBadge;
    /**
     * Each ad field holds the object from the latest load of its kind so that onDestroy can
     * release it.
     */
    private GMBannerManager mGMAdBannerManager;
    private GMFeedManager mGMAdFeedManager;
    /**
     * Set to the first ad of the latest BYTE_DANCE banner result.
     */
    private TTNativeExpressAd mTTBannerAd;
    private TTAdNative mTTAdNative;
    private GMNativeAd mGMFeedAd;
    /**
     * These three managers are package-visible and are also returned by the GMAdHost getters,
     * which give null until the first load of that kind.
     */
    GMFullVideoManager mGMAdFullVideoManager;
    GMInterstitialManager mGMAdInterstitialManager;
    GMRewardManager mGMAdRewardManager;

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment;
    }

    /**
     * Binds every view, sets up the three four-column grids and the activity list with their
     * listeners, registers the click targets, attaches the unread badge and wires pull-to-refresh.
     * No data is requested here.
     */
    @Override
    public void initView() {

        mIvKeFu =  findViewById(R.id.iv_kefu);
        mIvMessage =  findViewById(R.id.iv_message);
        mSmartRefreshLayout =  findViewById(R.id.srl);
        mTvBalance =  findViewById(R.id.tv_balance);
        mTvIncomeToday =  findViewById(R.id.tv_income_today);
        mTvIncomeTotal =  findViewById(R.id.tv_income_total);
        mTvWithdrawDetail =  findViewById(R.id.tv_withdraw_detail);
        mTvWithdraw =  findViewById(R.id.tv_withdraw);
        mLlNotice =  findViewById(R.id.ll_notice);
        mRollNotice =  findViewById(R.id.roll_main);
        mLlTask =  findViewById(R.id.ll_task);
        mLlGame =  findViewById(R.id.ll_game);
        mLlReward =  findViewById(R.id.ll_reward);
        mLlTaskMore =  findViewById(R.id.ll_task_more);
        mRvTask =  findViewById(R.id.rv_task);
        mRvGame =  findViewById(R.id.rv_game);
        mRvReward =  findViewById(R.id.rv_reward);
        mLlActivity =  findViewById(R.id.ll_activity);
        mRvActivity =  findViewById(R.id.rv_activity);
        // Child clicks in the activity list go to ActivitySubmitClickListener, which is given this
        // fragment.
        mRvActivity.setLayoutManager(new LinearLayoutManager(getAttachActivity()));
        mActivityAdapter = new ActivityItemAdapter(mActivityDataList, getAttachActivity());
        mRvActivity.setAdapter(mActivityAdapter);
        mActivityAdapter.setOnItemChildClickListener(new ActivitySubmitClickListener(this));
        mBannerH5 =  findViewById(R.id.banner_main_h5);
        mLlBannerTask =  findViewById(R.id.ll_main_task);
        mBannerTask =  findViewById(R.id.banner_main_task);
        mIndicator =  findViewById(R.id.banner_indicator);
        mLlGuanZhuZhuan =  findViewById(R.id.ll_guanzhuzhuan);
        mLlYueDuZhuan =  findViewById(R.id.ll_yueduzhuan);
        mLlLingHongBao =  findViewById(R.id.ll_linghongbao);
        mLlFenXiangZhuan =  findViewById(R.id.ll_fenxiangzhuan);
        mTvInviteCount =  findViewById(R.id.tv_invite_count);
        mTvRewardAmount =  findViewById(R.id.tv_reward_amount);
        mTvInvite =  findViewById(R.id.tv_invite);

        // Four columns per grid, so for example ten items lay out as rows of 4, 4 and 2.
        mRvTask.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        mRvGame.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        mRvReward.setLayoutManager(new GridLayoutManager(getAttachActivity(), 4));
        // getDimension returns pixels as a float, and the cast to int drops any fraction before
        // GridSpaceDecoration receives it.
        mRvTask.addItemDecoration(new GridSpaceDecoration((int) getResources().getDimension(R.dimen.dp_6)));
        mRvGame.addItemDecoration(new GridSpaceDecoration((int) getResources().getDimension(R.dimen.dp_6)));
        mRvReward.addItemDecoration(new GridSpaceDecoration((int) getResources().getDimension(R.dimen.dp_6)));
        mAdapterTask = new ModeConfigAdapter(mTaskDataList);
        mAdapterGame = new ModeConfigAdapter(mGameDataList);
        mAdapterReward = new ModeConfigAdapter(mRewardDataList);
        mRvTask.setAdapter(mAdapterTask);
        mRvGame.setAdapter(mAdapterGame);
        mRvReward.setAdapter(mAdapterReward);
        // Each grid gets its own listener class, and each listener is given this fragment.
        mAdapterTask.setOnItemClickListener(new TaskItemClickListener(this));
        mAdapterGame.setOnItemClickListener(new GameItemClickListener(this));
        mAdapterReward.setOnItemClickListener(new RewardItemClickListener(this));

        // All of these views share the single onClick dispatcher below, which tells them apart by
        // identity.
        setOnClickListener(mIvKeFu, mIvMessage, mTvWithdrawDetail, mTvWithdraw,
                mLlTaskMore,
                mLlGuanZhuZhuan, mLlYueDuZhuan, mLlLingHongBao, mLlFenXiangZhuan, mTvInvite,
                mLlActivity);

        // The badge sits at the top end corner of the message icon with white text on the given
        // background color. requestMessageUnRead updates it through MessageBadgeCallback.
        mMessageBadge = new QBadgeView(getAttachActivity()).bindTarget(mIvMessage).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(8, true).setBadgeTextColor(Color.WHITE).setBadgeBackgroundColor(0xFFFE9454);

        // The header does not push the content down, and load-more is off because the page only
        // refreshes.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        // A pull starts reloadAll. The spinner is ended by requestInviteSummary, which finishes
        // the refresh on both success and failure.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            reloadAll(refreshLayout);
        });
    }

    /**
     * Runs five requests in parallel. The notice, H5 banner and task recommend data are loaded
     * only in initData, so a pull does not reload them.
     */
    private void reloadAll(RefreshLayout refreshLayout) {
        requestMessageUnRead();
        requestBalance();
        requestInviteSummary();
        requestActivityList();
        requestModelConfig();
    }


    /**
     * Dispatches on view identity. Each branch opens a screen, delegates to ThirdPartUtils, or
     * sends the withdraw click through the ad strategy.
     */
    @SingleClick
    @Override
    public void onClick(View v) {

        if (v == mIvKeFu) {

            // Opens the help URL in the in-app browser.
            BrowserActivity.start(getAttachActivity(), UrlManager.URL.URL_HELP, 1);
        } else if (v == mIvMessage) {

            // Hands requestMessageUnRead to the message center as a callback.
            MessageCenterActivity.start(getAttachActivity(), this::requestMessageUnRead);
        } else if (v == mTvWithdrawDetail) {
            // 收益明细
            IncomeDetailActivity.start(getAttachActivity());
        } else if (v == mLlTaskMore) {
            // 任务列表
            startActivity(TaskTryActivity.class);
        } else if (v == mLlGuanZhuZhuan) {

            // Delegates to ThirdPartUtils with the host activity, with no ad step first.
            ThirdPartUtils.startDouYinFocus(getAttachActivity());
        } else if (v == mLlYueDuZhuan) {

            ThirdPartUtils.launchWeChatMiniProgram(getAttachActivity());
        } else if (v == mLlFenXiangZhuan) {
            // 分享赚
            ThirdPartUtils.startShareTask(getAttachActivity());
        } else if (v == mTvInvite) {
            // 邀请
            InviteActivity.start(getAttachActivity());
        } else if (v == mTvWithdraw) {

            // Withdraw first fetches the ad strategy for "withdrawEntrance", and enterSDK opens
            // WithdrawActivity once the ad flow calls back, or at once when no ad is set up.
            requestAdModel("withdrawEntrance");
        } else if (v == mLlActivity) {

            // Switches the host to fragment index 2. A banner whose URL is "activity" does the
            // same thing.
            getAttachActivity().switchFragment(2);
        }
    }

    /**
     * Maps an entry key to its destination. The keys match those handled in requestAdModel, plus
     * "inner_invite", and an unknown key does nothing. The method is package-visible and is
     * reached here through the SuccessCallback lambdas and the no-ad branch of requestAdModel.
     */
    final void enterSDK(String position) {

        if ("withdrawEntrance".equals(position)) {

            // 提现逻辑
            WithdrawActivity.start(getAttachActivity());
        } else if ("ssz".equals(position)) {

            ThirdPartUtils.enterSSZ(getAttachActivity());
        } else if ("jdz".equals(position)) {

            ThirdPartUtils.openXswBox(getAttachActivity());
        } else if ("xsz".equals(position)) {

            ThirdPartUtils.startXssSdk(getAttachActivity());
        } else if ("yxz".equals(position)) {

            ThirdPartUtils.jumpDyAdList(getAttachActivity());
        } else if ("ylz".equals(position)) {

            ThirdPartUtils.showTjSdk(getAttachActivity());
        } else if ("yyz".equals(position)) {

            ThirdPartUtils.startIbxHighCost(getAttachActivity());
        } else if ("dtz".equals(position)) {

            ThirdPartUtils.launchObrevelSdk(getAttachActivity());
        } else if ("bbz".equals(position)) {

            ThirdPartUtils.startYjSdk(getAttachActivity());
        } else if ("xwz".equals(position)) {

            ThirdPartUtils.jumpXianwanAd(getAttachActivity());
        } else if ("xgwz".equals(position)) {

            ThirdPartUtils.startWanSdk(getAttachActivity());
        } else if ("wwz".equals(position)) {

            ThirdPartUtils.startIbxSdk(getAttachActivity());
        } else if ("xzz".equals(position)) {

            ThirdPartUtils.startVoiceAd(getAttachActivity());
        } else if ("wowz".equals(position)) {

            ThirdPartUtils.startSdkWithPermission(getAttachActivity());
        } else if ("mtz".equals(position)) {

            ThirdPartUtils.startTaskSdk(getAttachActivity());
        } else if ("zql".equals(position)) {

            ThirdPartUtils.openYjTask(getAttachActivity());
        }
        else if ("inner_invite".equals(position))
        {
            // 邀请
            startActivity(InviteActivity.class);
        }
    }

    /**
     * Creates a new TTAdNative on every call and asks for one express banner. Its width is the
     * screen width in dp minus 50, and its height is 0.8 of that width. For example, a 360dp-wide
     * screen requests 310 by 248.
     */
    private void loadByteDanceBannerAd(String codeId, String adName, String position, SuccessCallback successCallback) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getAttachActivity());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize((int) UIUtils.getScreenWidthDp(getAttachActivity()) - 50, (int) ((UIUtils.getScreenWidthDp(getAttachActivity()) - 50) * 0.8))
                .build();

        // On every path shown (load error, empty result, an activity that is gone, or the dialog
        // closing), the SuccessCallback runs once, so the entry opens whether or not an ad was
        // seen.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Reports the failure with the SDK code and message, then continues to the entry
                // without showing anything.
                AdReporter.reportFail(getAttachActivity(), codeId, adName, position, 1, code, message);
                successCallback.onSuccess();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // An empty result, or an activity that is no longer alive, skips the
                // dialog but still calls the callback.
                if (!ActivityUtils.isActivityAlive(getAttachActivity()) || ads == null || ads.size() == 0) {
                    successCallback.onSuccess();
                    return;
                }
                AdReporter.report(getAttachActivity(), codeId, adName, position, 0);
                // Only the first ad is used. It is kept in the field so that onDestroy can destroy
                // it.
                mTTBannerAd = ads.get(0);
                // Back and outside taps are disabled, so the callback waits for the dialog's
                // onClose.
                new BannerAdDialogs.BannerAdDialog(getAttachActivity())
                        .renderAd(mTTBannerAd, codeId, adName, position, new BannerAdDialogs.AdListener() {
                            @Override
                            public void onClose() {
                                successCallback.onSuccess();
                            }

                            @Override
                            public void onClicked(BaseDialog dialog) {
                            }
                        }).setCancelable(false).setCanceledOnTouchOutside(false).show();
            }
        });
    }


    /**
     * Builds a new GMBannerManager on every call. The dialog reads the loaded banner back from
     * mGMAdBannerManager, so the manager must be assigned before loadAd.
     */
    private void loadGMBannerAd(String codeId, String adName, String position, SuccessCallback successCallback) {

        mGMAdBannerManager = new GMBannerManager(getAttachActivity(), new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                // The load is reported as a success before the activity check, so a load that is
                // then skipped still counts as reported.
                AdReporter.report(getAttachActivity(), codeId, adName, position, 0);
                if (!ActivityUtils.isActivityAlive(getAttachActivity())) {
                    successCallback.onSuccess();
                    return;
                }
                // The banner is read from the field, so the field must be assigned before
                // loadAd runs the callback.
                new GMBannerDialog.Builder(getAttachActivity()).renderAd(mGMAdBannerManager.getBannerAd(), codeId, adName, position, new GMBannerDialog.AdListener() {
                    @Override
                    public void onClose() {
                        successCallback.onSuccess();
                    }

                    @Override
                    public void onClicked(BaseDialog dialog) {

                    }
                }).setCancelable(false).setCanceledOnTouchOutside(false).show();
            }


            @Override
            public void onAdFailedToLoad(@NonNull AdError adError) {
                // On a load failure the error is reported and the entry opens anyway.
                AdReporter.reportFail(getAttachActivity(), codeId, adName, position, 1, adError.code, adError.message);
                successCallback.onSuccess();
            }
        }, null, null);

        mGMAdBannerManager.loadAd(codeId);
    }

    /**
     * Loads a feed ad through a new GMFeedManager and shows the first result in a GmFeedDialog.
     * Like the banner loaders, it calls the callback when the load fails, the result is empty, the
     * activity is gone, or the dialog is dismissed.
     */
    private void loadGMExpressAd(String codeId, String adName, String position, SuccessCallback successCallback) {

        mGMAdFeedManager = new GMFeedManager(getAttachActivity(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ads) {

                // This reports before the empty check, so an empty list is still reported as a
                // load.
                AdReporter.report(getAttachActivity(), codeId, adName, position, 0);
                if (!ActivityUtils.isActivityAlive(getAttachActivity()) || ads == null || ads.isEmpty()) {
                    successCallback.onSuccess();
                    return;
                }

                // Kept in the field so that onDestroy can destroy the feed ad.
                mGMFeedAd = ads.get(0);
                new GmFeedDialog.Builder(getAttachActivity()).showAdWithReport(mGMFeedAd, codeId, adName, position, new GmFeedDialog.FeedListener() {
                    @Override
                    public void onAdClicked(BaseDialog dialog) {

                    }

                    @Override
                    public void onAdDismissed(BaseDialog dialog) {
                        // The entry is entered first, and only then is the dialog closed.
                        successCallback.onSuccess();
                        dialog.dismiss();
                    }

                }).setCancelable(false).setCanceledOnTouchOutside(false).show();
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                AdReporter.reportFail(getAttachActivity(), codeId, adName, position, 1, adError.code, adError.message);
                successCallback.onSuccess();
            }
        });

        mGMAdFeedManager.loadAd(codeId, 1, 1);
    }

    /**
     * Each of the three loaders below releases the manager of its previous load before replacing
     * its field, and onDestroy releases the latest.
     */
    private void loadGMFullVideoAd(String codeId, String adName, String position, SuccessCallback successCallback) {


        if (mGMAdFullVideoManager != null) mGMAdFullVideoManager.destroy();
        // The callback object gets this fragment along with the ad details and the
        // SuccessCallback. How the ad is shown and when the callback fires is decided inside
        // FullVideoLoadCallback.
        mGMAdFullVideoManager = new GMFullVideoManager(getAttachActivity(), new FullVideoLoadCallback(this, codeId, adName, position, successCallback));
        mGMAdFullVideoManager.loadAd(codeId, 1);
    }

    private void loadGMInteractionAd(String codeId, String adName, String position, SuccessCallback successCallback) {

        if (mGMAdInterstitialManager != null) mGMAdInterstitialManager.destroy();
        // Same pattern as the full-video loader, using InterstitialLoadCallback.
        mGMAdInterstitialManager = new GMInterstitialManager(getAttachActivity(), new InterstitialLoadCallback(this, codeId, adName, position, successCallback));
        mGMAdInterstitialManager.loadAd(codeId);
    }

    private void loadGMRewardVideoAd(String codeId, String adName, String position, SuccessCallback successCallback) {

        if (mGMAdRewardManager != null) mGMAdRewardManager.destroy();
        // Same pattern again, using RewardVideoLoadCallback for reward videos.
        mGMAdRewardManager = new GMRewardManager(getAttachActivity(), new RewardVideoLoadCallback(this, codeId, adName, position, successCallback));
        mGMAdRewardManager.loadAd(codeId, 1);
    }

    /**
     * Runs the loads that happen once, then sets up SDKManager with the stored user's id and the
     * device Android ID. The model config request is also repeated on pull-to-refresh.
     */
    @Override
    public void initData() {
        requestNotice();
        requestH5Data();
        requestTaskRecommendData();
        requestModelConfig();

        SDKManager.get().apiInit(UserStore.getInstance().getUserData().getId(), DeviceUtils.getAndroidID());
    }


    /**
     * 消息未读红点
     */
    @CheckNet
    private void requestMessageUnRead() {
        // MessageBadgeCallback receives this fragment twice, and it updates mMessageBadge from the
        // count.
        EasyHttp.get(this).api(new MessageUnReadCountApi())
                .request(new MessageBadgeCallback(this, this));
    }


    /**
     * Fetches the "index" H5 items and fills mH5BannerDataList with those of type 1. The banner is
     * hidden when none remain, and otherwise it is given a new adapter and indicator.
     */
    private void requestH5Data() {
        EasyHttp.get(this).api(new H5DataApi().setPosition("index"))
                .request(new HttpCallback<HttpData<ArrayList<H5DataApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<H5DataApi.Bean>> data) {
                        // Clearing first means items dropped by the server disappear. A null data
                        // list leaves the list empty, so the banner is hidden.
                        mH5BannerDataList.clear();
                        if (data.getData() != null) {
                            for (H5DataApi.Bean bean : data.getData()) {
                                if (bean.getType() == 1) {
                                    mH5BannerDataList.add(bean);
                                }
                            }
                        }
                        if (mBannerH5 != null) {
                            if (mH5BannerDataList.isEmpty()) {
                                mBannerH5.setVisibility(View.GONE);
                            } else {
                                mBannerH5.setVisibility(View.VISIBLE);
                                // The banner follows the activity's lifecycle. The task banner
                                // below follows the fragment instead.
                                mBannerH5.addBannerLifecycleObserver(getAttachActivity())
                                        .setAdapter(new BannerImageAdapter<H5DataApi.Bean>(mH5BannerDataList) {
                                            @Override
                                            public void onBindView(BannerImageHolder holder, H5DataApi.Bean data, int position, int size) {
                                                // Binding is skipped when the activity is no longer
                                                // alive, so no image load or click listener is set
                                                // on a finished activity.
                                                if (ActivityUtils.isActivityAlive(getActivity())) {
                                                    ImageLoader.with(getActivity())
                                                            .load(data.getIconUrl())
                                                            .into(holder.imageView);
                                                    holder.imageView.setOnClickListener(view -> openBanner(data, view));
                                                }
                                            }

                                            private void openBanner(H5DataApi.Bean data, View view) {
                                                // The literal URL "activity" switches to fragment 2,
                                                // and any other URL opens in BrowserActivity.
                                                if ("activity".equals(data.getUrl())) {
                                                    getAttachActivity().switchFragment(2);
                                                } else {
                                                    BrowserActivity.start(getActivity(), data.getUrl());
                                                }
                                            }
                                        });
                                // A new RectangleIndicator is set on each successful response,
                                // with 2dp spacing, a 10dp radius and 6dp by 6dp marks.
                                mBannerH5.setIndicator(new RectangleIndicator(getAttachActivity()));
                                mBannerH5.setIndicatorSpace(BannerUtils.dp2px(2));
                                mBannerH5.setIndicatorRadius(BannerUtils.dp2px(10));
                                mBannerH5.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(6));
                                mBannerH5.setIndicatorNormalColor(getResources().getColor(R.color.white50));
                                mBannerH5.setIndicatorSelectedColor(getResources().getColor(R.color.white));
                            }
                        }
                    }
                });
    }

    /**
     * Fills the invite count and reward total. This callback is also the one that ends
     * pull-to-refresh.
     */
    private void requestInviteSummary() {
        EasyHttp.get(this).api(new TeamSummaryApi())
                .request(new HttpCallback<HttpData<TeamSummaryApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<TeamSummaryApi.Bean> data) {
                        if (data.getData() != null) {
                            // For example, a total of 3 shows "3个", and the income goes through
                            // MoneyFormat before "元" is appended.
                            mTvInviteCount.setText(String.format("%s个", data.getData().getTotalInvite()));
                            mTvRewardAmount.setText(String.format("%s元", MoneyFormat.format(data.getData().getTotalIncome())));
                        }
                        if (mSmartRefreshLayout != null) {
                            // The invite summary ends the pull-to-refresh, whether or not it
                            // carries data, and on failure too.
                            mSmartRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The refresh is ended before super.onFail handles the error itself.
                        if (mSmartRefreshLayout != null) {
                            mSmartRefreshLayout.finishRefresh();
                        }
                        super.onFail(e);
                    }
                });
    }

    /**
     * Writes balance, today's income and total income through MoneyFormat. A response with null
     * data leaves the previous figures on screen.
     */
    private void requestBalance() {
        EasyHttp.get(this).api(new BalanceApi())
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
    }

    /**
     * Always requests page 1 and shows only the item list of the first bean. The section is hidden
     * when there is no bean or the first bean has no item list.
     */
    private void requestActivityList() {
        EasyHttp.get(this).api(new ActivityListApi().setPage(1))
                .request(new HttpCallback<HttpData<ArrayList<ActivityListApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<ActivityListApi.Bean>> data) {
                        if (data.getData() != null && !data.getData().isEmpty() && data.getData().get(0).getActivityItemList() != null) {
                            mLlActivity.setVisibility(View.VISIBLE);
                            mActivityDataList.clear();
                            mActivityDataList.addAll(data.getData().get(0).getActivityItemList());
                            mActivityAdapter.notifyDataSetChanged();
                        } else {
                            mLlActivity.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void requestModelConfig() {
        EasyHttp.post(this).api(new ModelConfigApi())
                .request(new HttpCallback<HttpData<ArrayList<ModelConfigApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<ModelConfigApi.Bean>> data) {
                        // Without a data list the three lists keep their items too.
                        if (data.getData() == null) {
                            return;
                        }
                        // Only beans with position 1, and within them only models with id 1, fill
                        // the grids. Every other position and model is ignored.
                        for (ModelConfigApi.Bean bean : data.getData()) {
                            if (bean.getPosition() == 1) {
                                for (ModelConfigApi.Bean.ModelsBean model : bean.getModels()) {
                                    if (model.getId() == 1) {
                                        // The lists are cleared inside each matching model, so if
                                        // several models have id 1, only the last one's items
                                        // remain.
                                        mTaskDataList.clear();
                                        mGameDataList.clear();
                                        mRewardDataList.clear();
                                        for (ModelConfigApi.Bean.ModelsBean.ModelTaskBean item : model.getModelTask()) {

                                            // Example: task types 1, 2, 1, 3, 4 give two task
                                            // items, one game item and one reward item. The type 4
                                            // item is dropped because no case matches.
                                            switch (item.getTaskType()) {
                                                case 1:
                                                    mTaskDataList.add(item);
                                                    break;
                                                case 2:
                                                    mGameDataList.add(item);
                                                    break;
                                                case 3:
                                                    mRewardDataList.add(item);
                                                    break;
                                            }
                                        }
                                        // A grid section is hidden whenever its list ends up
                                        // empty.
                                        mLlTask.setVisibility(mTaskDataList.isEmpty() ? View.GONE : View.VISIBLE);
                                        mLlGame.setVisibility(mGameDataList.isEmpty() ? View.GONE : View.VISIBLE);
                                        mLlReward.setVisibility(mRewardDataList.isEmpty() ? View.GONE : View.VISIBLE);

                                        mAdapterTask.notifyDataSetChanged();
                                        mAdapterGame.notifyDataSetChanged();
                                        mAdapterReward.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 公告
     */
    @CheckNet
    private void requestNotice() {

        // Asks for the notices at position code "index". NoticeListCallback receives this fragment
        // twice.
        EasyHttp.post(this).api(new NoticeApi().setPositionCode("index"))
                .request(new NoticeListCallback(this, this));
    }

    /**
     * 请求入口对应的广告策略，广告结束后进入该入口
     */
    private void requestAdModel(final String model) {
        // Uses the host activity as the request owner. It looks up the ad settings for one entry
        // key, and when an ad with a code id is configured, it loads that ad and enters the entry
        // from the ad's callback.
        EasyHttp.get(getAttachActivity())
                .api(new AdStrategyApi().setPosition(model))
                .request(new HttpCallback<HttpData<AdStrategyApi.Bean>>(getAttachActivity()) {

                    // Each of these helpers just calls enterSDK with the same key. There is one
                    // per ad kind, and each is passed as a lambda to the matching loader.
                    private void enterAfterReward(String model) {

                        enterSDK(model);
                    }

                    private void enterAfterFullVideo(String model) {

                        enterSDK(model);
                    }

                    private void enterAfterInterstitial(String model) {

                        enterSDK(model);
                    }

                    private void enterAfterBanner(String model) {

                        enterSDK(model);
                    }

                    private void enterAfterExpress(String model) {
                        enterSDK(model);
                    }

                    private void enterAfterByteDanceBanner(String model) {
                        enterSDK(model);
                    }

                    @Override
                    public void onSucceed(HttpData<AdStrategyApi.Bean> data) {

                        if (data.getData() != null) {
                            // Picks the ad bean for the key. Keys outside this chain, such as
                            // "inner_invite", leave adBean null and go straight to enterSDK.
                            AdStrategyApi.Bean.ADBean adBean = null;
                            if ("withdrawEntrance".equals(model)) {

                                adBean = data.getData().getWithdrawEntrance();
                            } else if ("ssz".equals(model)) {

                                adBean = data.getData().getSszAd();
                            } else if ("jdz".equals(model)) {

                                adBean = data.getData().getJdzAd();
                            } else if ("xsz".equals(model)) {

                                adBean = data.getData().getXszAd();
                            } else if ("yxz".equals(model)) {

                                adBean = data.getData().getYxzAd();
                            } else if ("ylz".equals(model)) {

                                adBean = data.getData().getYlzAd();
                            } else if ("yyz".equals(model)) {

                                adBean = data.getData().getYyzAd();
                            } else if ("dtz".equals(model)) {

                                adBean = data.getData().getDtzAd();
                            } else if ("bbz".equals(model)) {

                                adBean = data.getData().getBbzAd();
                            } else if ("xwz".equals(model)) {

                                adBean = data.getData().getXwzAd();
                            } else if ("xgwz".equals(model)) {

                                adBean = data.getData().getXgwzAd();
                            } else if ("wwz".equals(model)) {

                                adBean = data.getData().getWwzAd();
                            } else if ("xzz".equals(model)) {

                                adBean = data.getData().getXzzAd();
                            } else if ("wowz".equals(model)) {

                                adBean = data.getData().getWowzAd();
                            } else if ("mtz".equals(model)) {

                                adBean = data.getData().getMtzAd();
                            } else if ("zql".equals(model)) {

                                adBean = data.getData().getZqlAd();
                            }

                            // A null bean or an empty code id means no ad, so the entry opens at
                            // once in the else branch.
                            if (adBean != null && !TextUtils.isEmpty(adBean.getCodeId())) {

                                // For GM_BYTE_DANCE, the ad type selects the loader: 102 banner,
                                // 103 express feed, 104 interstitial, 105 full video and 106
                                // reward video.
                                if ("GM_BYTE_DANCE".equals(adBean.getPlatform())) {

                                    switch (adBean.getAdType()) {
                                        case 102:

                                            loadGMBannerAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterBanner(model));
                                            break;
                                        case 103:

                                            loadGMExpressAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterExpress(model));
                                            break;
                                        case 104:

                                            loadGMInteractionAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterInterstitial(model));
                                            break;
                                        case 105:

                                            loadGMFullVideoAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterFullVideo(model));
                                            break;
                                        case 106:
                                            // 激励视频
                                            loadGMRewardVideoAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterReward(model));
                                            break;
                                    }
                                } else if ("BYTE_DANCE".equals(adBean.getPlatform())) {

                                    // For the BYTE_DANCE platform, only ad type 102 is loaded, as
                                    // a banner through TTAdNative.
                                    if (adBean.getAdType() == 102) {
                                        // 头条banner
                                        loadByteDanceBannerAd(adBean.getCodeId(), adBean.getAdName(), adBean.getPosition(), () -> enterAfterByteDanceBanner(model));
                                    }
                                }

                            } else {
                                enterSDK(model);
                            }
                        }
                    }
                });
    }

    //请求sdk预览
    final void requestSDKPreview(final String model) {
        // Asks the server for a preview of the entry first, and it continues to requestAdModel
        // only when that request succeeds.
        EasyHttp.get(getAttachActivity())
                .api(new SDKPreviewApi().setPosition(model))
                .request(new HttpCallback<HttpData<String>>(getAttachActivity()) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        requestAdModel(model);
                    }
                });
    }

    /**
     * 任务提交
     */
    final void submitActivityTask(String sku) {
        // After the server accepts the submission, it shows a toast and reloads the activity list
        // so the item's new state appears.
        EasyHttp.post(MainFragment.this)
                .api(new ActivitySubmitApi().setTaskId(sku))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        toast("任务提交成功");
                        requestActivityList();
                    }
                });
    }


    /**
     * Splits the recommendations: items with referralsType 1 feed the task banner, and only the
     * first item can trigger the recommend dialog.
     */
    private void requestTaskRecommendData() {
        EasyHttp.post(this).api(new TaskRecommendApi())
                .request(new HttpCallback<HttpData<ArrayList<TaskRecommendApi.Bean>>>(this) {
                    @Override
                    public void onSucceed(HttpData<ArrayList<TaskRecommendApi.Bean>> data) {
                        if (data.getData() != null) {
                            ArrayList<TaskRecommendApi.Bean> bannerList = new ArrayList<>();
                            for (TaskRecommendApi.Bean bean : data.getData()) {
                                if (bean.getReferralsType() == 1) {
                                    bannerList.add(bean);
                                }
                            }
                            if (!bannerList.isEmpty()) {
                                mLlBannerTask.setVisibility(View.VISIBLE);
                                // The task banner follows the fragment's lifecycle and uses the
                                // layout's own indicator view, not one added inside the banner.
                                mBannerTask.addBannerLifecycleObserver(MainFragment.this)
                                        .setAdapter(new MainBannerAdapter(getAttachActivity(), bannerList));
                                mBannerTask.setIndicator(mIndicator, false);
                                mBannerTask.setIndicatorSpace(BannerUtils.dp2px(2));
                                mBannerTask.setIndicatorRadius(BannerUtils.dp2px(10));
                                mBannerTask.setIndicatorWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(6));
                                mBannerTask.setIndicatorNormalColor(getResources().getColor(R.color.color_EEEEEE));
                                mBannerTask.setIndicatorSelectedColor(getResources().getColor(R.color.color_FE9454));
                                // Each page stays for 5000 ms, which is five seconds, before the
                                // banner moves on.
                                mBannerTask.setLoopTime(5000);

                            } else {
                                mLlBannerTask.setVisibility(View.GONE);
                            }
                            // 只检查第一条推荐是否需要弹窗
                            for (TaskRecommendApi.Bean bean : data.getData()) {
                                // Example: if the list is type 1 and then type 2, no dialog shows,
                                // because the loop breaks after the first item.
                                if (bean.getReferralsType() == 2) {
                                    showTaskRecommendDialog(bean);
                                }
                                break;
                            }
                        } else {
                            // A response with null data hides the task banner section.
                            mLlBannerTask.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void showTaskRecommendDialog(TaskRecommendApi.Bean data) {
        new TaskRecommendDialogs.TaskRecommendDialog(getAttachActivity()).bind(data).show();
    }


    /**
     * Returns the opposite of the base class setting.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * When the host activity resumes, the badge, balance, invite totals and activity list reload.
     * The model config and the banners do not.
     */
    @Override
    public void onActivityResume() {

        requestMessageUnRead();
        requestBalance();
        requestInviteSummary();
        requestActivityList();
    }

    /**
     * Reloads the same four sections on every fragment resume, whatever the value of first.
     */
    @Override
    public void onFragmentResume(boolean first) {

        requestMessageUnRead();
        requestBalance();
        requestInviteSummary();
        requestActivityList();
    }

    /**
     * Releases every ad manager and ad still held in the fields after the base class has run its
     * own onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGMAdFullVideoManager != null) mGMAdFullVideoManager.destroy();
        if (mGMAdRewardManager != null) mGMAdRewardManager.destroy();
        if (mGMAdInterstitialManager != null) mGMAdInterstitialManager.destroy();
        if (mGMAdBannerManager != null) mGMAdBannerManager.destroy();
        if (mGMAdFeedManager != null) mGMAdFeedManager.destroy();
        if (mGMFeedAd != null) mGMFeedAd.destroy();
        if (mTTAdNative != null) mTTAdNative = null;
        if (mTTBannerAd != null) mTTBannerAd.destroy();

    }

    /**
     * These getters are the GMAdHost accessors, and each returns the manager created by the latest
     * load of its kind.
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

    /**
     * Called by the ad flows to move on to the entry. The banner, express and BYTE_DANCE banner
     * loaders call it on failure, on an empty result, when the activity is gone, or when the
     * dialog closes.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
