/*
 * Runs trial tasks end to end under Robolectric against a StandInServer shared by the class:
 * ReceiverTaskDialog, TryActivity and TryMarketActivity start downloads, installers and apps,
 * submit forms, and the results are checked in the server's store. signInAndAllow prepares each
 * test with a new user, storage and overlay permissions, usage access and a created MyAppService
 * whose binder answers the app's bindService; stopService destroys it and runs the undo in
 * restore. Orders come from claim, which sends the app's own requests bound to a lifecycle owner.
 * Seeded task details are edited in the store with undo steps, and apps are put in the package
 * manager by install so launch intents resolve.
 */
package com.hjq.demo.ui;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.common.MyApplication;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.callback.HttpCallback;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.lifecycle.RequestLifecycle;
import com.hjq.demo.model.params.GetTaskParams;
import com.hjq.demo.mvp.copy.CopyMvpActivity;
import com.hjq.demo.service.MyAppService;
import com.hjq.demo.ui.activity.TryActivity;
import com.hjq.demo.ui.activity.TryMarketActivity;
import com.hjq.demo.ui.dialog.ReceiverTaskDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lzy.okserver.OkDownload;
import com.shengjue.dqbh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.ArrayList;

import io.reactivex.Observable;
import stubserver.Handler;
import stubserver.Store;

/** Trial tasks against the stand-in server: the accept dialog, the trial screen and the market screen. */
@RunWith(RobolectricTestRunner.class)
public class TrialTaskTest {
    @ClassRule
    public static final StandInServer server = new StandInServer();
    /**
     * Static counter behind the phone numbers, so each test has its own user and orders.
     */
    private static int users;

    private Application app;
    private Store.User user;
    /**
     * The created service; destroyed after each test.
     */
    private ServiceController<MyAppService> service;
    /**
     * Undo step run after each test, a no-op unless a test replaces it; playMinutes replaces it,
     * and the choice test wraps what playMinutes left.
     */
    private Runnable restore = () -> { };

