/*
 * Tests the task detail screen for a claimed form task against the class-rule server: submitting
 * with an uploaded screenshot, the field checks that refuse a submit, abandoning with or without
 * the reason list, a failed detail load, running out of time, an offline event, the step gallery
 * and saving a statement image. FormTasks supplies the claimed task, the phone and SMS code input
 * and the screenshot upload, and open() starts the screen from the intent TaskDetailActivity.start
 * builds. A path made to fail with server.fail is put back with server.reroute in a finally block,
 * since one server serves the whole class.
 */
package com.hjq.demo.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.hjq.demo.MainLooper.waitUntil;
import static com.hjq.demo.ui.activity.FormTasks.attachScreenshot;
import static com.hjq.demo.ui.activity.FormTasks.claimFormTask;
import static com.hjq.demo.ui.activity.FormTasks.fillPhoneAndCode;
import static com.hjq.demo.ui.activity.FormTasks.image;
import static com.hjq.demo.ui.activity.FormTasks.nextPhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.other.event.TaskOfflineEvent;
import com.shengjue.dqbh.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import stubserver.Handler;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Before
    public void enableClicks() throws Exception {
        Clicks.enable();
    }

    @Test
    public void aFormTaskIsSubmittedWithTheUploadedScreenshotAndOnlyOnce() throws Exception {
        String phone = nextPhone();
        // The phone the task is claimed with is typed again into the form, and the order's content
        // must carry it.
        TaskOngoingData task = claimFormTask(server, phone);
        TaskDetailActivity activity = open(task);
        RecyclerView rows = activity.findViewById(R.id.rv_task_detail_edit);
        // The form has two edit rows, the phone and the SMS code.
        waitUntil(() -> rows.getChildCount() == 2);

        fillPhoneAndCode(server, rows, phone);
        attachScreenshot(activity, activity.findViewById(R.id.rv_task_detail_upload), true, image("registered"));
        View delete = ((RecyclerView) activity.findViewById(R.id.rv_task_detail_upload)).getChildAt(0)
                .findViewById(R.id.iv_task_detail_item_upload_upload_delete);
        // The delete icon on the first upload cell appears once the screenshot is attached, so
        // submit is clicked only after that.
        waitUntil(() -> delete.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_task_detail_upload).performClick();

        Store.Order order = server.store().order(task.getId());
        // Polled until the submit has filled the order's content on the server.
        waitUntil(() -> order.content != null);
        String url = order.content.get("shot").getAsString();
        // The storage key is the URL part after "/dqbh/", whose six characters the +6 skips; the
        // bytes stored under it must equal the uploaded image.
        assertArrayEquals(image("registered"), server.storage().get(url.substring(url.indexOf("/dqbh/") + 6)));
        assertEquals(phone, order.content.get("phone").getAsString());
        // Waits until the latest dialog is the message dialog carrying the result text.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_message) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("提交成功，请耐心等待审核", ((TextView) tip.findViewById(R.id.tv_message_message)).getText().toString());

        // A second submit of the same order is refused with a toast.
        activity.findViewById(R.id.btn_task_detail_upload).performClick();
        waitUntil(() -> "该任务已完成过，无法重复提交".equals(ShadowToast.getTextOfLatestToast()));

        // Confirming the success dialog closes the screen.
        tip.findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submittingRefusesAMissingFieldABadPhoneAndAMissingScreenshot() throws Exception {
        TaskDetailActivity activity = open(claimFormTask(server, nextPhone()));
        RecyclerView rows = activity.findViewById(R.id.rv_task_detail_edit);
        waitUntil(() -> rows.getChildCount() == 2);
        View submit = activity.findViewById(R.id.btn_task_detail_upload);

        // The checks run in order: an empty phone first, then a phone that is not valid, then a
        // missing screenshot; each attempt fixes only the earlier fault.
        submit.performClick();
        assertEquals("请输入注册手机号", ShadowToast.getTextOfLatestToast());
        // Runs pending main-looper work before the next attempt.
        shadowOf(getMainLooper()).idle();
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).setText("12345");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_task_detail_bottom_name)).setText("123456");
        submit.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).setText("13912345678");
        submit.performClick();
        assertEquals("请上传完整截图", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void abandoningAsksForTheOtherReasonsTextAndSendsIt() throws Exception {
        TaskOngoingData task = claimFormTask(server, nextPhone());
        TaskDetailActivity activity = open(task);
        // The cover hides once the detail has loaded.
        waitUntil(() -> activity.findViewById(R.id.ll_task_detail_cover).getVisibility() == View.GONE);

        // Back shows a menu whose second entry abandons the task.
        activity.onBackPressed();
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list);
        assertEquals("放弃任务", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        Dialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // The reason dialog offers four choices.
        assertEquals(4, ((ViewGroup) reasons.findViewById(R.id.rg_dialog_cancel_reason)).getChildCount());
        // Confirming with the text field empty is refused with a toast.
        reasons.findViewById(R.id.tv_dialog_cancel_reason_confirm).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reasons.findViewById(R.id.tv_dialog_cancel_reason_message)).setText("临时有事");
        reasons.findViewById(R.id.tv_dialog_cancel_reason_confirm).performClick();

        waitUntil(activity::isFinishing);
        // The saved reason puts a label before the typed text, separated by a space.
        assertEquals("其他原因 临时有事", server.store().order(task.getId()).reason);
    }

    @Test
    public void withoutTheReasonListAbandoningSendsTheTypedReason() throws Exception {
        // With the category path failing, the reason dialog has no list, and the saved reason is
        // only the typed text.
        Handler reasons = server.fail("app/category");
        try {
            TaskOngoingData task = claimFormTask(server, nextPhone());
            TaskDetailActivity activity = open(task);
            waitUntil(() -> activity.findViewById(R.id.ll_task_detail_cover).getVisibility() == View.GONE);

            activity.onBackPressed();
            ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list)).getChildAt(1).performClick();
            Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.tv_dialog_cancel_reason_message)).setText("临时有事");
            dialog.findViewById(R.id.tv_dialog_cancel_reason_confirm).performClick();

            waitUntil(activity::isFinishing);
            assertEquals("临时有事", server.store().order(task.getId()).reason);
        } finally {
            server.reroute("app/category", reasons);
        }
    }

    @Test
    public void aFailedDetailIsToldAndSubmitWaitsForTheForm() throws Exception {
        Handler detail = server.fail("app/task/detail");
        try {
            TaskDetailActivity activity = open(claimFormTask(server, nextPhone()));
            // The failed detail request shows the error toast.
            waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));

            // The cover stays visible, so a submit before the form has loaded leaves the screen as
            // it is.
            Clicks.click(activity.findViewById(R.id.btn_task_detail_upload));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_detail_cover).getVisibility());
        } finally {
            server.reroute("app/task/detail", detail);
        }
    }

    @Test
    public void theTaskIsGivenUpWhenItsTimeRunsOut() throws Exception {
        TaskOngoingData task = claimFormTask(server, nextPhone());
        TaskDetailActivity activity = open(task);

        // the phone sleeps through the time left
        ShadowSystemClock.advanceBy(Duration.ofSeconds(task.getDuration() + 1));

        // The order still exists with an empty reason, so the screen gave the task up without
        // asking for one.
        waitUntil(activity::isFinishing);
        assertEquals(task.getId(), server.store().order(task.getId()).id);
        assertEquals("", server.store().order(task.getId()).reason);
    }

    @Test
    public void takingTheTaskOfflineShowsTheMessageAndClosesTheScreen() throws Exception {
        TaskDetailActivity activity = open(claimFormTask(server, nextPhone()));

        EventBus.getDefault().post(new TaskOfflineEvent("201", "任务下线", "该任务已下线"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the event's message text.
        assertEquals("该任务已下线", ((TextView) dialog.findViewById(R.id.tv_message_message)).getText().toString());
        dialog.findViewById(R.id.tv_message_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStepOfTheGalleryOpensThePhotosAtItsIndex() throws Exception {
        TaskDetailActivity activity = open(claimFormTask(server, nextPhone()));
        RecyclerView gallery = activity.findViewById(R.id.rv_task_detail_gallery);
        // The gallery shows two steps; tapping the second opens the photo screen with two pages at
        // index 1.
        waitUntil(() -> gallery.getChildCount() == 2);

        gallery.getChildAt(1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get().findViewById(R.id.vp_photo_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void anImageOfTheStatementIsSavedToTheAlbumOnALongPress() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG put in storage gives the statement's image a real file to download.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        server.storage().put("guide/step.png", png.toByteArray(), "image/png");
        JsonObject detail = server.store().tasks.get(FormTasks.FORM_TASK).getAsJsonObject("detail");
        String statement = detail.get("taskStatementInfo").getAsString();
        // The statement HTML is replaced by a single image at that storage path; the original is
        // put back in finally because the task JSON is shared by every test in the class.
        detail.addProperty("taskStatementInfo", "<p><img src=\"" + server.url() + "dqbh/guide/step.png\"></p>");
        Application app = RuntimeEnvironment.getApplication();
        // Storage permission is granted so saving is not stopped by a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            TaskDetailActivity activity = open(claimFormTask(server, nextPhone()));
            waitUntil(() -> activity.findViewById(R.id.ll_task_detail_cover).getVisibility() == View.GONE);

            // A long press on the statement opens a popup whose save item stores the image.
            activity.findViewById(R.id.tv_task_detail_html).performLongClick();
            Clicks.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_save));

            waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
            // A picture of type JPEG must have been saved, though the source was a PNG.
            assertNotNull(InviteActivityTest.savedPicture("image/jpeg"));
        } finally {
            detail.addProperty("taskStatementInfo", statement);
        }
    }

    /** Opens the detail screen as the task list does. */
    private static TaskDetailActivity open(TaskOngoingData task) {
        // A plain activity is the caller of start, so the started intent carries the extras start
        // builds; that intent then launches the detail screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        TaskDetailActivity.start(list, task);
        return Robolectric.buildActivity(TaskDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }
}
