/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways,
 * leaving horizontal swipes to its children. Each move whose X lies more than touchSlop + 60 px
 * from the down point returns false without asking SwipeRefreshLayout; all other events go to the
 * base class.
 */
package com.dorvadex.yibaker.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The system touch slop in pixels, already scaled for screen density.
     */
    private int touchSlop;
    /**
     * X at ACTION_DOWN; sideways distance is measured from this point, not from the previous move.
     */
    private float prevX;

    public VerticalSwipeRefreshLayout(Context context) {
        // Delegates to the two-argument constructor, so touchSlop is set on both paths.
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                float xDiff = Math.abs(eventX - prevX);

                // Example: with a slop of 16 px the limit is 76 px, so a move 80 px from the down
                // point returns false.
                if (xDiff > touchSlop + 60) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
