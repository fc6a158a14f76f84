/*
 * Runs the app inside one Robolectric test and prints what it would show. With the name property
 * set, it only starts the reminder service. Otherwise it opens the start screen, runs the service
 * that screen requested on the test thread, drains the main looper so the results reach the
 * screen, then opens whichever screen the service asked for. Both modes end by printing each
 * active notification.
 */
package gmd.appmaker.photovideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.widget.ListView;

import gmd.appmaker.photovideo.dong1988activity.Dong1988VideoPlayActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988ExtractVideoActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988GalleryActivity;
import gmd.appmaker.photovideo.dong1988service.Dong1988AlarmServiceDemoNoti;
import gmd.appmaker.photovideo.dong1988serviceextras.ExtractVideoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's host, run by the README's start command: -Dcommand, -Dfile and -Dmethod open the start
 * screen and run the ffmpeg service that it asks for; -Dname starts the reminder service instead.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("name");
        if (name != null) {
            Intent intent = new Intent(app, Dong1988AlarmServiceDemoNoti.class);
            // An empty -Dname= starts the service with no name extra, the same case whose
            // notification text the reminder test expects to be empty.
            if (!name.isEmpty()) {
                intent.putExtra("name", name);
            }
            // This creates the service, then delivers one start command with flags 0 and start id
            // 1.
            Robolectric.buildService(Dong1988AlarmServiceDemoNoti.class, intent).create().startCommand(0, 1);
        } else {
            // The command is split on whitespace without quoting, so an argument cannot contain
            // spaces. A missing property gives "".split, which is [""]: one empty argument, not an
            // empty array. A non-numeric -Dmethod throws NumberFormatException.
            Intent intent = new Intent(app, Dong1988ExtractVideoActivity.class)
                    .putExtra("command", System.getProperty("command", "").trim().split("\\s+"))
                    .putExtra("file", System.getProperty("file"))
                    .putExtra("KEY_METHOD", Integer.parseInt(System.getProperty("method", "0")));
            // setup() runs the screen's onCreate, whose startService call Robolectric records
            // instead of running.
            Dong1988ExtractVideoActivity screen = Robolectric.buildActivity(Dong1988ExtractVideoActivity.class, intent).setup().get();
            // This takes the recorded service intent, which carries the copied extras and the
            // result receiver.
            Intent service = shadowOf(app).getNextStartedService();
            // Calling the handler directly on this thread means the ffmpeg run has finished before
            // the next line.
            Robolectric.buildService(ExtractVideoService.class, service).create().get().onHandleIntent(service);
            // Idling delivers the results the receiver posted to the main looper, so the screen's
            // text and its finishing state are current.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== Start screen (finished: " + screen.isFinishing() + ")\n" + screen.textView.getText());
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                System.out.println("== No screen opened");
            } else {
                // The activity class is loaded by name from the recorded intent's component and
                // built with that same intent.
                Activity result = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("== Opened " + result.getClass().getSimpleName() + " with " + next.getExtras());
                if (result instanceof Dong1988VideoPlayActivity) {
                    System.out.println("playing: " + shadowOf(((Dong1988VideoPlayActivity) result).videoView).getVideoPath());
                } else {
                    // Any opened screen other than the player is treated as a gallery here.
                    ListView list = ((Dong1988GalleryActivity) result).listView;
                    for (int i = 0; i < list.getCount(); i++) {
                        System.out.println("listed: " + list.getItemAtPosition(i));
                    }
                }
            }
        }
        for (StatusBarNotification posted : ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification notification = posted.getNotification();
            // getInt gives 0 when a progress extra is absent. The tap target is read from the
            // shadow's saved intent of the content PendingIntent.
            System.out.println("== Notification " + posted.getId() + " on " + notification.getChannelId() + ": "
                    + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " / "
                    + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " / progress "
                    + notification.extras.getInt(Notification.EXTRA_PROGRESS) + " of " + notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX)
                    + ", tap opens " + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
    }
}
