/*
 * Posts a notification whenever the service is started, using the "name" extra of the start intent
 * as the message text. onStartCommand reads that extra and calls showNotification, which picks a
 * builder by API level. API 23 and above use a channel-based builder. Older devices use a legacy
 * builder with big-text style, default sound and accent colour. Tapping either notification opens
 * the video play activity, and the service cannot be bound.
 */
package gmd.appmaker.photovideo.dong1988service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import gmd.appmaker.photovideo.R;
import gmd.appmaker.photovideo.dong1988activity.Dong1988VideoPlayActivity;

public class Dong1988AlarmServiceDemoNoti extends Service {

    public final void showNotification(Context mContext, String msg) {
        // API 23 is the split point here; channel creation itself is gated separately to API 26
        // inside showChannelNotification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showChannelNotification(mContext, msg);
        } else {
            showLegacyNotification(mContext, msg);
        }
    }

    public final void showLegacyNotification(Context mContext, String msg) {
        String appname = mContext.getString(R.string.app_name);

        // Built with the service itself as context, so the service must already be created;
        // mContext only supplies the app name.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        mBuilder.setContentTitle(appname);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(msg);

        mBuilder.setStyle(bigTextStyle);
        mBuilder.setContentText(msg);

        mBuilder.setAutoCancel(true);
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        Intent notificationIntent = new Intent(this, Dong1988VideoPlayActivity.class);
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);

        mBuilder.setContentIntent(contentIntent);
        // Both branches set the same icon; only the accent colour depends on API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSmallIcon(R.drawable.notification);
            mBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        } else {
            mBuilder.setSmallIcon(R.drawable.notification);
        }

        NotificationManager mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Fixed ID 0 makes each new legacy notification replace the previous one.
        mNotifyManager.notify(0, mBuilder.build());
    }

    /**
     * This method is for Devices greater than or equal to 23.
     * This will create the Notification and Send it as well.
     */
    public  void showChannelNotification(Context mContext, String msg) {
        String CHANNEL_ID = "channel-01";
        String appname = mContext.getString(R.string.app_name);
        Intent intent = new Intent(mContext, Dong1988VideoPlayActivity.class);


        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);


        // Notification channels exist only from API 26, so on 23 to 25 the channel ID given to the
        // builder is ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence name = "Channel Name";
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Low importance and a null sound make these notifications silent, unlike the legacy
            // path.
            notificationChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.notification);
        mBuilder.setContentTitle(appname);
        mBuilder.setContentText(msg);


        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addNextIntent(intent);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent with request code 0 and refreshes
        // its extras.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        // ID 1 keeps this notification separate from the legacy ID 0, and repeated calls replace
        // it.
        mNotificationManager.notify(1, mBuilder.build());

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(getClass().getSimpleName(), "113 AlarmService - onStartCommand");

        // Stays empty if reading the extra throws.
        String name= "";
        try
        {
            // A null intent or missing extras throws and is swallowed, leaving the empty string;
            // an absent "name" key returns null instead.
            name = intent.getExtras().getString("name");
        }
        catch (Exception  e)
        {

        }


        showNotification(getBaseContext(), name);
        // Returns the superclass default start mode, which can let the system restart the service
        // with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }


}
