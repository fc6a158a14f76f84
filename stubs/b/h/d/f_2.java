/*
 * Stand-in for the obfuscated notification classes that the app was built with: f_2.c_2 is the
 * notification builder and f_2.b_2 the big-text style. Both hand on to androidx.core's
 * NotificationCompat.
 */
package b.h.d;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class f_2 {

    public static class b_2 extends NotificationCompat.BigTextStyle {
        public b_2 a(CharSequence text) {
            bigText(text);
            return this;
        }
    }

    public static class c_2 extends NotificationCompat.Builder {

        public c_2(Context context) {
            super(context);
        }

        public c_2(Context context, String channelId) {
            super(context, channelId);
        }

        public c_2 b(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        public c_2 a(CharSequence text) {
            setContentText(text);
            return this;
        }

        public c_2 a(b_2 style) {
            setStyle(style);
            return this;
        }

        public c_2 a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        public c_2 a(Uri sound) {
            setSound(sound);
            return this;
        }

        public c_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        public c_2 c(int icon) {
            setSmallIcon(icon);
            return this;
        }

        public c_2 a(int color) {
            setColor(color);
            return this;
        }

        public c_2 a(int max, int progress, boolean indeterminate) {
            setProgress(max, progress, indeterminate);
            return this;
        }

        public Notification a() {
            return build();
        }
    }
}
