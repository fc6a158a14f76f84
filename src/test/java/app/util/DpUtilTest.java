/*
 * Checks DpUtil.dpToPx at a forced density of 1.5: 3 dp is 4.5 px, which the expected 5 rounds up.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DpUtilTest {

    @Test
    public void dpToPxRoundsHalfUpAtTheDisplayDensity() {
        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDisplayMetrics().density = 1.5f;
        assertEquals(5, DpUtil.dpToPx(context, 3));
    }
}
