/*
 * Robolectric tests for the taoke tab of HomeActivity (TBKMainFragment at page 1) and the screens
 * it opens: search, clipboard info and batch chain. A random user is signed in before each test.
 * home() builds the activity, waits for the title row and an idle HTTP client, then advances the
 * main looper 600 ms and waits again. Screens started through the application are read with
 * open(). Some tests edit the server's seed JSON directly or swap a route's handler, and restore
 * both in finally, because one server serves the whole class. goods, titleRow and notice return
 * null until their views exist, so the waits can poll them.
 */
package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hjq.base.BaseFragmentAdapter;
import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.activity.ClipboardInfoActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.TaoBaoKeMineBatchChainActivity;
import com.hjq.demo.ui.activity.TaoBaoKeSearchActivity;
import com.hjq.http.EasyConfig;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.time.Duration;

import stubserver.Handler;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TBKMainFragmentTest {

    /**
     * One server is shared by all tests; edits to its seed data must be undone before each test
     * ends.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();

    /** HomeActivity is reached signed in: its first tab starts the task SDK for the user. */
    @Before
    public void signIn() {
        // The prefix 133 and eight random digits make a new 11-digit phone number for each test.
        server.signIn("133" + server.store().randomDigits(8));
    }

    @Test
    public void theTabShowsTheCategoriesAndGoodsAndATitleSwitchesThePage() {
        HomeActivity home = home();
        ViewPager pager = home.findViewById(R.id.vp_taobaoke_main);
        LinearLayout row = titleRow(home);
        // Four category titles come back from the server, one text view each in the indicator's
        // title container.
        assertEquals(4, row.getChildCount());
        assertEquals("精选", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("京东", ((TextView) row.getChildAt(3)).getText().toString());
        waitUntil(() -> goods(pager, 0) != null && goods(pager, 0).getAdapter().getItemCount() == 6);

        // Clicking the third title moves the pager to page 2, whose goods load on their own.
        row.getChildAt(2).performClick();
        waitUntil(() -> goods(pager, 2) != null && goods(pager, 2).getAdapter().getItemCount() == 2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("快充数据线 Type-C 2米", title(goods(pager, 2), 0));
    }

    @Test
    public void searchFindsGoodsByAKeywordAndAsksForAnEmptyOne() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_search).performClick();
        TaoBaoKeSearchActivity search = open(TaoBaoKeSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_search_goods);

        ((TextView) search.findViewById(R.id.et_search_keyword)).setText("牛仔裤");
        search.findViewById(R.id.tv_search_submit).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("高腰阔腿牛仔裤女", title(list, 0));

        ((TextView) search.findViewById(R.id.et_search_keyword)).setText(" ");
        search.findViewById(R.id.tv_search_submit).performClick();
        assertEquals("搜索商品，领券再返利", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void eachGoodsListLoadsItsNextPageAtItsEndAgainAfterAFailureUntilAPageComesBackShort() {
        // The goods live in the seed object the server reads, so additions here show in its
        // answers.
        JsonArray seeded = server.store().seed.getAsJsonObject("taoke").getAsJsonArray("goods");
        int seededCount = seeded.size();
        try {
            // 24 copies of the first goods item, with taoIds 9001 to 9024. They share its
            // category, so both the index floor and that category grow by 24.
            for (int i = 1; i <= 24; i++) {
                JsonObject goods = seeded.get(0).getAsJsonObject().deepCopy();
                goods.addProperty("taoId", String.valueOf(9000 + i));
                goods.addProperty("title", "加购好物 " + i);
                seeded.add(goods);
            }
            HomeActivity home = home();
            ViewPager pager = home.findViewById(R.id.vp_taobaoke_main);
            // the index floor holds all 30, the 女装 category 26
            waitUntil(() -> goods(pager, 0) != null && goods(pager, 0).getAdapter().getItemCount() == 20);
            // The failed load must not skip a page: the later load asks for page 2 again and
            // reaches all 30.
            loadMoreFails(goods(pager, 0), "taoke/v2/appIndex/floorList");
            assertAllShownAtTheEnd(goods(pager, 0), 30);
            titleRow(home).getChildAt(1).performClick();
            waitUntil(() -> goods(pager, 1) != null && goods(pager, 1).getAdapter().getItemCount() == 20);
            // The category has 26: 20 on the first page, then a short page of 6.
            assertAllShownAtTheEnd(goods(pager, 1), 26);

            home.findViewById(R.id.tv_search).performClick();
            TaoBaoKeSearchActivity search = open(TaoBaoKeSearchActivity.class);
            RecyclerView list = search.findViewById(R.id.rv_search_goods);
            ((TextView) search.findViewById(R.id.et_search_keyword)).setText("加购");
            search.findViewById(R.id.tv_search_submit).performClick();
            waitUntil(() -> list.getAdapter().getItemCount() == 20);
            loadMoreFails(list, "taoke/v2/appIndex/searchGoodsList");
            // Only the 24 copies match the search keyword: 20, then a short page of 4.
            assertAllShownAtTheEnd(list, 24);
        } finally {
            // The copies were appended, so removing from the end until the original size is
            // reached restores the seed.
            while (seeded.size() > seededCount) {
                seeded.remove(seeded.size() - 1);
            }
        }
    }

    /** Loads more at the list's end while the server refuses the path; the next load asks for that page again. */
    private static void loadMoreFails(RecyclerView list, String path) {
        // The list's parent must be the SmartRefreshLayout that drives its load-more.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        Handler handler = server.fail(path);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            // Scrolling to the last row comes before the load, as a user would reach the list's
            // end.
            refresh.autoLoadMore();
            waitUntil(() -> refresh.getState() != RefreshState.None);
            waitUntil(() -> refresh.getState() == RefreshState.None);
        } finally {
            server.reroute(path, handler);
        }
    }

    /** Scrolls to the list's end: the next page follows, and after a short page nothing more loads. */
    private static void assertAllShownAtTheEnd(RecyclerView list, int all) {
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        refresh.autoLoadMore();
        // A page shorter than 20 marks the end, so a further autoLoadMore returns false and does
        // not start a load.
        waitUntil(() -> list.getAdapter().getItemCount() == all && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
    }

    @Test
    public void theNoticeShowsAndATapDoesWhatItsAddressSays() {
        JsonObject notice = server.store().seed.getAsJsonObject("taoke").getAsJsonObject("notices").getAsJsonObject("index");
        HomeActivity home = home();
        View banner = notice(home);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The notice text is the seed's content field.
        assertEquals(notice.get("content").getAsString(), ((TextView) home.findViewById(R.id.tv_notice)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_notice_close).getVisibility());

        banner.performClick();
        // The notice's dialog is taken as the latest one shown after the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新人首次下单并确认收货后，返利按两倍结算。",
                ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        assertEquals(View.GONE, banner.getVisibility());
        // dismissed: the same notice stays hidden
        assertEquals(View.GONE, notice(home()).getVisibility());

        // The seed notice is copied first, so finally can put back every field it had.
        JsonObject saved = notice.deepCopy();
        try {
            notice.addProperty("content", "618 返利活动");
            notice.addProperty("url", server.url() + "activity.html");
            notice.addProperty("enforce", true);
            HomeActivity again = home();
            // An enforced notice has no close icon.
            assertEquals(View.GONE, again.findViewById(R.id.iv_notice_close).getVisibility());
            notice(again).performClick();
            // The browser is started through the application, so the intent is read from the
            // application's shadow.
            Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());

            // the close icon of a notice that is not enforced only hides it
            notice.addProperty("content", "双11 返利活动");
            // With enforce false the close icon shows; clicking it hides the notice and starts
            // nothing.
            notice.addProperty("enforce", false);
            HomeActivity closed = home();
            closed.findViewById(R.id.iv_notice_close).performClick();
            assertEquals(View.GONE, notice(closed).getVisibility());
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        } finally {
            for (String key : saved.keySet()) {
                notice.add(key, saved.get(key));
            }
        }
    }

    @Test
    public void aNoticeAddressThatNoAppOpensIsRefusedWithAToast() {
        JsonObject notice = server.store().seed.getAsJsonObject("taoke").getAsJsonObject("notices").getAsJsonObject("index");
        JsonObject saved = notice.deepCopy();
        try {
            notice.addProperty("content", "淘宝 返利活动");
            // An address with a scheme no installed activity handles.
            notice.addProperty("url", "tbopen://m.taobao.com/tbopen/index.html");
            HomeActivity home = home();
            // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an
            // intent no activity resolves. It is turned off again in finally, so later tests are
            // not affected.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            notice(home).performClick();
            assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
            for (String key : saved.keySet()) {
                notice.add(key, saved.get(key));
            }
        }
    }

    @Test
    public void textOnTheClipboardOpensTheClipboardScreen() {
        String text = "【无线蓝牙耳机】复制这段描述 ￥Hq7LmZ4xP9s￥ 打开手机淘宝";
        // The text is placed on the clipboard before home() builds the activity, so the clipboard
        // check finds it.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, text));
        home();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ClipboardInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The exact clipboard text is passed in the "content" extra.
        assertEquals(text, intent.getStringExtra("content"));

        // the 淘口令 (by the server's patterns) gives its goods; the clipboard is emptied
        ClipboardInfoActivity info = Robolectric.buildActivity(ClipboardInfoActivity.class, intent).setup().get();
        RecyclerView goods = info.findViewById(R.id.rv_clipboard_goods);
        waitUntil(() -> goods.getAdapter().getItemCount() == 1);
        assertEquals("无线蓝牙耳机 降噪长续航", title(goods, 0));
        // An empty clipboard reads as an empty string.
        assertEquals("", com.blankj.utilcode.util.ClipboardUtils.getText().toString());
    }

    @Test
    public void batchChainTurnsTheLinksIntoTheUsersOwn() {
        // A fixed-number user is signed in after the one from @Before, so the converted links
        // carry this user's id.
        Store.User user = server.signIn("13800017001");
        home().findViewById(R.id.ll_batch_chain).performClick();
        TaoBaoKeMineBatchChainActivity chain = open(TaoBaoKeMineBatchChainActivity.class);
        ((TextView) chain.findViewById(R.id.et_batch_chain_content)).setText("￥Tm8aK2pQx7c￥\nhttps://item.jd.com/1005.html");
        chain.findViewById(R.id.tv_batch_chain_convert).performClick();
        TextView result = chain.findViewById(R.id.tv_batch_chain_result);
        // Conversion is a server call, so the test waits for any text.
        waitUntil(() -> result.getText().length() > 0);
        assertEquals(server.url() + "taoke/item/1001?rid=" + user.id + "\n" + server.url() + "taoke/item/1005?rid=" + user.id,
                result.getText().toString());
    }

    /** HomeActivity with its taoke tab loaded, and the clipboard check run. */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The taoke tab is the second page, at index 1.
        home.switchFragment(1);
        waitUntil(() -> home.findViewById(R.id.vp_taobaoke_main) != null
                && titleRow(home) != null && EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        // The main looper's clock moves forward 600 ms, so tasks posted with a delay up to that
        // time run; the calls they start are then awaited.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        return home;
    }

    /** The taoke tab's notice bar (the home tab's has the same id). */
    private static View notice(HomeActivity home) {
        // Returns null if no TBKMainFragment is present.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TBKMainFragment) {
                return fragment.getView().findViewById(R.id.ll_notice);
            }
        }
        return null;
    }

    private static <A extends Activity> A open(Class<A> type) {
        // Takes the next intent started through the application, checks it targets the expected
        // class, and builds that activity from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static LinearLayout titleRow(HomeActivity home) {
        View indicator = home.findViewById(R.id.mi_taobaoke_main);
        // Returns null until the indicator exists and is visible; home() waits on this. Child 0 of
        // the indicator is the CommonNavigator, whose title container holds one view per title.
        return indicator != null && indicator.getVisibility() == View.VISIBLE
                ? ((CommonNavigator) ((ViewGroup) indicator).getChildAt(0)).getTitleContainer()
                : null;
    }

    private static RecyclerView goods(ViewPager pager, int page) {
        // The page's fragment comes from the pager's adapter; its view is null until it has been
        // created.
        View view = ((BaseFragmentAdapter<?>) pager.getAdapter()).getItem(page).getView();
        return view == null ? null : view.findViewById(R.id.rv_tbk_goods);
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_goods_title))
                .getText().toString();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
