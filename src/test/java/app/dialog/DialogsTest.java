/*
 * Robolectric tests that open each dialog over a bare FragmentActivity, drive it with clicks or an
 * editor action on its views, and check what its listener received and whether it closed. The main
 * looper is paused, so idle runs the tasks that are due and moves the clock forward for delayed
 * ones, such as a dismissal.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.ui.activity.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.kit.share.ShareListeners;
import app.kit.share.SharePlatform;

/** The app/dialog dialogs that report what the user chose. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit makes a new test object for each test, so every test gets its own freshly set-up host
     * activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void theAlbumDialogChecksAndReportsThePickedAlbum() {
        List<AlbumDialogs.AlbumItem> albums = new ArrayList<>();
        albums.add(new AlbumDialogs.AlbumItem("", "所有照片", "3", true));
        albums.add(new AlbumDialogs.AlbumItem("", "相机", "2", false));
        Object[] picked = new Object[2];
        AlbumDialogs.AlbumDialog dialog = new AlbumDialogs.AlbumDialog(activity).setAlbums(albums)
                .setOnAlbumSelectedListener((d, position, item) -> {
                    picked[0] = position;
                    picked[1] = item;
                });
        dialog.show();
        // Runs the tasks posted while showing before the list's view holders are looked up.
        idle(Duration.ZERO);

        RecyclerView list = dialog.findViewById(R.id.rv_album_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The dialog is still open right after the click, so it closes later, during the 300 ms of
        // clock run next.
        assertTrue(dialog.isShowing());
        idle(Duration.ofMillis(300));

        // Position 1 is the second album; picking it moves the check mark away from the first.
        assertArrayEquals(new Object[]{1, albums.get(1)}, picked);
        assertFalse(albums.get(0).isChecked());
        assertTrue(albums.get(1).isChecked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theInputDialogReportsTheTypedTextOnTheDoneKey() {
        String[] typed = new String[1];
        InputDialog.Builder dialog = new InputDialog.Builder(activity).setListener((d, content) -> typed[0] = content);
        dialog.show();
        TextView input = dialog.findViewById(R.id.tv_input_message);
        input.setText("小红");
        // The done key on the input by itself reports the text and closes the dialog; no button is
        // clicked.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertEquals("小红", typed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theTimeDialogReportsThePickedTime() {
        int[] time = new int[3];
        // Packs the time into one number: 21:02:10 gives 21*10000 + 2*100 + 10 = 210210.
        TimeDialog.TimeBuilder dialog = new TimeDialog.TimeBuilder(activity).setTime("21:02:10")
                .setListener((d, hour, minute, second) -> time[0] = hour * 10000 + minute * 100 + second);
        dialog.show();
        idle(Duration.ZERO);
        dialog.findViewById(R.id.tv_ui_confirm).performClick();

        assertEquals(210210, time[0]);
    }

    @Test
    public void theCopyDialogOpensWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs the package with a launcher activity, so a launch intent for it can be resolved
        // when the button is clicked.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(weChat);
        ComponentName main = new ComponentName(weChat.packageName, "com.tencent.mm.ui.LauncherUI");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        WxCopyDialog.WxCopyBuilder dialog = new WxCopyDialog.WxCopyBuilder(activity);
        dialog.show();
        dialog.findViewById(R.id.open_wx_btn).performClick();

        // Robolectric records started activities on the application instead of launching them.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", started.getComponent().getPackageName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theShareDialogSharesThePictureAndReportsTheResult() {
        SharePlatform[] shared = new SharePlatform[1];
        SimpleShareDialogs.SimpleShareDialog dialog = new SimpleShareDialogs.SimpleShareDialog(activity,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)).setShareListener(new ShareListeners.ShareListener() {
            @Override
            public void onSuccess(SharePlatform platform) {
                shared[0] = platform;
            }

            @Override
            public void onCancel(SharePlatform platform) {
            }

            @Override
            public void onError(SharePlatform platform, Throwable t) {
            }
        });
        dialog.show();
        idle(Duration.ZERO);
        RecyclerView list = dialog.findViewById(R.id.rv_share_list);
        // Clicks the second platform in the list; one second of clock lets the share finish and
        // report.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(Duration.ofSeconds(1));

        assertEquals(SharePlatform.CIRCLE, shared[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theTaobaoAuthSignsInOpensThePageAndClosesItsScreen() {
        // The dialog is shown over a BrowserActivity because the test checks that this host starts
        // the next page and finishes.
        BrowserActivity host = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        // setFinishOnClick(true) is what makes the host finish once the auth button is clicked.
        TbAuthDialog.TbAuthBuilder dialog = new TbAuthDialog.TbAuthBuilder(host)
                .setUrl("https://item.example/1").setFinishOnClick(true);
        dialog.show();
        dialog.findViewById(R.id.tv_auth).performClick();

        assertEquals("https://item.example/1", shadowOf(host).getNextStartedActivity().getStringExtra("url"));
        assertTrue(host.isFinishing());
    }

    private static void idle(Duration time) {
        // Runs every task due within the given time on the paused main looper and moves its clock
        // forward; ZERO runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
