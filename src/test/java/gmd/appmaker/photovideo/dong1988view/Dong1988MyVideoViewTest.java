/*
 * Checks that the custom VideoView reports start() and pause() to the listener set through
 * setOnPlayPauseListner, in call order, with no video path set.
 */
package gmd.appmaker.photovideo.dong1988view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dong1988MyVideoViewTest {

    @Test
    public void startAndPauseAreReported() {
        final List<String> events = new ArrayList<>();
        Dong1988MyVideoView video = new Dong1988MyVideoView(RuntimeEnvironment.getApplication());
        video.setOnPlayPauseListner(new Dong1988MyVideoView.PlayPauseListener() {
            public void onStarted() { events.add("started"); }
            public void onPaused() { events.add("paused"); }
        });
        video.start();
        video.pause();
        assertEquals(Arrays.asList("started", "paused"), events);
    }
}
