package com.dorvadex.yibaker.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The player's root: reports each touch that starts (onDown) and ends (onUp) anywhere on it, before
 * its children handle the touch.
 */
public class ListenerTouchView extends FrameLayout {
    private Runnable onDown, onUp;

    public ListenerTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListeners(Runnable onDown, Runnable onUp) {
        this.onDown = onDown;
        this.onUp = onUp;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && onDown != null) {
            onDown.run();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && onUp != null) {
            onUp.run();
        }
        return super.dispatchTouchEvent(event);
    }
}
