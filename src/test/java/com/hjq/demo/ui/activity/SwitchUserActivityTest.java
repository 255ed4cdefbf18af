/*
 * Tests the switch-user screen against the class-rule server. A registered number gets an SMS
 * code, logs in with it, and the screen stores the new session, sends a broadcast, posts
 * LoginEvent2, starts MainActivity and finishes. An unregistered number is refused both when
 * asking for a code and when logging in, leaving no user and no session. The code typed in is read
 * from the server's smsCodes map, and a LoginEvents subscriber counts the login event so the test
 * knows when the switch is done.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.other.UserManager;
import com.hjq.demo.other.event.LoginEvent2;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SwitchUserActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    /** Counts the LoginEvent2 posts. */
    public static final class LoginEvents {
        /**
         * Incremented once for each LoginEvent2 delivered while registered.
         */
        int count;

        /**
         * EventBus finds this handler on register because it is public and annotated.
         */
        @Subscribe
        public void onLogin(LoginEvent2 event) {
            count++;
        }
    }

    @Test
    public void switchingToARegisteredNumberStoresThatSession() throws Exception {
        // Starts from another user's id, so the later asserts show the id was replaced by the
        // switched-to user's.
        UserManager.getInstance().setUserId(server.store().userByPhone("13900000001").id);
        LoginEvents events = new LoginEvents();
        // Registered before the screen starts and unregistered once the single event arrives, so
        // posts from later tests are not counted.
        EventBus.getDefault().register(events);
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();

        page.mEtPhone.setText("13900000002");
        Clicks.click(page.mBtnGetCode);
        waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code the server issued for this number.
        page.mEtSmsCode.setText(server.store().smsCodes.get("13900000002"));
        Clicks.click(page.findViewById(R.id.btn_switch_user_login));
        // Exactly one LoginEvent2 marks the switch as done; the session fields are checked only
        // after it.
        waitUntil(() -> events.count == 1);
        EventBus.getDefault().unregister(events);

        Store.User user = server.store().userByPhone("13900000002");
        assertEquals(user.id, UserManager.getInstance().getUserId());
        assertEquals(user.token, UserManager.getInstance().getToken());
        assertEquals("13900000002", UserManager.getInstance().getPhone());
        assertEquals("李小红", UserManager.getInstance().getUserDetail().getUserName());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.shengjue.MainAcitiviy.EndReceiver".equals(i.getAction())));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void anUnregisteredNumberIsRefused() throws Exception {
        SwitchUserActivity page = Robolectric.buildActivity(SwitchUserActivity.class).setup().get();

        page.mEtPhone.setText("13800009999");
        Clicks.click(page.mBtnGetCode);
        waitUntil(() -> "未注册用户无法进行切换".equals(ShadowToast.getTextOfLatestToast()));
        page.mEtSmsCode.setText(server.store().smsCodes.get("13800009999"));
        // Toast count before the login click; it must grow by exactly one right after the click,
        // without waiting, and no user or session may appear.
        int toasts = ShadowToast.shownToastCount();
        Clicks.click(page.findViewById(R.id.btn_switch_user_login));

        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("未注册用户无法进行切换", ShadowToast.getTextOfLatestToast());
        assertNull(server.store().userByPhone("13800009999"));
        assertNull(UserManager.getInstance().getUserId());
    }
}
