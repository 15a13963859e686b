/*
 * A SeekBar drawn and touched vertically. Measuring and sizing swap width and height, drawing
 * rotates the canvas a quarter turn, and touch handling maps the y position so the bottom is 0 and
 * the top is max. After touches and after every setProgress it re-sends the swapped size to
 * SeekBar's size handling, which is where SeekBar places the thumb. In a scrolling container a
 * press starts dragging only after vertical travel beyond the touch slop.
 */
package com.dorvadex.coolshow.dishes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    /**
     * Added to the computed progress only when the touch lies inside the padded track; it defaults
     * to 0.
     */
    float progressOffset;
    /**
     * Only the three-argument constructor sets this. The other constructors leave it at 0, so in a
     * scrolling container any vertical movement starts a drag.
     */
    private int touchSlop;
    private float touchStartY;
    private boolean dragging;
    private boolean inScrollingContainer = false;


    public VerticalSeekBar(android.content.Context context) {
        super(context);
    }

    public VerticalSeekBar(android.content.Context context,
                           android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public VerticalSeekBar(android.content.Context context,
                           android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateProgressFromTouch(MotionEvent event) {
        int height = getHeight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        final int available = height - top - bottom;
        int y = (int) event.getY();
        float progressFloat;
        float scale;

        // A touch below the bottom padding gives 0 and one above the top padding gives max; the
        // offset is dropped at both ends.
        if (y > height - bottom) {
            progressFloat = 0.0f;
            scale = 0.0f;
        } else if (y < top) {
            progressFloat = 1.0f;
            scale = 0.0f;
        } else {
            // Example: height 200 with padding 10 top and bottom gives available 180. A touch at y
            // 100 gives (180 - 100 + 10) / 180 = 0.5, so with max 100 the progress is 50 plus
            // progressOffset, truncated by the cast below.
            progressFloat = (float) (available - y + top) / available;
            scale = progressOffset;
        }

        final int max = getMax();
        float progress = scale + progressFloat * max;

        setProgress((int) progress);
    }

    private void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps a scrolling parent from taking over the gesture while the bar is dragged.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public boolean isInScrollingContainer() {
        return inScrollingContainer;
    }

    void startDrag() {
        dragging = true;
    }

    void stopDrag() {
        dragging = false;
    }


    protected synchronized void onDraw(Canvas c) {
        // Rotating by -90 degrees and translating by -height puts the bar's start at the bottom
        // edge and its end at the top.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }

    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // SeekBar measures with the specs swapped, and the measured size is swapped back so the
        // view lays out tall and narrow.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // 对调过来，即W当成H，而H当成W；
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // SeekBar sizes its track with swapped dimensions to match the rotated drawing.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar does not consume the touch, so it passes on to other views.
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Inside a scrolling container a press only records where it began; dragging waits
                // for ACTION_MOVE.
                if (isInScrollingContainer()) {
                    touchStartY = event.getY();
                    break;
                } else {
                    setPressed(true);
                    invalidate();
                    startDrag();
                    updateProgressFromTouch(event);
                    requestParentNoIntercept();
                }

                // Re-running the size handling repositions the thumb for the progress just set.
                onSizeChanged(getWidth(), getHeight(), 0, 0);

                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    updateProgressFromTouch(event);
                } else {
                    final float depthOffset = event.getY() - touchStartY;
                    // Example: touchSlop 8 and a start at y 100; a move to y 110 travels 10, which
                    // exceeds 8 and starts dragging.
                    if (Math.abs(depthOffset) > touchSlop) {
                        setPressed(true);
                        invalidate();
                        startDrag();
                        updateProgressFromTouch(event);
                        requestParentNoIntercept();
                    }
                }
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateProgressFromTouch(event);
                    stopDrag();
                    setPressed(false);
                } else {
                    // A tap with no drag still jumps the progress to the touch point.
                    startDrag();
                    updateProgressFromTouch(event);
                    stopDrag();
                }

                onSizeChanged(getWidth(), getHeight(), 0, 0);
                invalidate();

                break;
        }
        // Every action is consumed, including ones not handled above.
        return true;
    }

    public void setInScrollingContainer(boolean inScrollingContainer) {
        this.inScrollingContainer = inScrollingContainer;
    }

    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Keeps the thumb in step with progress changes made in code as well as by touch.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }
}
