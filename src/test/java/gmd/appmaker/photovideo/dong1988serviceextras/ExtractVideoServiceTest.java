/*
 * Drives the whole extraction path: the start screen, the service run on the test thread, the
 * machine's ffmpeg through the FFmpeg stub, and the screen the service opens afterwards. An ffmpeg
 * program must be on the PATH. The first test makes its input with it, and the others use ffmpeg's
 * built-in lavfi sources. Method 0 leads to the player and method 3 to the mp3 gallery.
 */
package gmd.appmaker.photovideo.dong1988serviceextras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import gmd.appmaker.photovideo.dong1988activity.Dong1988VideoPlayActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988ExtractVideoActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988GalleryMp3Activity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExtractVideoServiceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * run sets this field, so each test can read the screen's text and finishing state afterwards.
     */
    private Dong1988ExtractVideoActivity screen;

    /** Opens the start screen, runs the service it asks for and returns the screen the service opens. */
    private Intent run(int method, String output, String... command) {
        Intent intent = new Intent(app, Dong1988ExtractVideoActivity.class)
                .putExtra("command", command).putExtra("file", output).putExtra("KEY_METHOD", method);
        screen = Robolectric.buildActivity(Dong1988ExtractVideoActivity.class, intent).setup().get();
        Intent service = shadowOf(app).getNextStartedService();
        // The handler is called directly rather than through the service's own start path, so all
        // ffmpeg work has ended when it returns.
        Robolectric.buildService(ExtractVideoService.class, service).create().get().onHandleIntent(service);
        // Idling delivers the posted results to the screen's TextView before run returns.
        shadowOf(Looper.getMainLooper()).idle();
        // This gives null when the service opened no screen, which the failure test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void commandRunsFromTheScreenToThePlayer() throws Exception {
        String input = new File(folder.getRoot(), "in.mp4").getPath();
        // This makes a 2-second 160x120 test pattern at 10 frames per second. waitFor ensures the
        // file is complete before the service reads it; the exit code is not checked.
        new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", input).start().waitFor();
        String output = new File(folder.getRoot(), "cut.mp4").getPath();
        // "-y" lets ffmpeg overwrite without asking.
        Intent player = run(0, output, "-y", "-i", input, output);

        assertTrue(new File(output).length() > 0);
        assertTrue(screen.textView.getText().toString().startsWith("Start Working...\n"));
        assertTrue(screen.textView.getText().toString().endsWith("DONE!\n"));
        assertTrue(screen.isFinishing());
        assertEquals(Dong1988VideoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(output, player.getStringExtra(Intent.EXTRA_TEXT));
        // For method 0, the player intent carries "MainCropVideo" set to "1" alongside the output
        // path.
        assertEquals("1", player.getStringExtra("MainCropVideo"));
        // The progress notification is posted under id 1011.
        Notification progress = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1011);
        assertEquals("Do in background", progress.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The last time= line is at 1.70 of the 2.00 seconds
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        // 1.70 / 2.00 = 0.85, i.e. 85 of a maximum of 100. The delta of 5 lets the last reported
        // time land slightly earlier or later.
        assertEquals(85, progress.extras.getInt(Notification.EXTRA_PROGRESS), 5);
    }

    @Test
    public void failingCommandShowsTheFailureAndOpensNothing() {
        File output = new File(folder.getRoot(), "cut.mp4");
        // The missing input makes ffmpeg exit non-zero, so the failure branch runs and no screen
        // is opened.
        assertNull(run(0, output.getPath(), "-i", new File(folder.getRoot(), "missing.mp4").getPath(), output.getPath()));
        assertTrue(screen.textView.getText().toString().contains("FAILED with output:"));
        assertFalse(output.exists());
    }

    @Test
    public void audioExtractOpensTheMp3Gallery() {
        String output = new File(folder.getRoot(), "sound.mp3").getPath();
        // Method 3 with a half-second sine tone written as an mp3 must route to the mp3 gallery.
        Intent gallery = run(3, output, "-y", "-f", "lavfi", "-i", "sine=duration=0.5", output);
        assertEquals(Dong1988GalleryMp3Activity.class.getName(), gallery.getComponent().getClassName());
        // The gallery receives the output path and therefore lists the output's folder.
        assertEquals(output, gallery.getStringExtra(Intent.EXTRA_TEXT));
    }
}
