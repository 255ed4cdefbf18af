package com.hjq.demo.ui.activity;

import static com.hjq.demo.MainLooper.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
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

import java.io.ByteArrayOutputStream;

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
        Album album = Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Album.SAVED_URI, picture);

        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class).setup().get();
        waitUntil(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        assertEquals(user.inviteCode, text(activity.findViewById(R.id.tv_invite_code)));
        assertEquals("2", text(activity.findViewById(R.id.tv_invite_count_total)));
        assertEquals("2", text(activity.findViewById(R.id.tv_invite_count_today)));
        assertEquals("0.00", text(activity.findViewById(R.id.tv_invite_income)));

        // the last entry saves the chosen poster to the album
        shareTarget(activity, 3).performClick();
        assertEquals("图片已保存相册", ShadowToast.getTextOfLatestToast());
        assertEquals("image/*", album.saved.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(picture.size() > 0);

        // the first shares it to WeChat, whose answer reaches the screen
        shareTarget(activity, 0).performClick();
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the poster dialog (the posters are made first) and returns its share entry. */
    private static android.view.View shareTarget(InviteActivity activity, int position) {
        activity.findViewById(R.id.btn_invite_share_pic).performClick();
        Dialog[] dialog = new Dialog[1];
        waitUntil(() -> {
            dialog[0] = ShadowDialog.getLatestDialog();
            return dialog[0] != null && dialog[0].isShowing() && dialog[0].findViewById(R.id.rv_share_list) != null;
        });
        RecyclerView list = dialog[0].findViewById(R.id.rv_share_list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The phone's album, as far as saving a picture goes: the last entry (its bytes go to one stream). */
    public static final class Album extends ContentProvider {
        static final Uri SAVED_URI = Uri.parse("content://media/album/1");
        ContentValues saved;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved = new ContentValues(values);
            return SAVED_URI;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }
}
