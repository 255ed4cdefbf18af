/*
 * Robolectric tests for HomeActivity's account tab, MineFragment. signIn marks the seeded user as
 * signed in: the server's session, the phone and login flag in UserManager, and a UserData with
 * nickname and invite code in UserStore. home() then builds HomeActivity, switches to the last
 * page and waits until the tab exists and no HTTP call is running. Views are looked up through
 * view(), which searches the tab's own view, because the home tab uses the same ids. The tests
 * read the tab's figures, click its entries and read the started screen, and swap server routes,
 * restoring them in finally.
 */
package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.http.entity.UserData;
import com.hjq.demo.other.UserManager;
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
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;

import app.promo.UserStore;
import stubserver.Handler;
import stubserver.Store;

/** HomeActivity's account tab (MineFragment) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * One server for the whole class; every test signs in the same seeded user, so changes made to
     * that user carry over to later tests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void theHeaderAndBlocksShowTheUsersFiguresAgainAfterAPull() {
        Store.User user = signIn();
        // The coin figure is set on the server's user before the tab loads, so it shows 3000.
        user.coins = 3000;
        HomeActivity home = home();
        // The nickname comes from the UserData saved by signIn, and the account line from the
        // phone.
        assertEquals("小明", text(home, R.id.tv_username));
        assertEquals("手机号：13900000001", text(home, R.id.tv_account));
        assertEquals("3000", text(home, R.id.tv_coins));
        assertEquals("12.50", text(home, R.id.tv_tbk_total));
        assertEquals("0", text(home, R.id.tv_invite_total));

        // An invite registered with the user's code and an income of 2 change the server's
        // figures. The expected balance is formatted from the store with Store.yuan rather than
        // written out.
        server.store().register("13800016101", user.inviteCode);
        server.store().addMoney(user, "income", new BigDecimal("2"), "任务奖励");
        view(home).<SmartRefreshLayout>findViewById(R.id.srl).autoRefresh();
        // each figure comes with its own answer
        waitUntil(() -> "1".equals(text(home, R.id.tv_invite_total))
                && Store.yuan(user.balance).equals(text(home, R.id.tv_balance)));
    }

    @Test
    public void theH5IconsAndBannerOpenTheirPages() throws Exception {
        signIn();
        HomeActivity home = home();
        RecyclerView icons = view(home).findViewById(R.id.rv_h5_icon);
        assertEquals(View.VISIBLE, view(home).findViewById(R.id.banner_mine).getVisibility());
        // A measure and layout make the RecyclerView create its view holders; without them
        // findViewHolderForAdapterPosition returns null.
        icons.measure(0, 0);
        icons.layout(0, 0, 1080, 400);
        assertEquals("常见问题", ((TextView) icons.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_h5_name)).getText().toString());
        icons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BrowserActivity.class.getName(), next(home).getComponent().getClassName());

        // Child 0 of the banner's ViewPager2 is its internal RecyclerView, which holds the pages.
        ViewGroup pages = (ViewGroup) ((Banner<?, ?>) view(home).findViewById(R.id.banner_mine)).getViewPager2().getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        // The page's address is checked against the server, which answers 200.
        assertEquals(200, server.statusOf(next(home).getStringExtra("url")));
    }

    @Test
    public void withdrawOpensAtOnceAndCoinExchangeAfterItsAd() {
        signIn();
        HomeActivity home = home();
        view(home).findViewById(R.id.tv_withdraw).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(WithdrawActivity.class.getName(), next(home).getComponent().getClassName());

        // The last dialog is remembered, so the wait below needs a new one and is not satisfied by
        // an older dialog still showing.
        Dialog before = ShadowDialog.getLatestDialog();
        view(home).findViewById(R.id.tv_coins_withdraw).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ArrayList<View> close = new ArrayList<>();
        // findViewsWithText with FIND_VIEWS_WITH_TEXT collects views whose text contains the close
        // text, ignoring case; get(0) throws if none is found.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(close, "关闭", View.FIND_VIEWS_WITH_TEXT);
        close.get(0).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CoinExchangeActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void everyEntryOpensItsScreen() {
        signIn();
        HomeActivity home = home();
        // Each pair is a view id and the screen its click must start. The intents are taken in
        // click order, one per entry.
        Object[][] entries = {
                {R.id.iv_avatar, PersonalDataActivity.class}, {R.id.iv_mine_setting, SettingActivity.class},
                {R.id.iv_mine_kefu, BrowserActivity.class}, {R.id.ll_mine_income, IncomeDetailActivity.class},
                {R.id.ll_mine_task, TaskListActivity.class}, {R.id.ll_mine_team, TeamActivity.class},
                {R.id.ll_mine_invite, InviteActivity.class}, {R.id.ll_mine_tbk_income, TaoBaoKeBalanceActivity.class},
                {R.id.ll_mine_tbk_order, TaoBaoKeMineOrderActivity.class},
                {R.id.ll_mine_tbk_invite, TaoBaoKeMineBalanceInviteActivity.class},
                {R.id.ll_mine_tbk_favorites, TaoBaoKeMineFavoritesActivity.class},
                {R.id.ll_mine_tbk_footprint, TaoBaoKeMineFootprintActivity.class},
                {R.id.ll_mine_tbk_order_back, TaoBaoKeMineOrderBackActivity.class},
                {R.id.ll_mine_tbk_chain_batch, TaoBaoKeMineBatchChainActivity.class},
                {R.id.ll_mine_tbk_relations, TaoBaoKeMineRelationListActivity.class},
                {R.id.ll_mine_invite_total, InviteActivity.class}, {R.id.ll_mine_invite_income, IncomeDetailActivity.class}};
        for (Object[] entry : entries) {
            view(home).findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), next(home).getComponent().getClassName());
        }
    }

    @Test
    public void aCoinSummaryWithoutDataAndAFailedInviteSummaryStillEndTheRefresh() {
        signIn();
        // Coin summary answers with no data and invite summary fails; the handlers they replace
        // are kept to restore in finally.
        Handler coins = server.reroute("coin/summary", call -> null);
        Handler invites = server.fail("team/summary");
        try {
            // The activity is built inside try, so its first load also meets the altered routes.
            HomeActivity home = home();
            SmartRefreshLayout refresh = view(home).findViewById(R.id.srl);
            refresh.autoRefresh();
            // Waiting for the refresh to start and then to stop shows that neither bad answer
            // leaves it running.
            waitUntil(() -> refresh.getState() != RefreshState.None);
            waitUntil(() -> refresh.getState() == RefreshState.None);
        } finally {
            server.reroute("coin/summary", coins);
            server.reroute("team/summary", invites);
        }
    }

    /** The seeded user, signed in as a login by SMS code stores it. */
    private static Store.User signIn() {
        // The seeded user is found by phone and signed in on the server.
        Store.User user = server.signIn(server.store().userByPhone("13900000001"));
        UserManager.getInstance().setPhone(user.phone);
        UserManager.getInstance().setLogin(true);
        UserData data = new UserData();
        data.setNickName("小明");
        data.setInviteCode(user.inviteCode);
        // The nickname and invite code are read by the tab from UserStore, not from the server.
        UserStore.getInstance().setUserData(data);
        return user;
    }

    /** HomeActivity showing its account tab, the last, with its figures loaded. */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        // The account tab is the last page, at index count − 1.
        home.switchFragment(pager.getAdapter().getCount() - 1);
        waitUntil(() -> home.findViewById(R.id.tv_account) != null
                && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        return home;
    }

    private static MineFragment mine(HomeActivity home) {
        // Returns the first MineFragment among the activity's fragments, or throws AssertionError
        // if there is none.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("no account tab");
    }

    /** The tab's own views (the home tab has a tv_withdraw, tv_balance, ... of its own). */
    private static View view(HomeActivity home) {
        // getView() is null until the fragment has created its view.
        return mine(home).getView();
    }

    private static Intent next(HomeActivity home) {
        return shadowOf(home).getNextStartedActivity();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) view(home).findViewById(id)).getText().toString();
    }
}
