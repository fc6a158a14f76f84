/*
 * VideoView that tells an optional PlayPauseListener after each start() or pause() call on it,
 * while playback itself is left to the superclass.
 */
package gmd.appmaker.photovideo.dong1988view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class Dong1988MyVideoView extends VideoView {

    public PlayPauseListener listener;

    public Dong1988MyVideoView(Context context) {
        super(context);
    }

    public Dong1988MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Dong1988MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * The listener is called after playback has paused, and only for calls made through this
     * method.
     */
    public void pause() {
        super.pause();
        if (this.listener != null) {
            this.listener.onPaused();
        }
    }


    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnPlayPauseListner(Dong1988MyVideoView.PlayPauseListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is told after the superclass has started playback.
     */
    public void start() {
        super.start();
        if (this.listener != null) {
            this.listener.onStarted();
        }
    }

    public interface PlayPauseListener {
        void onStarted();
        void onPaused();
    }
}
