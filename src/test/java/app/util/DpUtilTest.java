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
    public void dpToPxRoundsHalfUpAtTheDensityOfTheXdpi() {
        Context context = RuntimeEnvironment.getApplication();
        context.getResources().getDisplayMetrics().xdpi = 240f;
        assertEquals(5, DpUtil.dpToPx(context, 3));
    }
}
