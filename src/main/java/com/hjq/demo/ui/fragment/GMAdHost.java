package com.hjq.demo.ui.fragment;

import com.hjq.demo.app.AppActivity;

import app.mobile.client.helper.GMFullVideoManager;
import app.mobile.client.helper.GMInterstitialManager;
import app.mobile.client.helper.GMRewardManager;

/**
 * A page that loads GroMore full-screen ads (MainFragment, MineFragment): the load callbacks read
 * the loaded ad back from its manager and show it on the page's screen.
 */
interface GMAdHost {

    AppActivity getAttachActivity();

    GMFullVideoManager getFullVideoManager();

    GMInterstitialManager getInterstitialManager();

    GMRewardManager getRewardManager();
}
