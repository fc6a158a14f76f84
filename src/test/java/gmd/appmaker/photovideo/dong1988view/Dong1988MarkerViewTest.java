/*
 * Records each listener callback of a Dong1988MarkerView as a string and checks the exact order
 * that a scripted key and touch sequence produces. It also checks that a D-pad key is not consumed
 * when no listener is set.
 */
package gmd.appmaker.photovideo.dong1988view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Dong1988MarkerViewTest {

    private final List<String> events = new ArrayList<>();
    /**
     * The view is built with null attributes, so only its code defaults apply.
     */
    private final Dong1988MarkerView marker = new Dong1988MarkerView(RuntimeEnvironment.getApplication(), null);
    private final Dong1988MarkerView.MarkerListener listener = new Dong1988MarkerView.MarkerListener() {
        public void onFocused(Dong1988MarkerView markerView) { events.add("focused"); }
        public void onDrawn() { events.add("drawn"); }
        public void onKeyReleased() { events.add("released"); }
        public void onStepForward(Dong1988MarkerView markerView, int step) { events.add("forward " + step); }
        public void onStepBackward(Dong1988MarkerView markerView, int step) { events.add("backward " + step); }
        public void onSelected(Dong1988MarkerView markerView) { events.add("selected"); }
        public void onDragStart(Dong1988MarkerView markerView, float x) { events.add("start " + x); }
        public void onDragEnd(Dong1988MarkerView markerView) { events.add("end"); }
        public void onDragMove(Dong1988MarkerView markerView, float x) { events.add("move " + x); }
    };

    private void key(int action, int keyCode) {
        marker.dispatchKeyEvent(new KeyEvent(action, keyCode));
    }

    private void touch(int action, float x) {
        // The arguments are down time 0, event time 0, the action, x, a fixed y of 5 and meta
        // state 0. Only x shows up in the recorded drag events.
        marker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5f, 0));
    }

    @Test
    public void keysAndTouchesReachTheListener() {
        marker.setListener(listener);
        // Six presses come without a release. The expected list shows the first five stepping by 1
        // and the sixth by 2, so the step grows after repeated presses.
        for (int i = 0; i < 6; i++) {
            key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
        }
        // Releasing the key must report "released" before the next key is handled.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        // The centre key reports a selection rather than a step.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
        touch(MotionEvent.ACTION_DOWN, 10f);
        touch(MotionEvent.ACTION_MOVE, 30f);
        // Down, move and up map to drag start, move and end, with x passed through as a float.
        touch(MotionEvent.ACTION_UP, 30f);
        assertEquals(Arrays.asList("forward 1", "forward 1", "forward 1", "forward 1", "forward 1", "forward 2",
                "released", "backward 1", "selected", "start 10.0", "move 30.0", "end"), events);
    }

    @Test
    public void withoutListenerDpadKeyFallsThrough() {
        // false means the view did not consume the key, so it stays free for default handling.
        assertFalse(marker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)));
    }
}
