package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DpUtil {

	public static int dpToPx(Context context, int dp) {
		// Rounds half up: 3 dp at density 1.5 gives 4.5, returned as 5.
		return Math.round(dp * getDensity(context));
	}

	// The display's logical density: its density bucket relative to the 160 dpi baseline.
	public static float getDensity(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return metrics.density;
	}

}
