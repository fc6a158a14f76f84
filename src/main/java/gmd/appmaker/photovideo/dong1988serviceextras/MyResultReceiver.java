/*
 * Delivers each result sent by the service to the single listener set with setListener, on the
 * thread of the Handler given to the constructor.
 */
package gmd.appmaker.photovideo.dong1988serviceextras;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class MyResultReceiver extends ResultReceiver {

    public ResultListener listener;
    public MyResultReceiver(Handler handler) {
        super(handler);
    }

    public interface ResultListener{
        void onResult(int resultcode, Bundle data);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceiveResult(int resultcode, Bundle resultdata) {
        // setListener must be called before the first result arrives, as the listener is called
        // without a check.
        listener.onResult(resultcode, resultdata);
    }
}
