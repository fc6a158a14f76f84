/*
 * Starts the reminder service and checks the notification it posts with id 1. The test covers its
 * channel, the app name as title, the name extra as text and a tap target of the video player,
 * then checks that with no extras the text is empty.
 */
package gmd.appmaker.photovideo.dong1988service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import gmd.appmaker.photovideo.R;
import gmd.appmaker.photovideo.dong1988activity.Dong1988VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dong1988AlarmServiceDemoNotiTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * This creates the service, delivers one start command (flags 0, start id 1) and returns the
     * notification posted under id 1. If nothing is posted under that id, the result is null and
     * the caller's first use fails.
     */
    private Notification start(Intent intent) {
        Robolectric.buildService(Dong1988AlarmServiceDemoNoti.class, intent).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    @Test
    public void postsTheReminderWithItsName() {
        Notification reminder = start(new Intent().putExtra("name", "Edit the trip video"));
        assertEquals("channel-01", reminder.getChannelId());
        assertEquals(app.getString(R.string.app_name), reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Edit the trip video", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent exposes the intent wrapped in the content PendingIntent, so the check can
        // compare the target class.
        assertEquals(Dong1988VideoPlayActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void withoutExtrasPostsOneWithEmptyText() {
        // toString on a missing text would throw, so this also proves the text is set to "" rather
        // than left out.
        assertEquals("", start(new Intent()).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
