/*
 * Handles the ad-strategy response for the two withdraw buttons on MineFragment. It picks the ad
 * config that belongs to the tapped button and starts the matching ad through one of
 * MineFragment's load methods. Each start gets a callback that opens the button's page once the ad
 * flow ends. When the response has no config or no code id for the button, the page opens at once
 * without an ad.
 */
package com.hjq.demo.ui.fragment;

import android.text.TextUtils;

import com.hjq.demo.R;
import com.hjq.demo.http.api.AdStrategyApi;
import com.hjq.demo.http.model.HttpData;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class AdStrategyCallback extends HttpCallback<HttpData<AdStrategyApi.Bean>> {
    public final MineFragment fragment;
    /**
     * View id of the tapped button, either R.id.tv_withdraw or R.id.tv_coins_withdraw; it selects
     * both the bean field to read and the page enterPage opens.
     */
    private final int buttonId;

    public AdStrategyCallback(MineFragment fragment, OnHttpListener lifecycleOwner, final int buttonId) {
        super(lifecycleOwner);

        this.fragment = fragment;
        this.buttonId = buttonId;
    }

    /**
     * All returnToPage helpers forward the button id to enterPage.
     */
    private void returnToPageFromReward(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    private void returnToPageFromFullVideo(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    private void returnToPageFromInterstitial(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    private void returnToPageFromBanner(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    private void returnToPageFromFeed(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    private void returnToPageFromByteDanceBanner(final int buttonId) {
        fragment.enterPage(buttonId);
    }

    @Override
    public void onSucceed(HttpData<AdStrategyApi.Bean> data) {
        // A response without data returns here, so neither an ad nor the page is shown.
        if (data.getData() == null) {
            return;
        }
        // Maps the button to its config: tv_withdraw reads getWithdrawEntrance and
        // tv_coins_withdraw reads getCoinAd; any other id leaves adBean null.
        AdStrategyApi.Bean.ADBean adBean = null;
        if (buttonId == R.id.tv_withdraw) {
            adBean = data.getData().getWithdrawEntrance();
        } else if (buttonId == R.id.tv_coins_withdraw) {
            adBean = data.getData().getCoinAd();
        }
        // No config or an empty code id means there is no ad to load, so the user goes straight to
        // the page.
        if (adBean == null || TextUtils.isEmpty(adBean.getCodeId())) {
            fragment.enterPage(buttonId);
            return;
        }

        // The literal is compared first, so a null platform matches neither branch; for any other
        // platform, or a type not listed in the switches, nothing further runs.
        if ("GM_BYTE_DANCE".equals(adBean.getPlatform())) {
            // Type 102 goes to the banner loader, 103 to the express/feed loader, 104 to the
            // interstitial loader, 105 to the full-video loader and 106 to the reward-video
            // loader; each lambda later calls enterPage(buttonId).
            switch (adBean.getAdType()) {
                case 102:
                    fragment.loadGMBannerAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromBanner(buttonId));
                    break;
                case 103:
                    fragment.loadGMExpressAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromFeed(buttonId));
                    break;
                case 104:
                    fragment.loadGMInteractionAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromInterstitial(buttonId));
                    break;
                case 105:
                    fragment.loadGMFullVideoAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromFullVideo(buttonId));
                     break;
                case 106:
                    fragment.loadGMRewardVideoAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromReward(buttonId));
                    break;
            }
        } else if ("BYTE_DANCE".equals(adBean.getPlatform())) {
            // Under "BYTE_DANCE" only type 102 is handled, through the direct banner loader rather
            // than the GM one.
            switch (adBean.getAdType()) {
                case 102:
                    fragment.loadByteDanceBannerAd(adBean.getCodeId(), adBean.getAdName(), adBean.getAdTag(), () -> returnToPageFromByteDanceBanner(buttonId));
                    break;
            }
        }
    }
}
