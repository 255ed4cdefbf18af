/*
 * Sends the push SDK's broadcasts to the app's own package and checks what its receivers do. A
 * custom message with type 1 in its extra posts a TaskOfflineEvent and one with type 2 posts
 * nothing; opening a notification starts the home screen. The test object subscribes to the
 * default EventBus itself to catch the event.
 */
package com.hjq.demo.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.hjq.demo.other.event.TaskOfflineEvent;
import com.hjq.demo.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push broadcasts as the JPush SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TaskOfflineEvent received;

    @Subscribe
    public void onTaskOffline(TaskOfflineEvent event) {
        received = event;
    }

    private void send(Intent intent) {
        // setPackage limits the broadcast to this app's receivers, and idling the main looper
        // delivers it before the test checks.
        app.sendBroadcast(intent.setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTaskMessagePostsTheOfflineEventAndOthersDoNot() {
        EventBus.getDefault().register(this);
        try {
            send(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .putExtra("cn.jpush.android.MESSAGE", "任务已下线")
                    .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"taskId\":\"7\"}"));
            assertNull(received);

            send(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                    .putExtra("cn.jpush.android.MESSAGE", "任务已下线")
                    .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\",\"taskId\":\"7\",\"title\":\"下线通知\"}"));
            assertNotNull(received);
            // taskId and title come from the JSON extra; message comes from the message extra.
            assertEquals("7", received.taskId);
            assertEquals("下线通知", received.title);
            assertEquals("任务已下线", received.message);
        } finally {
            // Unregistering in finally keeps this test object from staying subscribed to the
            // shared default bus.
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void openingANotificationOpensTheHomeScreenOnTopOfItsTask() {
        send(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 3));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must equal exactly this pair, so any other flag on the intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals(3, started.getIntExtra("cn.jpush.android.NOTIFICATION_ID", 0));
    }
}
