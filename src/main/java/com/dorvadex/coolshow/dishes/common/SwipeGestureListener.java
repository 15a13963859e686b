/*
 * Touch listener that feeds every event to its own GestureDetector and turns fast vertical flings
 * into show or hide calls, which subclasses implement.
 */
package com.dorvadex.coolshow.dishes.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {

    private final GestureDetector gestureDetector;

    /** When set, flings are ignored */
    private boolean flingDisabled;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    public abstract void show();

    public abstract void hide();

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (flingDisabled) {
            return false;
        }
        // Only flings faster than 200 pixels per second count. Positive velocityY is downward and
        // shows, so -350 hides while -150 does nothing.
        if (Math.abs(velocityY) > 200) {
            if (velocityY > 0) {
                show();
            } else {
                hide();
            }
        }
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