    @Before
    public void signInAndAllow() throws Exception {
        Clicks.enable();
        // Runs both before and after each test, so folders cached by an earlier test are gone
        // before this one starts.
        forgetFolders();
        app = RuntimeEnvironment.getApplication();
        user = server.signIn("1390000" + String.format("%04d", ++users));
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        // Usage access is allowed by default; the dialog test turns it off for one tap.
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        // the app binds MyAppService; Robolectric hands its connection this service's binder
        service = Robolectric.buildService(MyAppService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MyAppService.class), service.get().onBind(null));
    }

    @After
    public void stopService() {
        service.destroy();
        restore.run();
        forgetFolders();
    }

    /** Robolectric gives each test new folders, but the file provider and OkServer keep the first ones. */
    private static void forgetFolders() {
        // Empties FileProvider's private static sCache map through reflection and clears
        // OkDownload's folder, so both take this test's folders again.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        OkDownload.getInstance().setFolder(null);
    }

    @Test
    public void acceptedTrialIsBegunDownloadedPlayedAndClaimed() throws Exception {
        // Task 101 asks for 0 minutes of play, so the finish step does not wait on play time.
        playMinutes(101, 0);
        TaskOngoingData ongoing = claim(101);
        CopyMvpActivity host = Robolectric.buildActivity(CopyMvpActivity.class).setup().get();
        new ReceiverTaskDialog(host, ongoing.getId(), ongoing.getTaskInfo(), "<p>试玩</p>", false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // without usage access the settings page is opened first
        usageAccess(AppOpsManager.MODE_IGNORED);
        // Registers an activity for the usage-access settings intent, so the package manager
        // resolves it.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
        // With access ignored, the tap starts the settings intent instead of the task; access is
        // allowed again before the next tap.
        dialog.findViewById(R.id.btn_dialog_accept_task_download).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);

        // begun, then the package comes from the server and goes to the installer
        dialog.findViewById(R.id.btn_dialog_accept_task_download).performClick();
        // After the download, the installer intent arrives; the saved file is 64 * 1024 = 65536
        // bytes in OkDownload's folder, and the begun order has status 1.
        Intent installer = awaitStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(64 * 1024, new File(OkDownload.getInstance().getFolder(), "reader.apk").length());
        assertEquals(1, server.store().order(ongoing.getId()).status);
        install("com.example.reader");
        // Once the package is installed, the same button launches the app by its package.
        dialog.findViewById(R.id.btn_dialog_accept_task_download).performClick();
        assertEquals("com.example.reader", awaitStartedActivity().getPackage());

        // play time counts while the app is in the foreground
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent("com.example.reader", System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        waitUntil(() -> ((MyApplication) app).getPlayDuration() > 0);

        // Finishing claims the reward; Store.yuan shows the user's balance as 0.60.
        dialog.findViewById(R.id.btn_dialog_accept_task_finish).performClick();
        waitUntil(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0.60", Store.yuan(user.balance));
        // bound once (begun once), unbound by the end broadcast, which also removes the receiver
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.shengjue.MainAcitiviy.EndReceiver")));
    }

    @Test
    public void trialScreenDownloadsInstallsOpensAndRefusesAnEarlyClaim() throws Exception {
        TaskOngoingData ongoing = claim(101);
        TryActivity activity = openTryScreen(ongoing);

        // The download ends in the installer, and the button's text changes to the install label.
        activity.findViewById(R.id.btn_try_download).performClick();
        assertEquals("application/vnd.android.package-archive", awaitStartedActivity().getType());
        assertEquals("开始安装", ((TextView) activity.findViewById(R.id.btn_try_download)).getText().toString());
        install("com.example.reader");
        // Opening the installed app enables the reward button, but the claim is refused by a toast
        // asking for 180 more seconds, as this test keeps the seeded play time.
        activity.findViewById(R.id.btn_try_open_app).performClick();
        assertEquals("com.example.reader", awaitStartedActivity().getPackage());
        assertTrue(activity.findViewById(R.id.btn_try_get_reward).isEnabled());

        activity.findViewById(R.id.btn_try_get_reward).performClick();
        waitUntil(() -> "还需试玩180秒才能领取奖励".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void trialScreenGivesUpOnConfirmAndWhenTheTimeRunsOut() throws Exception {
        TaskOngoingData ongoing = claim(101);
        TryActivity activity = openTryScreen(ongoing);
        // Close, then confirm, gives the order up: the screen finishes and the order's status is
        // 5.
        activity.findViewById(R.id.iv_try_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(5, server.store().order(ongoing.getId()).status);

        TaskOngoingData again = claim(101);
        TryActivity timed = openTryScreen(again);
        // Advancing the looper one second past the order's duration runs the limit out; the screen
        // finishes and this order is given up as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(again.getDuration() + 1));
        waitUntil(timed::isFinishing);
        assertEquals(5, server.store().order(again.getId()).status);
    }

    @Test
    public void keywordTaskIsSubmittedWithItsAnswerPhoneCodeAndScreenshot() throws Exception {
        playMinutes(102, 0);
        TaskOngoingData ongoing = claim(102);
        TryMarketActivity activity = openMarketScreen(ongoing);
        // The rank text shows the position given in the task's detail.
        assertEquals("第3位", ((TextView) activity.findViewById(R.id.tv_try_market_rank)).getText().toString());

        // no market app yet: the keyword is copied and the market is downloaded
        activity.findViewById(R.id.btn_try_market_open_market).performClick();
        // Confirming copies the keyword to the clipboard and downloads the market app, ending in
        // the installer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm).performClick();
        assertEquals("天气预报", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("application/vnd.android.package-archive", awaitStartedActivity().getType());
        install("com.example.market");
        // Once installed, the market button opens the market; the task's own app opens through its
        // button after it is installed too.
        activity.findViewById(R.id.btn_try_market_open_market).performClick();
        assertEquals("com.example.market", awaitStartedActivity().getPackage());
        install("com.example.weather");
        activity.findViewById(R.id.btn_try_market_open_app).performClick();
        assertEquals("com.example.weather", awaitStartedActivity().getPackage());

        // the form: phone, SMS code (the button counts down from 60 s), screenshot, answer
        String phone = "13912345678";
        ((EditText) row(activity, R.id.rv_try_market_edit, 0, R.id.et_task_detail_bottom_name)).setText(phone);
        // Tapping for a code sends the phone's code request; the button then shows 60s and is
        // disabled.
        View getCode = row(activity, R.id.rv_try_market_edit, 0, R.id.tv_task_detail_bottom_getcode);
        getCode.performClick();
        waitUntil(() -> "60s".equals(((TextView) getCode).getText().toString()));
        assertFalse(getCode.isEnabled());
        ((EditText) row(activity, R.id.rv_try_market_edit, 1, R.id.et_task_detail_bottom_name)).setText(server.store().smsCodes.get(phone));

        // The upload cell opens a popup whose gallery entry starts the photo picker; its result is
        // replaced by a four-byte file given back as EasyPhotos' result list.
        row(activity, R.id.rv_try_market_upload, 0, R.id.iv_task_detail_item_upload_upload).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_gallery).performClick();
        File shot = new File(app.getCacheDir(), "shot.png");
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(shot.getName(), shot.getPath()));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        // The delete icon appears once the cell holds the picked photo.
        waitUntil(() -> row(activity, R.id.rv_try_market_upload, 0, R.id.iv_task_detail_item_upload_upload_delete).getVisibility() == View.VISIBLE);

        ((EditText) row(activity, R.id.rv_try_market_question, 0, R.id.et_item_try_market_content)).setText("4");
        // Submitting shows the success dialog; the store then has status 2, the typed phone, and a
        // shot URL under the server's images path.
        activity.findViewById(R.id.btn_try_market_upload).performClick();
        waitUntil(() -> "提交成功，请耐心等待审核".equals(dialogMessage()));
        Store.Order order = server.store().order(ongoing.getId());
        assertEquals(2, order.status);
        assertEquals(phone, order.phone);
        String url = order.content.get("shot").getAsString();
        assertTrue(url, url.startsWith(server.url() + "dqbh/images/"));
        // The key is the URL from images/ on, and the stored file is the four bytes written above.
        assertEquals(4, server.storage().get(url.substring(url.indexOf("images/"))).length);
    }

    @Test
    public void theRewardIconListsTheSubTasksRewards() throws Exception {
        TryMarketActivity activity = openMarketScreen(claim(102));
        // The reward text joins the base reward and the sub-tasks' extra.
        assertEquals("1.5元 + 0.5", ((TextView) activity.findViewById(R.id.tv_try_money)).getText().toString());

        Clicks.click(activity.findViewById(R.id.iv_try_market_question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's list fills asynchronously; the wait ends when both sub-task rows exist,
        // then the second row's date, amount and status are checked.
        waitUntil(() -> ((RecyclerView) dialog.findViewById(R.id.rv_dialog_money)).getChildCount() == 2);
        View second = ((RecyclerView) dialog.findViewById(R.id.rv_dialog_money)).getChildAt(1);
        assertEquals("2024-01-03", ((TextView) second.findViewById(R.id.tv_item_money_detail_date)).getText().toString());
        assertEquals("+0.2元", ((TextView) second.findViewById(R.id.tv_item_money_detail_amount)).getText().toString());
        assertEquals("未完成", ((TextView) second.findViewById(R.id.tv_item_money_detail_status)).getText().toString());
        // The OK button dismisses the dialog.
        dialog.findViewById(R.id.btn_dialog_money_detail_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aWrongAnswerIsRefusedAWholeChoiceIsAcceptedAndASecondSubmitIsToldTheTaskIsDone() throws Exception {
        playMinutes(103, 0);
        // the picked choice's own text holds the label separator
        JsonObject choice = server.store().tasks.get(103L).getAsJsonObject("detail").getAsJsonArray("taskQuestion").get(1).getAsJsonObject();
        // The second option of the second question, the choice that answer picks.
        JsonObject blue = choice.getAsJsonArray("options").get(1).getAsJsonObject();
        // Wraps the undo that playMinutes set, so both the minutes and the two texts are put back
        // after the test.
        Runnable minutes = restore;
        restore = () -> {
            minutes.run();
            blue.addProperty("option", "蓝色");
            choice.addProperty("answer", "蓝色");
        };
        // Option and answer get the same text, so the whole choice must be matched even though the
        // text holds the separator.
        blue.addProperty("option", "蓝色、白色");
        choice.addProperty("answer", "蓝色、白色");
        TaskOngoingData ongoing = claim(103);
        install("com.example.quiz");
        TryMarketActivity activity = openMarketScreen(ongoing);
        activity.findViewById(R.id.btn_try_market_open_app).performClick();
        awaitStartedActivity();

        // A wrong text answer is refused by a toast naming question 1; the right one finishes the
        // screen with status 3.
        answer(activity, "上海");
        activity.findViewById(R.id.btn_try_market_upload).performClick();
        waitUntil(() -> "第1题答案错误".equals(ShadowToast.getTextOfLatestToast()));
        answer(activity, "北京");
        activity.findViewById(R.id.btn_try_market_upload).performClick();
        waitUntil(activity::isFinishing);
        assertEquals(3, server.store().order(ongoing.getId()).status);

        // A second screen on the same order is told in a dialog that the task cannot be submitted
        // again.
        TryMarketActivity second = openMarketScreen(ongoing);
        answer(second, "北京");
        second.findViewById(R.id.btn_try_market_upload).performClick();
        waitUntil(() -> "该任务已完成过，无法重复提交".equals(dialogMessage()));
    }

    @Test
    public void theMarketScreenTellsAFailedTaskDetail() throws Exception {
        // The server's own fail is used here, so the handler is put back in finally rather than
        // through restore.
        Handler detail = server.fail("app/task/detail");
        try {
            Intent intent = new Intent(app, TryMarketActivity.class).putExtra("taskOngoingData", claim(102));
            // The screen is built directly, without openMarketScreen's wait for the cover.
            Robolectric.buildActivity(TryMarketActivity.class, intent).setup();
            waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            server.reroute("app/task/detail", detail);
        }
    }

    /** Types the text answer and picks the second choice ("B、蓝色"). */
    private void answer(TryMarketActivity activity, String text) {
        ((EditText) row(activity, R.id.rv_try_market_question, 0, R.id.et_item_try_market_content)).setText(text);
        RadioGroup group = (RadioGroup) row(activity, R.id.rv_try_market_choice, 0, R.id.rg_item_try_market_group);
        // Clicks the second radio button of the first choice row.
        group.getChildAt(1).performClick();
    }

    private void usageAccess(int mode) {
        // Sets the usage-stats app-op for this process's uid and the app's package; this is the
        // setting the dialog test turns off and on.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    /** The text of the message dialog on top, or null. */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message);
        // Null when the latest dialog has no message view.
        return message == null ? null : message.getText().toString();
    }

    /** Sets how many minutes of play the seeded task asks for, until the test ends. */
    private void playMinutes(long taskId, int minutes) {
        JsonObject detail = server.store().tasks.get(taskId).getAsJsonObject("detail");
        int seeded = detail.get("duration").getAsInt();
        detail.addProperty("duration", minutes);
        // Replaces restore rather than wrapping it; a test that needs more undo wraps it after
        // this call.
        restore = () -> detail.addProperty("duration", seeded);
    }

    private TaskOngoingData claim(long taskId) throws Exception {
        GetTaskParams params = new GetTaskParams();
        params.setUserId(user.id);
        params.setTaskId(taskId);
        // Type 1 on the claim and on the ongoing list; the claim answers with the order id, looked
        // up in the list to get the full TaskOngoingData.
        params.setType(1);
        int id = (Integer) request(TaskApi.getTask(params));
        for (Object o : (java.util.List<?>) request(TaskApi.getOngoingTasks(user.id, 1))) {
            if (((TaskOngoingData) o).getId() == id) {
                return (TaskOngoingData) o;
            }
        }
        // An order id missing from the ongoing list fails the test.
        throw new AssertionError("no ongoing order " + id);
    }

    private TryActivity openTryScreen(TaskOngoingData ongoing) {
        // The trial screen gets the order, its id as a long, the task data and a statement
        // snippet.
        Intent intent = new Intent(app, TryActivity.class)
                .putExtra("taskOngoingData", ongoing)
                .putExtra("taskOrderId", (long) ongoing.getId())
                .putExtra("taskData", ongoing.getTaskInfo())
                .putExtra("taskStatementInfo", "<p>试玩</p>");
        return Robolectric.buildActivity(TryActivity.class, intent).setup().get();
    }

    private TryMarketActivity openMarketScreen(TaskOngoingData ongoing) throws Exception {
        Intent intent = new Intent(app, TryMarketActivity.class).putExtra("taskOngoingData", ongoing);
        TryMarketActivity activity = Robolectric.buildActivity(TryMarketActivity.class, intent).setup().get();
        // Returns only once the cover over the screen is GONE, so the rows are there to touch.
        waitUntil(() -> activity.findViewById(R.id.ll_try_market_cover).getVisibility() == View.GONE);
        return activity;
    }

    /** Installs a package with a launcher screen in Robolectric's package manager. */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A MAIN/LAUNCHER filter on an activity of the package lets the package manager give a
        // launch intent for it.
        ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
    }

    private static View row(Activity activity, @IdRes int list, int position, @IdRes int view) {
        RecyclerView recycler = activity.findViewById(list);
        // Needs a view holder at that position, so the row must already be laid out.
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    private Intent awaitStartedActivity() {
        Intent[] started = new Intent[1];
        // getNextStartedActivity consumes the intent, so each call gets the next one; assigning
        // inside the lambda keeps the one found.
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private Object request(Observable<?> request) {
        Object[] result = new Object[1];
        // A new CopyMvpActivity is the lifecycle owner RequestLifecycle.bind ties the request to.
        CopyMvpActivity owner = Robolectric.buildActivity(CopyMvpActivity.class).setup().get();
        request.compose(RequestLifecycle.bind(owner)).subscribe(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFail(String msg) {
                // A failure is stored as an AssertionError so the wait ends on it too, and it is
                // thrown on the test thread.
                result[0] = new AssertionError(msg);
            }
        });
        // A success carrying null leaves result[0] null, so the wait does not end on it.
        waitUntil(() -> result[0] != null);
        if (result[0] instanceof AssertionError) {
            throw (AssertionError) result[0];
        }
        return result[0];
    }

    @Test
    public void aReleasedAcceptDialogLetsGoOfTheServiceAndTheEndBroadcastOnce() throws Exception {
        TaskOngoingData ongoing = claim(101);
        install("com.example.reader");
        CopyMvpActivity host = Robolectric.buildActivity(CopyMvpActivity.class).setup().get();
        ReceiverTaskDialog accept = new ReceiverTaskDialog(host, ongoing.getId(), ongoing.getTaskInfo(), "<p>试玩</p>", false);
        accept.show();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_accept_task_download).performClick();
        assertEquals("com.example.reader", awaitStartedActivity().getPackage());
        // The service is bound once the app has been launched.
        waitUntil(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());

        // as on a device: unbinding does not report a disconnection, and a connection no longer
        // bound cannot be unbound again
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // release unbinds; with unbinding now throwing, the end broadcast can only remove its
        // receiver.
        accept.release();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        app.sendBroadcast(new Intent("com.shengjue.MainAcitiviy.EndReceiver"));
        // Runs the broadcast's delivery on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(app).hasReceiverForIntent(new Intent("com.shengjue.MainAcitiviy.EndReceiver")));
    }
}
