/*
 * Tests the login, login-change and register screens under Robolectric against a StandInServer
 * class rule. Each login test first writes a last-login type and account into UserStore through
 * lastLogin, then starts LoginActivity through its implicit LOGIN action, so the screen is created
 * from that stored state. SMS codes are read back from the server store's smsCodes map. Results
 * are checked on the server's user records, UserManager, the EasyConfig headers, the JPush alias
 * broadcasts and the next started activity. Steps that reach the network end with waitUntil
 * polling for a toast or for finishing, not with a fixed delay.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
import com.hjq.demo.http.model.UrlManager;
import com.hjq.demo.other.UserManager;
import com.hjq.http.EasyConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.promo.UserStore;
import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void aNewPhoneLogsInWithItsCodeAndOpensHome() {
        // A different phone is stored first, so the later phone assert shows that the login
        // replaced it with the new account.
        UserManager.getInstance().setPhone("13812347708");
        LoginActivity login = lastLogin(2, "13800004001");
        login.findViewById(R.id.cv_second_login_countdown).performClick();
        waitUntil(() -> "验证码已发送，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        View button = login.findViewById(R.id.btn_second_login);
        // A three-digit code must leave the login button disabled.
        text(login, R.id.et_second_login_code).setText("123");
        assertFalse(button.isEnabled());
        text(login, R.id.et_second_login_code).setText(server.store().smsCodes.get("13800004001"));
        button.performClick();
        // The wait keys on isFinishing, which turns true once the login succeeded and the screen
        // closed itself.
        waitUntil(login::isFinishing);

        Store.User user = server.store().userByPhone("13800004001");
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // UserManager keeps the token with a "Bearer " prefix, while the EasyConfig authorization
        // header carries it without one.
        assertEquals("Bearer " + user.token, UserManager.getInstance().getToken());
        assertEquals(user.id, UserManager.getInstance().getUserId());
        assertEquals("13800004001", UserManager.getInstance().getPhone());
        assertEquals(user.token, EasyConfig.getInstance().getHeaders().get("authorization"));
        // The JPush alias is checked through the broadcast intents. Its value is a fixed prefix
        // plus the server's user id.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> ("dqbh_alias_" + user.id).equals(i.getStringExtra(JPushInterface.EXTRA_ALIAS))));
        // The device info reaches the server record after login, so its arrival is awaited before
        // brand and app version are read.
        waitUntil(() -> user.device != null);
        assertNotNull(user.device.get("brand"));
        assertEquals("1.1.7", user.device.get("appVersion"));
    }

    @Test
    public void aWrongCodeAndAWrongPasswordShowTheServersReasons() {
        // The test fills the code field after type 2 and the password field after type 3, on the
        // same account, so each wrong credential meets its own server check.
        LoginActivity code = lastLogin(2, "13900000001");
        text(code, R.id.et_second_login_code).setText("0000");
        code.findViewById(R.id.btn_second_login).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        LoginActivity password = lastLogin(3, "13900000001");
        text(password, R.id.et_second_login_password).setText("654321");
        password.findViewById(R.id.btn_second_login).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected password must keep the login screen open.
        assertFalse(password.isFinishing());
    }

    @Test
    public void theFirstPanelAndTheMenuOpenTheirScreens() {
        LoginActivity login = open();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_first).getVisibility());
        // The mobile button must pass mobile=true. The account button's false is read with a
        // default of true, so a missing extra fails the check.
        assertTrue(opens(login, R.id.btn_first_mobile, LoginChangeActivity.class).getBooleanExtra("mobile", false));
        assertFalse(opens(login, R.id.btn_first_account, LoginChangeActivity.class).getBooleanExtra("mobile", true));
        opens(login, R.id.btn_first_register, RegisterActivity.class);
        assertEquals(UrlManager.URL.URL_HELP, opens(login, R.id.ll_help, BrowserActivity.class).getStringExtra("url"));

        // the change screen sets the account that the login screen then asks a code for
        Intent intent = new Intent(login, LoginChangeActivity.class).putExtra("mobile", true);
        // The change screen is built directly with the mobile extra, as the first panel's mobile
        // button would start it.
        Activity change = Robolectric.buildActivity(LoginChangeActivity.class, intent).setup().get();
        text(change, R.id.et_login_change_account).setText("13800004002");
        change.findViewById(R.id.btn_login_change_next).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        // The account is checked on a newly built login screen, which reads what the change screen
        // stored.
        LoginActivity again = open();
        assertEquals("13800004002", text(again, R.id.tv_second_last_login_account).getText().toString());

        again.findViewById(R.id.btn_second_more).performClick();
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list);
        // Entry 1 of the menu must open the change screen in account mode, which is why its mobile
        // extra is false.
        menu.getChildAt(1).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(LoginChangeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("mobile", true));
    }

    @Test
    public void registerMakesAUserInvitedByTheCode() {
        Store.User inviter = server.store().userByPhone("13900000002");
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        text(register, R.id.et_register_phone).setText("13800004003");
        register.findViewById(R.id.cv_register_countdown).performClick();
        // Here the sent-code toast is compared with the string resource rather than with a
        // literal.
        waitUntil(() -> register.getString(R.string.common_code_send_hint).equals(ShadowToast.getTextOfLatestToast()));
        text(register, R.id.et_register_code).setText(server.store().smsCodes.get("13800004003"));
        text(register, R.id.et_register_invite_code).setText(inviter.inviteCode);
        register.findViewById(R.id.btn_register_commit).performClick();
        waitUntil(register::isFinishing);

        // The server record must link the new user to the inviter's id. UserStore must then hold
        // the phone as login account with type 2.
        assertEquals(inviter.id, server.store().userByPhone("13800004003").invitedBy);
        assertEquals("13800004003", UserStore.getInstance().getLoginAccount());
        assertEquals(2, UserStore.getInstance().getLoginType());
    }

    /** The login screen as its own intent starts it. */
    private static LoginActivity open() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage keeps resolution inside this app. Asserting the resolved class also tests the
        // manifest's mapping of the action.
        Intent intent = new Intent("com.shengjue.dqbh.action.LOGIN").setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), name);
        // setClassName makes the intent explicit for Robolectric while it keeps its action.
        return Robolectric.buildActivity(LoginActivity.class, intent.setClassName(app, name)).setup().get();
    }

    /** The login screen of a device whose last login was of this type and account. */
    private static LoginActivity lastLogin(int type, String account) {
        UserStore.getInstance().setLoginType(type);
        UserStore.getInstance().setLoginAccount(account);
        return open();
    }

    private static Intent opens(Activity activity, int id, Class<? extends Activity> screen) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own click started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static TextView text(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
