/*
 * Tests MessageCenterActivity, which shows message lists in a ViewPager, under Robolectric against
 * a StandInServer class rule. Each test signs in a new user, may add messages to the server store
 * while holding its lock, then builds the activity. It polls the current page's row count and the
 * server's unread count. list() looks the RecyclerView up inside the pager's current child, so it
 * follows setCurrentItem. The failed message route is restored in a finally block because one
 * server lives for the whole class.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.http.api.MessageListApi;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Handler;
import stubserver.Store;

/** The other version's message centre (a tab per message type) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private Store.User user;

    @Before
    public void signIn() {
        user = server.signIn("134" + server.store().randomDigits(8));
    }

    private static RecyclerView list(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_message_center);
        // The list is looked up inside the pager child at the current item's index.
        return pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.rv_message_center);
    }

    private static int rows(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private long unread() {
        // Reading under the store's lock matches the lock the tests hold while adding messages.
        synchronized (server.store()) {
            // A message counts as unread when it belongs to this user and its isRead is 0.
            return server.store().messages.stream().filter(m -> m.userId.equals(user.id) && m.isRead == 0).count();
        }
    }

    @Test
    public void aTypeListsItsMessagesFiftyAPageAndAsksForAFailedPageAgain() {
        synchronized (server.store()) {
            // The new user already has two messages, since the last test sees 3 rows after adding
            // one. So with fifty more, the first page shows 50 rows, and load-more brings the
            // remaining 2, making 52.
            for (int i = 0; i < 50; i++) {
                server.store().addMessage(user, "通知" + i, "内容" + i);
            }
        }
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitUntil(() -> list(activity).getAdapter() != null && rows(activity) == 50);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_message_center);
        // a failed load-more, then the same page again
        Handler messages = server.fail("shell/message/");
        try {
            refresh.autoLoadMore();
            // The wait first sees a state other than None and then None again, which ensures the
            // failed load started and ended before the route is restored.
            waitUntil(() -> refresh.getState() != RefreshState.None);
            waitUntil(() -> refresh.getState() == RefreshState.None);
        } finally {
            server.reroute("shell/message/", messages);
        }
        refresh.autoLoadMore();
        waitUntil(() -> rows(activity) == 52);
        waitUntil(() -> refresh.getState() == RefreshState.None);
        // With all 52 rows loaded, autoLoadMore must refuse to start another load.
        assertFalse(refresh.autoLoadMore());

        refresh.autoRefresh();
        // A refresh reloads from the first page, so the list drops back to 50 rows.
        waitUntil(() -> rows(activity) == 50);
    }

    @Test
    public void aTypeWithoutMessagesShowsTheEmptyHint() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.vp_message_center)).setCurrentItem(1);
        waitUntil(() -> list(activity).getAdapter() != null
                && ((StatusLayout) list(activity).getParent().getParent()).isShowing());
        assertEquals(0, rows(activity));
    }

    @Test
    public void openingAnUnreadMessageReadsItOnTheServerThenShowsIt() {
        synchronized (server.store()) {
            // The address is relative; the browser intent must carry it prefixed with the server
            // URL.
            server.store().addMessage(user, "活动上线", "点击查看").url = "h5/help";
        }
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        waitUntil(() -> list(activity).getAdapter() != null && rows(activity) == 3);
        assertEquals(3, unread());

        // the newest has an address: the browser
        list(activity).getChildAt(0).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "h5/help", browser.getStringExtra("url"));
        // Opening the message marks it read on the server and hides the row's unread mark, both
        // asynchronously, so one wait checks both.
        waitUntil(() -> unread() == 2
                && list(activity).getChildAt(0).findViewById(R.id.tv_message_item_read).getVisibility() != View.VISIBLE);

        // a plain one: its detail
        list(activity).getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        MessageListApi.Bean message = (MessageListApi.Bean) detail.getSerializableExtra("message");
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is built from the very intent that was started, so it shows what the
        // list passed in the "message" extra.
        MessageDetailActivity shown = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals(message.getMessage(), ((TextView) shown.findViewById(R.id.tv_message_detail_content)).getText().toString());
        waitUntil(() -> unread() == 1);
    }
}
