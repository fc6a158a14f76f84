/*
 * Runs an ffmpeg command passed in an intent on the service's worker thread and reports its output
 * to a ResultReceiver taken from the same intent. onHandleIntent stores the file path, method code
 * and receiver; loadFfmpeg loads the binary, and only its success callback leads to beginCommand,
 * which posts a notification and calls runFFmpeg. Each output line goes to the receiver with code
 * 101 and is parsed for the input's duration and current time to move a progress bar in the
 * notification. The end is sent with code 100, which also closes the extract screen; onSuccess
 * then opens a screen chosen by the method code.
 */
package gmd.appmaker.photovideo.dong1988serviceextras;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.github.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.libffmpeg.FFmpeg;
import com.github.libffmpeg.LoadBinaryResponseHandler;
import com.github.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.libffmpeg.exceptions.FFmpegNotSupportedException;

import gmd.appmaker.photovideo.R;
import gmd.appmaker.photovideo.dong1988activity.Dong1988VideoPlayActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988ExtractVideoActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988GalleryActivity;
import gmd.appmaker.photovideo.dong1988activityextras.Dong1988GalleryMp3Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class ExtractVideoService extends IntentService {
    /**
     * Tag for every log entry of this service.
     */
    public String tag = ExtractVideoService.class.getSimpleName();
    /**
     * Static, so every instance shares it; set true just before the notification and command
     * start, and set false in onSuccess, onFinish and onFailure and when starting throws.
     */
    public static boolean working = false;
    public FFmpeg ffmpeg;
    /**
     * Code read from the "KEY_METHOD" extra, default 0, that picks the screen opened in onSuccess:
     * 2 opens the gallery, 3 the mp3 gallery, 0, 1 and 4 to 7 the video player, and any other
     * value opens nothing.
     */
    public int method = 0;
    /**
     * Taken from the "file" extra; logged, and passed as EXTRA_TEXT to the screen opened after
     * success and to the notification's tap intent.
     */
    public String path;
    /**
     * Length in milliseconds from the input's "Duration:" line; the progress is a share of it.
     */
    public long totalTime = 0;

    /**
     * An Android service declared in the manifest needs a public no-argument constructor; the name
     * given to the superclass names the worker thread.
     */
    public ExtractVideoService() {
        super(ExtractVideoService.class.getName());
    }

    public ExtractVideoService(String name) {
        super(name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent is only logged, and the service stops itself.
        if (intent != null) {
            final String file  = intent.getStringExtra("file");
            this.path = file;
            this.method = intent.getIntExtra("KEY_METHOD", 0);
            final String[] cmd = intent.getStringArrayExtra("command");
            Log.d(tag, "File: "+file);
            // Must be set before loadFfmpeg, since sendFailure and every command callback send to
            // this receiver; without the extra it stays null.
            resultReceiver = intent.getParcelableExtra(RESULT);
            try {
                // A failure to load is sent to the receiver as the last result.
                loadFfmpeg(cmd);
            } catch (Exception e) { e.printStackTrace(); sendFailure(e); }
        } else {
            Log.d(tag, "INTENT SERVICE NULL ");
            stopSelf();
        }

    }

    /**
     * The command is started only from the onSuccess() callback; onFailure() stops the service
     * without sending anything to the receiver.
     */
    public final void loadFfmpeg(final String[] cmd) throws FFmpegNotSupportedException {
        // loadBinary reports through the handler below instead of returning a result, so the
        // command can only start from its callback.
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                beginCommand(cmd);
            }

            @Override
            public void onFailure() {
                ExtractVideoService.this.stopSelf();
            }
        });

    }

    public final void beginCommand(String[] cmd) {
        try {
            // Set before the notification is posted so the flag already reads true while the
            // command is being started.
            working = true;
            // Must run before runFFmpeg, because it creates the notificationBuilder and
            // notificationManager that updateProgress later uses.
            showNotification(getApplication(), getApplication().getString(R.string.app_name), "Do in background", this.path);
            runFFmpeg(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            working = false;
            // Removes the notification posted by showNotification, since no progress will follow.
            notificationManager.cancel(NOTIFICATION_ID);
            sendFailure(e);
        }
    }

    /**
     * Code 100 ends the wait: no callback of the command follows a failure to load or start it.
     */
    public final void sendFailure(Exception e) {
        Bundle bundle = new Bundle();
        // Uses the same "FAILED with output:" prefix as the command's onFailure, so the receiver
        // gets both kinds of failure in one form.
        bundle.putString("compValue", "FAILED with output:" + e.getMessage());
        resultReceiver.send(100, bundle);
    }


    public final void runFFmpeg(String[] command) throws FFmpegCommandAlreadyRunningException {
        // Reset so a length from an earlier command is not reused; progress stays hidden until
        // this command prints its own Duration line.
        totalTime = 0;
        FFmpeg.getInstance(getApplication()).execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onProgress(String comp_out) {
                Bundle bundle = new Bundle();
                bundle.putString("compValue", comp_out);
                // Every raw line is forwarded with code 101 before any parsing, so the receiver
                // sees output even when it carries no time.
                resultReceiver.send(101,bundle );
                // "Duration: 00:01:05.50, start: ..." comes before any time= line; ffmpeg gives
                // hundredths, so a 0 is appended to read them as milliseconds
                int durationStart = comp_out.indexOf("Duration: ");
                if (durationStart != -1 && comp_out.indexOf(",", durationStart) != -1) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                    // UTC makes the 1970-01-01 base equal epoch 0, so getTime returns only the
                    // clock part; in a local zone the offset would be added.
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    try {
                        // For "Duration: 00:01:05.50, start" the substring from just after
                        // "Duration: " up to the comma is "00:01:05.50", and "00:01:05.500" parses
                        // to 65500 ms.
                        totalTime = sdf.parse("1970-01-01 " + comp_out.substring(durationStart + 10, comp_out.indexOf(",", durationStart)) + "0").getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Reads the "time=" value of the output as milliseconds and shows it as a
                // percentage of totalTime
                int start = 0, end =0;
                start = comp_out.indexOf("time=");
                end = comp_out.indexOf(" bitrate");
                if( start != -1 && end != -1){
                    start += 5;
                    // For "time=00:01:05.50 bitrate=..." this yields "00:01:05.50", which with a 0
                    // appended parses to 65500 ms.
                    String time = comp_out.substring(start,end);
                    if(time != ""){
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = null;
                        try {
                            date = sdf.parse("1970-01-01 "+time+"0");
                            // Without a known length (Duration: N/A) the bar is left as it is.
                            if (totalTime > 0) {
                                // Multiplying as long before dividing keeps precision: at time
                                // 32750 ms of 65500 ms, 3275000 / 65500 gives 50.
                                int progress = (int) (date.getTime() * 100 / totalTime);
                                updateProgress(progress);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }

                }
            }

            @Override
            public void onSuccess(String message) {
                Bundle bundle = new Bundle();
                bundle.putString("compValue", message);
                // Code 100 with the command's message is sent before the flag is cleared and the
                // next screen is opened.
                resultReceiver.send(100,bundle );
                working = false;
                finishActivity();
                 switch (method) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7: {
                        Intent intent = new Intent(getApplication(), Dong1988VideoPlayActivity.class);
                        // A service has no activity task of its own, so NEW_TASK is needed to
                        // start an activity from it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Intent.EXTRA_TEXT,path);
                        // This extra is added only for the video player case.
                        intent.putExtra("MainCropVideo","1");
                        startActivity(intent);
                        break;
                    }
                     case 2:{
                         Intent intent = new Intent(getApplication(), Dong1988GalleryActivity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         intent.putExtra(Intent.EXTRA_TEXT,path);
                         startActivity(intent);
                         break;
                     }
                     case 3:{
                         Intent intent = new Intent(getApplication(), Dong1988GalleryMp3Activity.class);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         intent.putExtra(Intent.EXTRA_TEXT,path);
                         startActivity(intent);
                         break;
                     }
                }
                Log.d(tag, "onSuccess: "+message);

                // Stops the service once the result screen has been started.
                ExtractVideoService.this.stopSelf();
            }

            @Override
            public void onStart() {
                Bundle bundle = new Bundle();
                bundle.putString("compValue", "Start Working...");
                // Reported with code 101, the same code as output lines, so the receiver treats it
                // as progress.
                resultReceiver.send(101,bundle );
                Log.d(tag, "onProgress:onStart");
            }

            @Override
            public void onFinish() {
                // Sends a second end message with code 100 and "DONE!", closes the extract screen
                // and stops the service; of the command callbacks, only onSuccess and this one
                // call stopSelf.
                working = false;
                Log.d(tag, "onProgress: onFinish");
                Bundle bundle = new Bundle();
                bundle.putString("compValue", "DONE!");
                resultReceiver.send(100,bundle );
                finishActivity();
                ExtractVideoService.this.stopSelf();
            }

            @Override
            public void onFailure(String message) {
                Bundle bundle = new Bundle();
                bundle.putString("compValue", "FAILED with output:" + message);
                // The failure text goes out with code 101, as progress does; this callback neither
                // stops the service nor removes the notification.
                resultReceiver.send(101,bundle );
                working = false;
                finishActivity();
            }
        });
    }
    /**
     * Built by whichever notification method ran last, and reused by updateProgress to redraw the
     * same notification.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * One fixed id, so each progress update replaces the posted notification and beginCommand can
     * cancel it.
     */
    private static final int NOTIFICATION_ID = 1011;
     /**
      * Builds a notification without a channel; tapping it opens the video player with the path,
      * and auto-cancel removes it on tap.
      */
     public final void showNotificationLegacy(Context context, String project, String message,String path){
         Intent intent = new Intent(context, Dong1988VideoPlayActivity.class);
         intent.putExtra(Intent.EXTRA_TEXT,path);
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         PendingIntent pendingIntent;
         // FLAG_ONE_SHOT lets this pending intent be sent only once; request code 0 is used.
         pendingIntent= PendingIntent.getActivity(ExtractVideoService.this, 0, intent,
                 PendingIntent.FLAG_ONE_SHOT);
         notificationManager =
                 (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
         notificationBuilder = new NotificationCompat.Builder(this);
         notificationBuilder.setContentTitle(project);
         style.bigText(message);
         notificationBuilder.setStyle(style);
         notificationBuilder.setContentText(message);
         notificationBuilder.setAutoCancel(true);
         notificationBuilder.setSound(null);
         notificationBuilder.setContentIntent(pendingIntent);
         // Both branches set the same icon; only Lollipop and later also get the primary colour.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
             notificationBuilder.setSmallIcon(R.drawable.notification);
             notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
         } else {
             notificationBuilder.setSmallIcon(R.drawable.notification);
         }
         notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
     }
    /**
     * Posts a silent, low-importance notification on channel "channel-01" whose tap opens the
     * video player with the path through a TaskStackBuilder.
     */
    public void showNotificationOreo(Context context, String project, String message,String path){
         String channelId = "channel-01";
         String channelName = "Channel Name";
         int importance = NotificationManager.IMPORTANCE_LOW;

        Intent intent = new Intent(context, Dong1988VideoPlayActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel id given to the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setSound(null,null);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationBuilder = new NotificationCompat.Builder(context, channelId);
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setContentTitle(project);
        notificationBuilder.setSound(null);
        notificationBuilder.setContentText(message);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

        stackBuilder.addNextIntent(intent);

        // The stack's pending intent is one-shot with request code 0.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT);

        notificationBuilder.setContentIntent(pendingIntent);
         notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }
     /**
      * Closes the extract screen through its static instance; any exception, for example when no
      * instance is set, is printed and ignored.
      */
     public final void finishActivity(){
         try {
             Dong1988ExtractVideoActivity.instance.finish();
         }catch (Exception e){
             e.printStackTrace();
         }
     }
    public final void showNotification(Context context, String project, String message,String path){
         // API 23 and later take the channel-based method, and older versions the legacy one.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
             showNotificationOreo(context,  project,  message, path);
         } else {
             showNotificationLegacy(context,  project,  message, path);
         }
    }
    public final void updateProgress(int progress){
        // A determinate bar with maximum 100, so progress is read as a percentage.
        notificationBuilder.setProgress(100,progress,false);
        notificationManager.notify(NOTIFICATION_ID,  notificationBuilder.build());
    }

     public ResultReceiver resultReceiver;
    public static final String RESULT="result";
}
