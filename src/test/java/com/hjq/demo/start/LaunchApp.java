package com.hjq.demo.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import com.hjq.demo.model.entity.UserDetailData;
import com.hjq.demo.other.UserManager;
import com.shengjue.dqbh.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Starts the app under Robolectric, its host here: the Application, then the activity that the
 * launcher intent names, with the stand-in server (stubs/server) started on 127.0.0.1 as its
 * server. It lets the main looper run, prints the screen's texts and writes a PNG to
 * target/screenshots/launch.png. This is the program's start, not a test: it checks nothing.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("dqbh.server", server.url());
        System.out.println("server: " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        // The device of a user who logged in before and granted the phone permission: the app
        // logs in again with the stored phone and session.
        Store.User user = server.store().userByPhone("13900000001");
        user.token = server.store().newToken();
        UserManager.getInstance().setPhone(user.phone);
        UserManager.getInstance().setUserId(user.id);
        UserManager.getInstance().setToken(user.token);
        UserManager.getInstance().setInviteCode(user.inviteCode);
        UserManager.getInstance().setLogin(true);
        UserDetailData detail = new UserDetailData();
        detail.setUserName(user.nickname);
        UserManager.getInstance().setUserDetail(detail);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // -Dlaunch.device=new: a device on which no one has logged in yet
        boolean newDevice = "new".equals(System.getProperty("launch.device"));
        if (newDevice) {
            UserManager.getInstance().clear();
        }

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // -Dlaunch.screen=<action>: the screen that its own intent starts, instead of the launcher
        String screen = System.getProperty("launch.screen");
        if (screen != null) {
            intent = new Intent(screen).setPackage(app.getPackageName());
            intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        idle(Long.getLong("launch.seconds", 3));
        String name = screen == null ? "launch" : "launch-" + activity.getClass().getSimpleName();
        show(activity, newDevice ? name + "-new" : name);
        // the second tab, as a tap on the bottom navigation opens it
        View account = activity.findViewById(R.id.home_me);
        if (account != null) {
            account.performClick();
            idle(Long.getLong("launch.seconds", 3));
            show(activity, "launch-account");
        }
        server.stop();
    }

    private static void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("activity: " + activity.getClass().getName());
        printTexts(decor);
        System.out.println("screenshot: " + screenshot(decor, name).getAbsolutePath());
    }

    /** Runs the main looper for the given seconds of app time, letting answers from other threads in. */
    static void idle(long seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    static File screenshot(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshots.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
