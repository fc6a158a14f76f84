/*
 * Stand-in for the obfuscated log helper that the app was built with: writes one debug line to
 * android.util.Log.
 */
package d.a.a.c;

import android.util.Log;

public class g_2 {
    public static void a(String message) {
        Log.d("g_2", message);
    }
}
