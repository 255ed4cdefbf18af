/*
 * Drives the message, announcement, help, feedback and team screens under Robolectric against the
 * class-rule server. Each test checks both what the screen shows and what the server's store holds
 * afterwards. Before every test, logIn signs in under a number built from the store's user count,
 * and per-user data such as unread messages and feedback history is keyed on that user. Screens
 * load asynchronously, so checks poll with waitUntil until an adapter or the store reaches the
 * expected count. Failures are simulated with server.fail and undone with server.reroute, and
 * small helpers read text views, find team list adapters and lock the store while reading it.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.entity.AnnouncementData;
import com.hjq.demo.model.entity.FeedbackData;
import com.hjq.demo.model.entity.UserGroupData;
import com.hjq.demo.other.AnswerItem;
import com.hjq.demo.ui.fragment.TeamFragment;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shengjue.dqbh.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import stubserver.Handler;
import stubserver.Store;

/** Messages, announcements, help, feedback and team, each against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ServicePagesTest {

    /**
     * One server instance serves the whole class, so data a test adds to its store, such as
     * messages or registered users, is still there for later tests.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();
    /**
     * The user signed in for the current test; unread() and the messages the tests add are keyed
     * on it.
     */
    private Store.User user;

    @Before
    public void logIn() {
        // The last four digits are 1000 plus the current user count, so with 5 users stored the
        // number is 13800001005; a count that grew since the previous test gives a different
        // number.
        user = server.signIn("1380000" + (1000 + server.store().users.size()));
    }

    @Test
    public void readingAPageOfMessagesClearsThemAsUnreadOnTheServer() {
        server.store().addMessage(user, "任务审核通过", "奖励已到账");
        // Three counts the message added here together with any the sign-in already left unread;
        // opening the page must clear all of them.
        assertEquals(3, unread());

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_message);

        // Both conditions are polled together: the list shows the three messages and the store
        // marks them read, so opening the page is what clears them.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3 && unread() == 0);
    }

    @Test
    public void aSecondPageOfAnnouncementsFollowsTheFirstAndATapOpensTheDetail() {
        AnnouncementActivity activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rv_announcement)).getAdapter();
        // A first page holds 20 announcements; the later wait for 22 means the server has two more
        // for the second page.
        waitUntil(() -> adapter.getData().size() == 20);

        RecyclerView rv = activity.findViewById(R.id.rv_announcement);
        rv.scrollToPosition(19);
        // Waits until row 19 is laid out, so the end of the list is on screen before load more is
        // started.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(19) != null);
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_announcement)).autoLoadMore();
        waitUntil(() -> adapter.getData().size() == 22);
        ArrayList<String> titles = new ArrayList<>();
        for (Object item : adapter.getData()) {
            titles.add(((AnnouncementData.ListBean) item).getTitle());
        }
        // All 22 titles differ, so the second page did not repeat rows from the first.
        assertEquals(22, titles.stream().distinct().count());

        rv.scrollToPosition(21);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(21) != null);
        rv.findViewHolderForAdapterPosition(21).itemView.performClick();
        // The intent the row click started is taken from the shadow and used to build the detail
        // screen, so the detail reads exactly the extras the list put in.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        AnnouncementDetailActivity page = Robolectric.buildActivity(AnnouncementDetailActivity.class, detail).setup().get();
        assertEquals(titles.get(21), text(page, R.id.tv_announcement_detail_title));
        assertTrue(text(page, R.id.tv_announcement_detail_content).startsWith("本期任务更新"));
    }

    @Test
    public void aFailedLoadMoreOfMessagesOrAnnouncementsAsksForTheSamePageAgain() {
        // These 19 messages plus the ones the user already holds fill a first page of 20 and leave
        // one for the second page; the wait for 21 shows the retried page arrived.
        for (int i = 0; i < 19; i++) {
            server.store().addMessage(user, "任务奖励到账", "奖励" + i);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        BaseQuickAdapter<?, ?> messageList = (BaseQuickAdapter<?, ?>) ((RecyclerView) messages.findViewById(R.id.rv_message)).getAdapter();
        waitUntil(() -> messageList.getData().size() == 20);
        loadMoreAfterAFailure(messages.findViewById(R.id.srl_message), "app/user/message/list");
        waitUntil(() -> messageList.getData().size() == 21);

        AnnouncementActivity announcements = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
        BaseQuickAdapter<?, ?> announcementList = (BaseQuickAdapter<?, ?>) ((RecyclerView) announcements.findViewById(R.id.rv_announcement)).getAdapter();
        waitUntil(() -> announcementList.getData().size() == 20);
        // Announcements go through the same failure-then-retry helper; the retried page brings the
        // total to 22, as in the paging test.
        loadMoreAfterAFailure(announcements.findViewById(R.id.srl_announcement), "app/announcement/list");
        waitUntil(() -> announcementList.getData().size() == 22);
    }

    /** Loads more while the path answers with a server error, then again once it is back. */
    private static void loadMoreAfterAFailure(SmartRefreshLayout layout, String path) {
        // server.fail returns the handler it replaced, kept so reroute can put it back afterwards.
        Handler handler = server.fail(path);
        // The toast count is read before loading so the wait below passes only on a toast shown by
        // the failed load.
        int toasts = ShadowToast.shownToastCount();
        layout.autoLoadMore();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        server.reroute(path, handler);
        // autoLoadMore returns false while the layout will not start a load, so it is retried
        // until a load actually starts against the restored path; the caller's size check then
        // shows the page asked for was the one that failed.
        waitUntil(layout::autoLoadMore);
    }

    @Test
    public void helpShowsTheContactsAndATappedQuestionShowsItsAnswer() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_help);
        // The contact texts are checked only after the three questions have loaded.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("800012345", text(activity, R.id.tv_help_qq));
        assertEquals("task_helper", text(activity, R.id.tv_help_wechat));
        assertEquals("400-000-1234", text(activity, R.id.tv_help_phone));

        // Tapping the second question inserts its answer right after it, so the list grows from 3
        // to 4 and the answer sits at position 2.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        assertEquals(4, adapter.getData().size());
        assertTrue(((AnswerItem) adapter.getData().get(2)).getAnswer().startsWith("试玩任务完成后"));
    }

    @Test
    public void feedbackWithAPhotoIsSentAndShownInTheHistory() throws Exception {
        // Camera and storage permissions are granted up front so the photo flow is not stopped by
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        activity.findViewById(R.id.iv_afb_1).performClick();
        // Runs main-looper work due within 20 ms so the popup opened by the image click is showing
        // before its gallery item is clicked.
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EasyPhotosActivity.class.getName(), picker.getComponent().getClassName());
        // A small file in the cache directory gives the picked photo a real path for the upload to
        // read.
        File file = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo("shot.png", file.getPath()));
        // Delivers the picker's result with the photo list under the extra key the screen reads it
        // from.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        // The first slot's cancel icon appearing shows the photo was taken in; the second slot
        // becoming visible shows another photo can be added.
        waitUntil(() -> activity.findViewById(R.id.iv_afb_cancel_1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_afb_iv_2).getVisibility());

        ((EditText) activity.findViewById(R.id.ed_feedback)).setText("提现页面加载有点慢");
        // Submitting goes through the title bar's right-click handler, the same method a tap on
        // that button calls.
        activity.onRightClick(activity.findViewById(R.id.title_bar));
        waitUntil(activity::isFinishing);
        assertEquals("感谢您的宝贵建议", ShadowToast.getTextOfLatestToast());
        // The newest feedback in the store is the one just sent; its image URL must end with
        // "_shot.png", the local file name after an underscore.
        Store.Feedback sent = server.store().feedback.get(server.store().feedback.size() - 1);
        assertTrue(sent.imgUrl.endsWith("_shot.png"));

        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.rv_feedback)).getAdapter();
        // The history holds exactly one row because the feedback was sent under this test's user.
        waitUntil(() -> history.getData().size() == 1);
        FeedbackData row = (FeedbackData) history.getData().get(0);
        assertEquals("提现页面加载有点慢", row.getContent());
        assertEquals(sent.imgUrl, row.getImgUrl());
    }

    @Test
    public void feedbackRefusesEmptyTextAndCutsTextOver500Characters() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Store size before any click; it must be unchanged at the end because neither attempt
        // sends feedback.
        int before = server.store().feedback.size();

        // Submitting with the field empty is refused with a toast.
        activity.onRightClick(activity.findViewById(R.id.title_bar));
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        EditText content = activity.findViewById(R.id.ed_feedback);
        // Sets 520 copies of one character; the field keeps only 500, and the counter reads
        // 500/500.
        content.setText(new String(new char[520]).replace('\0', '字'));
        assertEquals(500, content.length());
        assertEquals("500/500", text(activity, R.id.tv_afb_current_text));
        assertEquals("文字被截取,因为文字已经超出最大限制(20个)!", ShadowToast.getTextOfLatestToast());
        // Idles the looper so any request a click might have posted would reach the store before
        // the size check.
        idle();
        assertEquals(before, server.store().feedback.size());
    }

    @Test
    public void teamShowsTheCountsAndTheMembersOfBothLevels() {
        // friend and the second number join under this user's invite code and the third under
        // friend's code, giving two first-level members and one second-level member.
        Store.User friend = register("13911110001", user.inviteCode);
        register("13911110002", user.inviteCode);
        register("13911110003", friend.inviteCode);

        TeamActivity activity = Robolectric.buildActivity(TeamActivity.class).setup().get();
        // The second-level count is polled as the sign that the team summary has loaded; the other
        // totals are then read at once.
        waitUntil(() -> text(activity, R.id.tv_team_title_two_count).equals("1"));
        assertEquals("2", text(activity, R.id.tv_group_num_value));
        assertEquals("2", text(activity, R.id.tv_team_day_join));
        assertEquals("2", text(activity, R.id.tv_team_week_join));
        assertEquals("2", text(activity, R.id.tv_team_title_one_count));

        BaseQuickAdapter<?, ?> first = teamList(activity, 0);
        waitUntil(() -> first.getData().size() == 2);
        // The member registered last is listed first.
        assertEquals("13911110002", ((UserGroupData.DataBean) first.getData().get(0)).getPhone());

        // Tapping the second title moves the pager to page 1 and shows that title's underline
        // while hiding the first one's.
        activity.findViewById(R.id.cl_team_title_two).performClick();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.vp_team)).getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_team_title_two).getVisibility());
        BaseQuickAdapter<?, ?> second = teamList(activity, 1);
        waitUntil(() -> second.getData().size() == 1);
        // The second-level row shows the phone with its middle four digits masked.
        assertEquals("139****0003", text(second.getRecyclerView().getChildAt(0), R.id.tv_team_item_content));
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.view_team_title_one).getVisibility());
    }

    private static Store.User register(String phone, String inviterCode) {
        // Holds the store's lock while registering and setting the token, the same lock unread()
        // takes, so a reader holding it never sees the user before its token is set.
        synchronized (server.store()) {
            Store.User user = server.store().register(phone, inviterCode);
            user.token = server.store().newToken();
            return user;
        }
    }

    private int unread() {
        synchronized (server.store()) {
            // Counts this user's messages whose isRead is 0, under the store lock.
            return (int) server.store().messages.stream().filter(m -> m.userId.equals(user.id) && m.isRead == 0).count();
        }
    }

    private static BaseQuickAdapter<?, ?> teamList(TeamActivity activity, int page) {
        // Picks the page-th TeamFragment in fragment manager order, so 0 is the first-level list
        // and 1 the second; get() throws if that fragment does not exist yet.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeamFragment).skip(page).findFirst().get();
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.rv_team)).getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper by 20 ms, running the tasks due within that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
