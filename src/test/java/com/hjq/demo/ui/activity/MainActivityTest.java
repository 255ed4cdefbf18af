/*
 * Exercises MainActivity, started from the package's launch intent, under Robolectric with a
 * StandInServer class rule. Before each test a new user with a random 139 number is signed in on
 * the server, its phone is stored in UserManager and the guide is marked as shown. Tests grant or
 * deny READ_PHONE_STATE to take either the normal start or the permission paths. They then poll
 * the server's user record, a preferences file, toasts, dialogs and the pager. The back-press test
 * installs a SecurityManager for its duration, so the process exit becomes an exception that
 * carries the exit status.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.other.UserManager;
import com.shengjue.dqbh.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();
    private Store.User user;

    /** A device on which this user logged in before: the session is stored. */
    @Before
    public void signIn() throws Exception {
        Clicks.enable();
        // A random suffix keeps each test's user distinct, because one server lives for the whole
        // class.
        user = server.signIn("139" + server.store().randomDigits(8));
        UserManager.getInstance().setPhone(user.phone);
        UserManager.getInstance().setGuideShown(true);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static ActivityController<MainActivity> launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launch intent must resolve to MainActivity, which also checks the manifest's
        // launcher entry.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    @Test
    public void grantedStartLogsInSetsTheAliasAndFillsTheTasksTab() throws Exception {
        // One friend registered with this user's code is what makes the group count read 1 below.
        server.store().register("138" + server.store().randomDigits(8), user.inviteCode);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch().get();

        waitUntil(() -> user.lastLogin != null);
        // The alias is read from the jpush_stand_in preferences and is a fixed prefix plus the
        // user's phone, not the user id.
        assertEquals("jbh_alias_" + user.phone,
                app().getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
        TextView friends = activity.findViewById(R.id.tv_main_group);
        waitUntil(() -> "1".contentEquals(friends.getText()));
        // No dialog may be left showing after a normal start with the seeded version.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // The seed's version number is raised to 118, one above the 117 that the finally block
        // restores, so the server reports a newer version. The restore matters because later tests
        // in the class read the same seed.
        server.store().seed.getAsJsonObject("version").addProperty("versionNum", 118);
        try {
            shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
            launch();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.store().seed.getAsJsonObject("version").addProperty("versionNum", 117);
        }
    }

    @Test
    public void permissionDenialExitsAndNeverAskOpensTheSettings() {
        MainActivity activity = launch().get();
        // With the rationale flag true, the denial is handled as a plain refusal and gives the
        // failure toast. With it false, as below, the app opens the app-details settings screen
        // instead.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        answerPermission(activity);
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());

        MainActivity again = launch().get();
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        answerPermission(again);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(again).getNextStartedActivity().getAction());
    }

    private static void answerPermission(MainActivity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        // The denial is fed straight to onRequestPermissionsResult with the request's own code and
        // permissions. The main looper is then idled so the posted reaction, such as the toast,
        // runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomNavigationAndSwipingStayInStep() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch().get();
        ViewPager pager = activity.findViewById(R.id.vp_main_pager);
        BottomNavigationView navigation = activity.findViewById(R.id.bv_main_navigation);

        // Clicking the me item must move the pager to page 1. Setting page 0 must select the home
        // item, so the two stay in step in both directions.
        navigation.findViewById(R.id.home_me).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.menu_home, navigation.getSelectedItemId());
    }

    @Test
    @SuppressWarnings("removal")
    public void backShowsTheHintThenASecondPressFinishesEverythingAndExits() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = launch().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast());
        // The toasts are reset so the second press can be checked as showing none.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(0, ShadowToast.shownToastCount());

        SecurityManager previous = System.getSecurityManager();
        // checkPermission is left empty so that installing and later restoring this manager is
        // allowed. checkExit throws, turning the exit into an exception that carries its status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Idling 300 ms runs the work posted within that time, which must include the exit;
            // reaching fail means the app did not exit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            fail("the app did not exit");
        } catch (RuntimeException e) {
            Throwable cause = e;
            // The SecurityException may arrive wrapped, so the cause chain is walked until it is
            // found or ends.
            while (!(cause instanceof SecurityException) && cause.getCause() != null) {
                cause = cause.getCause();
            }
            assertEquals("exit 0", cause.getMessage());
        } finally {
            // The previous manager is restored whatever happened, so later tests run without this
            // one.
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNewIntentWithActionOneGoesBackToTheFirstTab() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<MainActivity> controller = launch();
        ViewPager pager = controller.get().findViewById(R.id.vp_main_pager);
        pager.setCurrentItem(1);
        waitUntil(() -> user.lastLogin != null);
        // lastLogin is cleared after the first login, so the wait below proves that the new intent
        // triggered another login.
        user.lastLogin = null;

        controller.newIntent(new Intent(app(), MainActivity.class).putExtra(MainActivity.EXTRA_ACTION, 1));
        // EXTRA_ACTION 1 must bring the pager from page 1 back to page 0 as soon as newIntent
        // returns.
        assertEquals(0, pager.getCurrentItem());
        waitUntil(() -> user.lastLogin != null);
    }
}
