package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.StandInServer;
import com.hjq.demo.model.api.TaskApi;
import com.hjq.demo.model.entity.TaskOngoingData;
import com.hjq.demo.model.params.GetTaskParams;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.shengjue.dqbh.R;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** What the form-task tests share: a signed-in user with a claimed form task, the photo pick. */
final class FormTasks {

    static final long FORM_TASK = 201;
    private static int users;

    private FormTasks() {
    }

    /** Signs a new user in and claims the seeded form task (phone + screenshot) as the task list does. */
    static TaskOngoingData claimFormTask(StandInServer server, String phone) {
        stubserver.Store.User user = server.signIn(phone);
        GetTaskParams params = new GetTaskParams();
        params.setUserId(user.id);
        params.setPhone(phone);
        params.setTaskId(FORM_TASK);
        params.setType(2);
        TaskApi.getTask(params).blockingFirst();
        return TaskApi.getOngoingTasks(user.id, 2).blockingFirst().get(0);
    }

    static String nextPhone() {
        return String.format("139%08d", ++users);
    }

    /** Types the phone into the form's first row, asks for a code and types the code the server sent. */
    static void fillPhoneAndCode(StandInServer server, RecyclerView rows, String phone) {
        ShadowToast.reset();
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_task_detail_bottom_name)).setText(phone);
        rows.getChildAt(0).findViewById(R.id.tv_task_detail_bottom_getcode).performClick();
        waitUntil(() -> rows.getContext().getString(R.string.ac_login_verifty_code_success).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_task_detail_bottom_name)).setText(server.store().smsCodes.get(phone));
    }

    /**
     * Taps the first screenshot slot, picks the camera or the album in the popup, and lets the
     * EasyPhotos screen hand {@code bytes} back as the photo, as the camera or the picker would.
     */
    static void attachScreenshot(Activity activity, RecyclerView slots, boolean camera, byte[] bytes) throws Exception {
        waitUntil(() -> slots.getChildCount() > 0);
        slots.getChildAt(0).findViewById(R.id.iv_task_detail_item_upload_upload).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(camera ? R.id.tv_take_photo : R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);

        EasyPhotosActivity photos = Robolectric.buildActivity(EasyPhotosActivity.class, pick.intent).setup().get();
        ShadowActivity.IntentForResult system = shadowOf(photos).getNextStartedActivityForResult();
        Intent answer = new Intent();
        if (camera) {
            Uri output = system.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.shengjue.dqbh.provider", output.getAuthority());
            Files.write(new File(photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), bytes);
        } else {
            File picked = File.createTempFile("picked", ".png");
            Files.write(picked.toPath(), bytes);
            answer.setData(Uri.fromFile(picked));
        }
        shadowOf(photos).receiveResult(system.intent, Activity.RESULT_OK, answer);
        shadowOf(activity).receiveResult(pick.intent, shadowOf(photos).getResultCode(), shadowOf(photos).getResultIntent());
    }

    static byte[] image(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
