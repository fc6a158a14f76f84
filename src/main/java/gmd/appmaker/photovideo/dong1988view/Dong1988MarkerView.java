/*
 * Focusable image view that serves as a draggable marker, passing its focus, draw, key and touch
 * events to one MarkerListener. D-pad left and right report a step that grows while the key is
 * held, center reports a selection, and releasing a key resets the count. Touch down, move and up
 * become drag start, move and end, using the raw screen x.
 */
package gmd.appmaker.photovideo.dong1988view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class Dong1988MarkerView extends AppCompatImageView {
    public interface MarkerListener {
        void onFocused(Dong1988MarkerView markerView);
        void onDrawn();
        void onKeyReleased();
        void onStepForward(Dong1988MarkerView markerView,int step);
        void onStepBackward(Dong1988MarkerView markerView,int step);
        void onSelected(Dong1988MarkerView markerView);
        void onDragStart(Dong1988MarkerView markerView, float x);
        void onDragEnd(Dong1988MarkerView markerView);
        void onDragMove(Dong1988MarkerView markerView, float x);
    }

    public MarkerListener listener;


    /**
     * Counts key-down events since the last key-up; it sets the step size.
     */
    public int mRepeatCount = 0;

    public Dong1988MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable, so the view can receive d-pad keys and the focus that a touch requests.
        this.setFocusable(true);
        this.listener = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (this.listener != null) {
            // Called after each draw of the image.
            this.listener.onDrawn();
        }
    }

    @Override
    public void onFocusChanged(boolean gainFocus,
                                  int direction, Rect previouslyFocusedRect) {
        if (gainFocus) {
            if (this.listener != null) {
                this.listener.onFocused(this);
            }
        }
        // The listener is told of the gained focus before the superclass handles the change.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {


        // Every key-down is counted, including keys not handled below.
        mRepeatCount++;
        // Step grows with the number of repeated key presses
        int step = (int) Math.sqrt(mRepeatCount / 2 + 1);

        if (this.listener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    this.listener.onStepBackward(this,step);
                    return true;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    this.listener.onStepForward(this,step);
                    return true;

                case KeyEvent.KEYCODE_DPAD_CENTER:
                    this.listener.onSelected(this);
                    return true;
            }
        }

        // Other keys, or any key with no listener set, go to the superclass.
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        // A key-up resets the step to its smallest size for the next press.
        mRepeatCount = 0;

        if (this.listener != null) {
            this.listener.onKeyReleased();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus makes onFocusChanged report onFocused before the drag starts.
                requestFocus();
                // Raw x is in screen coordinates, not view-relative ones; the listener must be set
                // before the view is touched, as it is called without a check.
                listener.onDragStart(this,event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.onDragEnd(this);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onDragMove(this,event.getRawX());
                break;
        }
        // Returning true for every event keeps the later MOVE and UP events of the gesture coming
        // to this view.
        return true;
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }
}
