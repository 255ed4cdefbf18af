/*
 * Tests the screen that resubmits a task the audit refused. submitAndReject sends the form once
 * through the app's API classes and has the server's admin path reject it; the screen, started
 * with the task id and order id, is then filled again with the phone, a new SMS code and a new
 * screenshot, and the order goes back to the audit. Further tests cover starting without ids and a
 * failed form request, whose path is put back in finally because one server serves the whole
 * class.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static com.hjq.demo.ui.activity.FormTasks.attachScreenshot;
import static com.hjq.demo.ui.activity.FormTasks.claimFormTask;
import static com.hjq.demo.ui.activity.FormTasks.fillPhoneAndCode;
import static com.hjq.demo.ui.activity.FormTasks.image;
import static com.hjq.demo.ui.activity.FormTasks.nextPhone;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.Clicks;
import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.SmsApi;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.SubmitTaskParams;
import com.shengjue.dqbh.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Handler;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailRecommitActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Before
    public void enableClicks() throws Exception {
        Clicks.enable();
    }

    @Test
    public void aRejectedTaskIsSentAgainWithANewScreenshot() throws Exception {
        String phone = nextPhone();
        TaskOngoingData task = claimFormTask(server, phone);
        submitAndReject(task, phone);
        Activity audit = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the screen as the audit list would, passing the task id 201 and the order id as
        // strings.
        TaskDetailRecommitActivity.start(audit, "201", String.valueOf(task.getId()));
        TaskDetailRecommitActivity activity = Robolectric.buildActivity(TaskDetailRecommitActivity.class,
                shadowOf(audit).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_task_detail_edit);
        waitUntil(() -> rows.getChildCount() == 2);
        // The first row comes back filled with the phone from the rejected submit.
        assertEquals(phone, ((EditText) rows.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).getText().toString());

        fillPhoneAndCode(server, rows, phone);
        attachScreenshot(activity, activity.findViewById(R.id.rv_task_detail_upload), false, image("second try"));
        // Submit is clicked only after the latest dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.btn_task_detail_upload).performClick();

        waitUntil(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Store.Order order = server.store().order(task.getId());
        // Status 2 is the value this test expects for an order sent back to the audit.
        assertEquals("back to the audit", 2, order.status);
        String url = order.content.get("shot").getAsString();
        // Same key extraction as for the first submit; the bytes must be the new image, not the
        // old address sent before.
        assertArrayEquals(image("second try"), server.storage().get(url.substring(url.indexOf("/dqbh/") + 6)));
    }

    @Test
    public void withoutTheIdsTheScreenSaysTheParametersAreWrong() {
        // Started without extras, the screen shows the parameter error toast during setup.
        Robolectric.buildActivity(TaskDetailRecommitActivity.class).setup();

        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedFormRequestIsToldAndSubmitWaitsForTheForm() {
        Handler recommit = server.fail("app/task/recommit");
        try {
            Activity audit = Robolectric.buildActivity(Activity.class).setup().get();
            TaskDetailRecommitActivity.start(audit, "201", "1");
            TaskDetailRecommitActivity activity = Robolectric.buildActivity(TaskDetailRecommitActivity.class,
                    shadowOf(audit).getNextStartedActivity()).setup().get();
            waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));

            activity.findViewById(R.id.btn_task_detail_upload).performClick();
            // With no form loaded, the cover stays up after the submit click.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_task_detail_recommit_cover).getVisibility());
        } finally {
            server.reroute("app/task/recommit", recommit);
        }
    }

    /** Submits the form with an old screenshot address, and the audit refuses it. */
    private static void submitAndReject(TaskOngoingData task, String phone) throws Exception {
        // blockingFirst waits for each call, so the code is in smsCodes before it is read below.
        SmsApi.sendVerifyCode(phone).blockingFirst();
        SubmitTaskParams params = new SubmitTaskParams();
        params.setTaskOrderId(task.getId());
        params.setTaskId(201);
        params.setPhone(phone);
        params.setVerifyCode(server.store().smsCodes.get(phone));
        // The content JSON points the shot at an old image address, so matching the new bytes
        // later proves the screenshot was replaced.
        params.setContent("{\"phone\":\"" + phone + "\",\"shot\":\"" + server.url() + "dqbh/images/old.png\"}");
        TaskApi.submitTask(params).blockingFirst();
        // Calls the admin audit path with pass=false and a URL-encoded remark for this order;
        // status 200 means the rejection was accepted.
        assertEquals(200, server.statusOf(
                server.url() + "admin/audit?pass=false&remark=%E6%88%AA%E5%9B%BE%E4%B8%8D%E6%B8%85&orderId=" + task.getId()));
    }
}
