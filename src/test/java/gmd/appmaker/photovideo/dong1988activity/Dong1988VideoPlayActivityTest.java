/*
 * Builds the player twice. With a path under EXTRA_TEXT, Robolectric's video shadow must show that
 * path set and start called. With no extras, it must show no path.
 */
package gmd.appmaker.photovideo.dong1988activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class Dong1988VideoPlayActivityTest {

    @Test
    public void playsTheHandedPathAndOpensEmptyWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Dong1988VideoPlayActivity.class)
                .putExtra(Intent.EXTRA_TEXT, "/sdcard/cut.mp4");
        ShadowVideoView player = shadowOf(Robolectric.buildActivity(Dong1988VideoPlayActivity.class, intent).setup().get().videoView);
        assertEquals("/sdcard/cut.mp4", player.getVideoPath());
        // START is the shadow's current state, so this proves start() ran.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // buildActivity without an intent supplies one with no extras, which covers the null-path
        // branch.
        assertNull(shadowOf(Robolectric.buildActivity(Dong1988VideoPlayActivity.class).setup().get().videoView).getVideoPath());
    }
}
