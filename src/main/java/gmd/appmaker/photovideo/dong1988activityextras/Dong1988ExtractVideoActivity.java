/*
 * Starts ExtractVideoService from onCreate and shows each result text the service sends back. The
 * service gets a copy of every extra of the launching intent plus a MyResultReceiver, and each
 * result is appended as one line to a full-screen TextView. The receiver's Handler is bound to the
 * main looper, so onResult runs on the UI thread, where the TextView may be changed.
 */
package gmd.appmaker.photovideo.dong1988activityextras;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gmd.appmaker.photovideo.dong1988serviceextras.ExtractVideoService;
import gmd.appmaker.photovideo.dong1988serviceextras.MyResultReceiver;

/**
 * Hands its "command", "file" and KEY_METHOD extras to ExtractVideoService and shows each text
 * that the service sends back. The service finishes it through instance.
 */
public class Dong1988ExtractVideoActivity extends AppCompatActivity {

    public static Dong1988ExtractVideoActivity instance;
    public TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        textView = new TextView(this);
        setContentView(textView);

        MyResultReceiver resultReceiver = new MyResultReceiver(new Handler(Looper.getMainLooper()));
        resultReceiver.setListener(new MyResultReceiver.ResultListener() {
            @Override
            public void onResult(int resultcode, Bundle data) {
                // The text is read from the "compValue" key; a result without that key appends the
                // line "null", because Bundle.getString gives null and string concatenation prints
                // it.
                textView.append(data.getString("compValue") + "\n");
            }
        });
        Intent service = new Intent(this, ExtractVideoService.class);
        // This copies all extras of the launching intent, not only "command", "file" and
        // KEY_METHOD, so anything else put on it also reaches the service.
        service.putExtras(getIntent());
        service.putExtra(ExtractVideoService.RESULT, resultReceiver);
        startService(service);
    }
}
