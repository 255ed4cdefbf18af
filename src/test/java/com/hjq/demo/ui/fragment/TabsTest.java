/*
 * Drives the home screen (MainActivity) under Robolectric against one StandInServer shared by the
 * whole class. Before each test, signIn creates a fresh user on that server and copies its phone,
 * invite code and nickname into UserManager. Each test then launches the screen and checks what
 * its views show or which activity it asks to start. Values loaded from the server are awaited
 * with waitUntil rather than read at once. Expected numbers, such as the unread count or SMS
 * codes, are read straight from the server's Store so they follow its data.
 */
package com.hjq.demo.ui.fragment;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.hjq.demo.Clicks.click;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.ui.activity.MainActivity;
import com.hjq.demo.ui.activity.MessageActivity;
import com.hjq.demo.ui.activity.SwitchUserActivity;
import com.hjq.demo.ui.activity.TaskTryActivity;
import com.shengjue.dqbh.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** The two tabs of the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * The class rule keeps one server for all tests, so data from earlier tests stays in its
     * store; each test therefore signs in a user of its own.
     */
    @ClassRule
    public static final StandInServer server = new StandInServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private Store.User user;

    @Before
    public void signIn() throws Exception {
        Clicks.enable();
        // Eight random digits after 137 give an eleven-digit phone number, for example
        // 13712345678, so users from different tests normally differ.
        user = server.signIn("137" + server.store().randomDigits(8));
        // Copies the server's user into UserManager, which the screens read for phone, invite code
        // and name; only the nickname is set on the detail object.
        UserManager manager = UserManager.getInstance();
        manager.setPhone(user.phone);
        manager.setInviteCode(user.inviteCode);
        UserDetailData detail = new UserDetailData();
        detail.setUserName(user.nickname);
        manager.setUserDetail(detail);
        // Marks the first-run guide as already seen; theFirstRunGuideWalksThreeStepsOnce clears
        // this again to see the guide.
        manager.setGuideShown(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * setup() creates, starts and resumes the activity; no controller is kept, so a test that must
     * pause or resume later builds its own.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTasksTabShowsTheUsersNumbersFromTheServer() throws Exception {
        MainActivity activity = launch();
        // "2" and "800012345" are what the server answers for a new user; waitUntil polls until
        // the loaded values appear.
        waitUntil(() -> "2".equals(text(activity, R.id.tv_main_exclusive_num)));
        assertEquals(user.nickname, text(activity, R.id.tv_main_name));
        waitUntil(() -> activity.findViewById(R.id.ll_main_announcement).getVisibility() == View.VISIBLE);
        waitUntil(() -> "800012345".equals(text(activity, R.id.tv_main_contact)));

        // Robolectric only records the started intent, so the check reads the class of the next
        // started activity.
        click(activity.findViewById(R.id.ll_main_task_try));
        assertEquals(TaskTryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theContactOpensAQqChatOnlyWhenQqIsInstalled() throws Exception {
        MainActivity activity = launch();
        waitUntil(() -> "800012345".equals(text(activity, R.id.tv_main_contact)));
        click(activity.findViewById(R.id.ll_main_contact));
        // With no QQ package installed, tapping the contact only shows a toast asking the user to
        // install the QQ client.
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());

        // Registering a package under QQ's name with the shadow package manager is enough for the
        // second tap to start a chat intent whose URI carries 800012345 as uin.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        click(activity.findViewById(R.id.ll_main_contact));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", chat.getDataString());
    }

    @Test
    public void theFirstRunGuideWalksThreeStepsOnce() throws Exception {
        // Overrides the signIn default so the guide shows on this launch.
        UserManager.getInstance().setGuideShown(false);
        MainActivity activity = launch();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The count before the guide lets each guide step be found as the single extra child at
        // index children.
        int children = decor.getChildCount();
        // Advances the main looper clock one second, so work scheduled with a delay, such as the
        // guide, runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each of the three steps must be exactly one overlay on top; clicking it moves on, and
        // after the third click the overlay is gone and the guide is stored as shown.
        for (int step = 0; step < 3; step++) {
            assertEquals(children + 1, decor.getChildCount());
            decor.getChildAt(children).performClick();
        }
        assertEquals(children, decor.getChildCount());
        assertTrue(UserManager.getInstance().isGuideShown());
    }

    @Test
    public void theAccountTabShowsTheUserAndReadingMessagesClearsItsBadge() throws Exception {
        // Keeps the controller because the test later pauses and resumes this activity around the
        // message screen.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        activity.findViewById(R.id.home_me).performClick();
        TextView badge = activity.findViewById(R.id.tv_account_message_count);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // If the store holds 3 messages for this user with isRead 0, the badge must read "3".
        assertEquals(String.valueOf(unread()), badge.getText().toString());
        assertEquals(user.inviteCode, text(activity, R.id.tv_account_invitecode));

        click(activity.findViewById(R.id.btn_account_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Robolectric does not open the started activity on its own, so home is paused and
        // MessageActivity is built from the recorded intent, as the system would do.
        click(activity.findViewById(R.id.ll_account_message));
        home.pause();
        ActivityController<MessageActivity> messages =
                Robolectric.buildActivity(MessageActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Opening the message list must mark this user's messages as read on the server, so
        // unread() drops to 0.
        waitUntil(() -> unread() == 0);
        messages.pause().destroy();
        home.resume();
        // After home resumes with no unread messages, the badge must become INVISIBLE, not GONE.
        waitUntil(() -> badge.getVisibility() == View.INVISIBLE);
    }

    private long unread() {
        // Counts this user's messages with isRead 0 in the server's store.
        return server.store().messages.stream().filter(m -> m.userId.equals(user.id) && m.isRead == 0).count();
    }

    @Test
    public void afterASwitchTheAccountTabShowsTheNewUser() throws Exception {
        MainActivity activity = launch();
        // A 136 prefix can never equal a number from signIn, which always starts with 137.
        Store.User other = server.store().register("136" + server.store().randomDigits(8), null);
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.et_switch_user_phone)).setText(other.phone);
        click(page.findViewById(R.id.btn_switch_user_getcode));
        // Waits for the success toast, so that by then the store holds the SMS code for this
        // phone.
        waitUntil(() -> app.getString(R.string.ac_login_verifty_code_success).equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) page.findViewById(R.id.et_switch_user_code)).setText(server.store().smsCodes.get(other.phone));
        click(page.findViewById(R.id.btn_switch_user_login));
        // A finishing switch page marks a completed login; the MainActivity that is already open
        // must then show the new user without being launched again.
        waitUntil(page::isFinishing);

        assertEquals(other.nickname, text(activity, R.id.tv_account_name));
        assertEquals(other.inviteCode, text(activity, R.id.tv_account_invitecode));
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheSwitchUserScreen() {
        MainActivity activity = launch();
        activity.findViewById(R.id.home_me).performClick();
        click(activity.findViewById(R.id.btn_account_logout));
        assertEquals(SwitchUserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Passes when the token is null or empty; both count as logged out.
        assertFalse(UserManager.getInstance().getToken() != null && !UserManager.getInstance().getToken().isEmpty());
    }
}
