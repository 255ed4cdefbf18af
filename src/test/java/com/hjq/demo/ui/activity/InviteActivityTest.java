/*
 * Drives the invite screen under Robolectric against a StandInServer class rule. Each test signs a
 * user in on the server, builds InviteActivity and waits until the HTTP client's dispatcher has no
 * running calls. It then checks views, toasts, dialogs or the media store. The rule is static, so
 * one server serves every test of the class, which is why the rerouted poster endpoint is put back
 * in a finally block. shareTarget opens the poster dialog and returns a share row, and
 * savedPicture reads the newest album image back.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.StandInServer;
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

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import stubserver.Handler;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @ClassRule
    public static final StandInServer server = new StandInServer();

    @Test
    public void showsTheCodeAndTotalsAndAPosterIsSavedAndShared() throws Exception {
        Store.User user = server.signIn("13800002001");
        UserManager.getInstance().setInviteCode(user.inviteCode);
        UserManager.getInstance().setLogin(true);
        server.store().register("13800002002", user.inviteCode);
        server.store().register("13800002003", user.inviteCode);

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // Polling the dispatcher's running count instead of sleeping lets the invite-info requests
        // finish before their views are read; reading earlier would race the responses.
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        assertEquals(user.inviteCode, text(activity.findViewById(R.id.tv_invite_code)));
        // Two users were registered above with this user's invite code, so both the total and
        // today's count read 2.
        assertEquals("2", text(activity.findViewById(R.id.tv_invite_count_total)));
        assertEquals("2", text(activity.findViewById(R.id.tv_invite_count_today)));
        assertEquals("0.00", text(activity.findViewById(R.id.tv_invite_income)));

        // the last entry saves the chosen poster to the album
        shareTarget(activity, 3).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        // savedPicture also asserts that the newest album row is a PNG, and assertNotNull checks
        // that it decodes to a bitmap.
        assertNotNull(savedPicture("image/png"));

        // the first shares it to WeChat, whose answer reaches the screen
        shareTarget(activity, 0).performClick();
        // The share answer arrives asynchronously, so the toast is polled for before the final
        // check.
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareLinkButtonKeepsItsOutlineBackground() {
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // A null tint list means no tint was applied to the button, so its own outline background
        // is drawn as it is.
        assertNull(activity.findViewById(R.id.btn_invite_share_link).getBackgroundTintList());
    }

    @Test
    public void aPosterThatFailsToLoadClosesTheLoadingDialog() {
        server.signIn("13800002004");
        UserManager.getInstance().setLogin(true);
        // The poster list is rerouted to a single address under the server's base URL that the
        // test expects to fail to load. reroute returns the previous handler, which the finally
        // block restores for the other tests.
        Handler posters = server.reroute("shell/invite/poster", call -> List.of(call.baseUrl + "dqbh/poster/gone.png"));
        try {
            InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
            waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
            activity.findViewById(R.id.btn_invite_share_pic).performClick();
            // The newest dialog right after the click is the loading dialog. Keeping it in a local
            // makes the wait follow this one dialog even if another opens later.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            waitUntil(() -> !loading.isShowing());
        } finally {
            server.reroute("shell/invite/poster", posters);
        }
    }

    /** Opens the poster dialog (the posters are made first) and returns its share entry. */
    private static android.view.View shareTarget(InviteActivity activity, int position) {
        activity.findViewById(R.id.btn_invite_share_pic).performClick();
        // A one-element array lets the lambda store the dialog it found, because a lambda can
        // capture only effectively final locals.
        Dialog[] dialog = new Dialog[1];
        waitUntil(() -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            // The wait ends only when the newest dialog is showing and already holds the share
            // list, so an earlier dialog without that list cannot end it.
            return dialog[0] != null && dialog[0].isShowing() && dialog[0].findViewById(R.id.rv_share_list) != null;
        });
        RecyclerView list = dialog[0].findViewById(R.id.rv_share_list);
        // findViewHolderForAdapterPosition returns null for a row the list has not bound, so
        // position must be one the list has laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picture last saved to the phone's album, read back from it; it has the given type. */
    static Bitmap savedPicture(String type) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Only the id and MIME type columns are requested, so column 0 is the id and column 1 the
        // type.
        try (Cursor cursor = resolver.query(images, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            // The last row of the query is taken as the latest save; an empty album fails the test
            // here.
            assertTrue(cursor.moveToLast());
            assertEquals(type, cursor.getString(1));
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(images, cursor.getLong(0)))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
