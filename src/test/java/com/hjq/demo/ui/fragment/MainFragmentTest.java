/*
 * Robolectric tests for the home tab, MainFragment inside HomeActivity. Before each test, a new
 * user with a random phone number is signed in and HomeActivity is built. The tests then read the
 * tab's views as the server's answers arrive, polling with waitUntil. Some tests change the
 * server's store under its lock, or swap a route's handler with fail or reroute, and put the
 * previous handler back in a finally block because the server is shared by the whole class.
 * clickOpens, withText and item wrap the common steps: click and take the started screen, find a
 * view by its exact text, and wait for a list row.
 */
package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.http.model.UrlManager;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.IncomeDetailActivity;
import com.hjq.demo.ui.activity.InviteActivity;
import com.hjq.demo.ui.activity.MessageCenterActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.hjq.demo.ui.activity.WithdrawActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Handler;
import stubserver.Store;
import tasksdk.TaskSdkActivity;

/** The other version's home tab (MainFragment in HomeActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    /**
     * A single server for all tests in the class, so any route a test changes must be restored
     * before the test ends.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();
    /**
     * Both fields are set again before each test by open().
     */
    private Store.User user;
    private HomeActivity activity;

    @Before
    public void open() {
        // The prefix 136 and eight random digits give an 11-digit number, so each test works on a
        // user of its own.
        user = server.signIn("136" + server.store().randomDigits(8));
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it opened. */
    private Intent clickOpens(View view) {
        // The screen can be started after asynchronous steps such as an ad gate, so the test waits
        // for it. peek leaves the recorded intent in place and get takes it, so the next
        // clickOpens sees the next screen.
        view.performClick();
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth-first search in child order. It returns the first TextView whose whole text equals the
     * given one, or null if none matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View item(int recyclerId, int position) {
        // It returns the laid-out child at that index, which matches the adapter position only
        // while the list has not scrolled. The wait covers rows that arrive with a server answer.
        RecyclerView rv = activity.findViewById(recyclerId);
        waitUntil(() -> rv.getChildCount() > position);
        return rv.getChildAt(position);
    }

    @Test
    public void theMoneyHeaderAndInvitesFollowTheServerOnRefreshAndOpenTheirScreens() {
        // The new user starts with no invites and a 0.00 balance.
        waitUntil(() -> "0个".equals(text(R.id.tv_invite_count)) && "0.00".equals(text(R.id.tv_balance)));

        // Both changes are made while holding the store's monitor, because requests are answered
        // off the test thread.
        synchronized (server.store()) {
            // 12.5 of income is shown as 12.50 in the balance, today's income and total income. A
            // registration with the user's invite code makes the count 1.
            server.store().addMoney(user, "income", new BigDecimal("12.5"), "任务奖励");
            server.store().register("135" + server.store().randomDigits(8), user.inviteCode);
        }
        ((SmartRefreshLayout) activity.findViewById(R.id.srl)).autoRefresh();
        waitUntil(() -> "1个".equals(text(R.id.tv_invite_count)) && "12.50".equals(text(R.id.tv_balance)));
        assertEquals("12.50", text(R.id.tv_income_today));
        assertEquals("12.50", text(R.id.tv_income_total));

        assertEquals(IncomeDetailActivity.class.getName(), clickOpens(activity.findViewById(R.id.tv_withdraw_detail)).getComponent().getClassName());
        assertEquals(InviteActivity.class.getName(), clickOpens(activity.findViewById(R.id.tv_invite)).getComponent().getClassName());
        // the withdraw place has no ad: the gate opens it at once
        assertEquals(WithdrawActivity.class.getName(), clickOpens(activity.findViewById(R.id.tv_withdraw)).getComponent().getClassName());
    }

    @Test
    public void theBadgeCountsTheUnreadMessagesAgainOnReturnFromTheMessageCentre() throws Exception {
        // The badge is taken from the fragment's mMessageBadge field, which the test can reach
        // from the same package.
        MainFragment fragment = (MainFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).findFirst().get();
        TextView badge = (TextView) fragment.mMessageBadge;
        waitUntil(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        // its circle stands apart from the header, its digits from the icon
        ImageView icon = activity.findViewById(R.id.iv_message);
        // The casts assume a GradientDrawable badge, a ColorDrawable behind the icon's
        // grandparent, and a GradientDrawable icon. Any other drawable type throws
        // ClassCastException.
        assertNotEquals(((GradientDrawable) badge.getBackground()).getColor().getDefaultColor(),
                ((ColorDrawable) ((View) icon.getParent().getParent()).getBackground()).getColor());
        assertNotEquals(badge.getCurrentTextColor(), ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor());

        activity.findViewById(R.id.iv_message).performClick();
        // The message centre is started for a result, and its recorded intent is needed later to
        // deliver that result.
        Intent centre = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MessageCenterActivity.class.getName(), centre.getComponent().getClassName());

        // a message read there: back on the home tab the badge counts again
        synchronized (server.store()) {
            // Marks this user's first message as read on the server, so the unread count goes from
            // 2 to 1.
            server.store().messages.stream().filter(m -> m.userId.equals(user.id)).findFirst().get().isRead = 1;
        }
        // A cancelled result with no data is enough for the tab to count the unread messages
        // again.
        shadowOf(activity).receiveResult(centre, Activity.RESULT_CANCELED, null);
        waitUntil(() -> "1".equals(badge.getText().toString()));
    }

    @Test
    public void noticesBannersAndRecommendedTasksShowWhatTheServerHolds() throws Exception {
        ViewGroup roll = activity.findViewById(R.id.roll_main);
        // The notice roll holds five entries.
        waitUntil(() -> roll.getChildCount() == 5);
        // the five newest, newest first
        assertEquals("提现到账时间说明", ((TextView) roll.getChildAt(0)).getText().toString());
        assertEquals("新用户专属任务上线", ((TextView) roll.getChildAt(1)).getText().toString());

        // the first recommendation (type 2) is offered in a dialog; accepting opens its platform
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("星球探险注册领奖", ((TextView) offer.findViewById(R.id.tv_name)).getText().toString());
        offer.findViewById(R.id.tv_accept).performClick();
        // Accepting the offer starts the task screen, with the platform in its "sdk" extra.
        Intent sdk = shadowOf(activity).getNextStartedActivity();
        assertEquals("蘑菇 任务详情", sdk.getStringExtra("sdk"));

        // the type-1 recommendations are banner pages
        waitUntil(() -> activity.findViewById(R.id.ll_main_task).getVisibility() == View.VISIBLE);
        assertEquals(2, ((Banner<?, ?>) activity.findViewById(R.id.banner_main_task)).getRealCount());

        // an H5 page other than "activity" opens in the browser
        Banner<?, ?> h5 = activity.findViewById(R.id.banner_main_h5);
        waitUntil(() -> h5.getVisibility() == View.VISIBLE && h5.getRealCount() == 2);
        // Child 0 of a ViewPager2 is its internal RecyclerView, whose children are the banner
        // pages. Every page is clicked, and the first screen started must be the browser for the
        // help page.
        ViewGroup pages = (ViewGroup) h5.getViewPager2().getChildAt(0);
        waitUntil(() -> pages.getChildCount() > 1);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "h5/help", browser.getStringExtra("url"));
        // The server answers 200 for that address.
        assertEquals(200, server.statusOf(browser.getStringExtra("url")));
    }

    @Test
    public void submittingAnActivityItemChangesItOnTheServer() {
        // The submit button's text comes from the server's state for that activity item.
        View row = item(R.id.rv_activity, 0);
        assertEquals("提交", ((TextView) row.findViewById(R.id.tv_activity_submit)).getText().toString());
        row.findViewById(R.id.tv_activity_submit).performClick();
        // The row is looked up again on every poll, as the list may rebind its rows after the
        // server answers.
        waitUntil(() -> "审核中".equals(((TextView) item(R.id.rv_activity, 0).findViewById(R.id.tv_activity_submit)).getText().toString()));
        assertEquals("任务提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachGridEntryPassesItsAdGateAndOpensItsTaskSdk() {
        // task grid: GroMore banner, feed, interstitial, full-screen video; game grid: reward
        // video, Pangle banner, no ad
        int[][] entries = {{R.id.rv_task, 0}, {R.id.rv_task, 1}, {R.id.rv_task, 2}, {R.id.rv_task, 3},
                {R.id.rv_game, 0}, {R.id.rv_game, 1}, {R.id.rv_game, 2}};
        // Each index matches the entries array: the expected "sdk" extra of the task screen that
        // entry opens.
        String[] sdks = {"SSZ 闪赚", "XSW 游戏盒子", "XSS 小说", "多游 任务列表", "淘金 任务列表", "IBX 高额任务", "Obrevel 截图任务"};
        for (int i = 0; i < entries.length; i++) {
            item(entries[i][0], entries[i][1]).performClick();
            // Entries 0 to 5 show an ad dialog with a view reading the close text, and nothing
            // starts until it is clicked. Entry 6 opens its screen directly.
            if (i < 6) {
                waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭") != null);
                assertEquals(null, shadowOf(activity).peekNextStartedActivity());
                withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭").performClick();
            }
            waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent sdk = shadowOf(activity).getNextStartedActivity();
            assertEquals(TaskSdkActivity.class.getName(), sdk.getComponent().getClassName());
            assertEquals(sdks[i], sdk.getStringExtra("sdk"));
            // The signed-in user's id is passed to the task screen in the "user" extra.
            assertEquals(user.id, sdk.getStringExtra("user"));
        }

        // an entry past its daily limit is refused with the server's reason
        item(R.id.rv_reward, 1).performClick();
        waitUntil(() -> "今日该任务次数已用完，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void theFixedEntriesOpenHelpTheTaskListAndTheOutsideTasks() {
        // The help icon opens UrlManager's help address; the other entries carry their platform
        // and details as extras.
        assertEquals(UrlManager.URL.URL_HELP, clickOpens(activity.findViewById(R.id.iv_kefu)).getStringExtra("url"));
        assertEquals(TaskTryActivity.class.getName(), clickOpens(activity.findViewById(R.id.ll_task_more)).getComponent().getClassName());
        Intent douyin = clickOpens(activity.findViewById(R.id.ll_guanzhuzhuan));
        assertEquals("抖音关注", douyin.getStringExtra("sdk"));
        assertNotNull(douyin.getStringExtra("detail"));
        assertEquals("微信小程序 gh_read_01", clickOpens(activity.findViewById(R.id.ll_yueduzhuan)).getStringExtra("sdk"));
        assertEquals("每次分享 0.10元", clickOpens(activity.findViewById(R.id.ll_fenxiangzhuan)).getStringExtra("detail"));
    }

    @Test
    public void aPullWhoseInviteSummaryFailsEndsAndModelsWithoutDataKeepTheGrids() {
        // The first load must be complete before the routes are changed, or it would meet the
        // altered handlers.
        waitUntil(() -> "0个".equals(text(R.id.tv_invite_count))
                && activity.findViewById(R.id.ll_task).getVisibility() == View.VISIBLE);
        // fail and reroute return the handler they replace, so finally can put it back. The model
        // route answers null, meaning an answer with no data.
        Handler invites = server.fail("team/summary");
        Handler models = server.reroute("model/info", call -> null);
        try {
            SmartRefreshLayout refresh = activity.findViewById(R.id.srl);
            refresh.autoRefresh();
            // The test waits for the refresh to start and then to end. A refresh left running
            // would time out here.
            waitUntil(() -> refresh.getState() != RefreshState.None);
            waitUntil(() -> refresh.getState() == RefreshState.None);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task).getVisibility());
        } finally {
            server.reroute("team/summary", invites);
            server.reroute("model/info", models);
        }
    }
}
