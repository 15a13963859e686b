package com.dorvadex.coolshow.dishes.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorvadex.coolshow.dishes.adapter.DiyStepAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView whose items are reordered by drag. While dragging is allowed (setIsDrag), a long press
 * on an item lifts its image, the item follows the finger, the others move aside and the adapter's
 * list takes the new order; near the top or bottom border the grid scrolls.
 */
public class DragGridView extends GridView {

    /** How long a press lasts before the drag starts. */
    private static final long DRAG_DELAY = 500;

    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable scrollRunnable = new AutoScrollTask(this);
    private final Runnable dragStartRunnable = new DragStartTask(this);
    Vibrator vibrator;

    /** Dragging is allowed (the sort mode of the screen). */
    boolean canDrag;
    /** The drag has started and the image follows the finger. */
    private boolean dragging;
    boolean animationFinished = true;

    int downX, downY;
    int moveX, moveY;
    int dragPosition = AdapterView.INVALID_POSITION;
    View dragItemView;
    Bitmap dragImage;
    /** Where the touch sits inside the dragged item. */
    private int offsetX, offsetY;
    /** Above upScrollBorder the grid scrolls up, below downScrollBorder it scrolls down. */
    int upScrollBorder, downScrollBorder;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setIsDrag(boolean isDrag) {
        this.canDrag = isDrag;
        if (!isDrag) stopDrag();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                moveX = downX;
                moveY = downY;
                dragPosition = pointToPosition(downX, downY);
                if (canDrag && dragPosition != AdapterView.INVALID_POSITION) {
                    dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                    offsetX = downX - dragItemView.getLeft();
                    offsetY = downY - dragItemView.getTop();
                    upScrollBorder = getHeight() / 5;
                    downScrollBorder = getHeight() * 4 / 5;
                    dragImage = snapshot(dragItemView);
                    handler.postDelayed(dragStartRunnable, DRAG_DELAY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                // Leaving the pressed item before the drag starts cancels it.
                if (!dragging && dragItemView != null && !isTouchInItem(dragItemView, moveX, moveY)) {
                    handler.removeCallbacks(dragStartRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(dragStartRunnable);
                handler.removeCallbacks(scrollRunnable);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getX();
                moveY = (int) ev.getY();
                invalidate();
                swapTo(moveX, moveY);
                handler.post(scrollRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    /** Starts the drag with the item's image at the given point. */
    void createDragImage(Bitmap image, int x, int y) {
        dragImage = image;
        moveX = x;
        moveY = y;
        dragging = true;
        adapter().setSelectedPosition(dragPosition);
        invalidate();
    }

    /** Moves the dragged item to the position under the point, once the last move has ended. */
    private void swapTo(int x, int y) {
        int target = pointToPosition(x, y);
        if (target == AdapterView.INVALID_POSITION || target == dragPosition || !animationFinished) return;
        DiyStepAdapter adapter = adapter();
        adapter.moveStep(dragPosition, target);
        adapter.setSelectedPosition(target);
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new PreDrawPositionListener(this, observer, target));
    }

    /** Slides the items between the two positions from their old places to their new ones. */
    void animateReorder(int oldPosition, int newPosition) {
        boolean forward = newPosition > oldPosition;
        List<Animator> animators = new ArrayList<Animator>();
        int columns = Math.max(1, getNumColumns());
        for (int pos = Math.min(oldPosition, newPosition); pos <= Math.max(oldPosition, newPosition); pos++) {
            if (pos == newPosition) continue;
            View view = getChildAt(pos - getFirstVisiblePosition());
            if (view == null) continue;
            // The item now at pos came from the next cell (forward) or the previous one.
            int from = forward ? pos + 1 : pos - 1;
            float dx = (from % columns - pos % columns) * view.getWidth();
            float dy = (from / columns - pos / columns) * view.getHeight();
            animators.add(ObjectAnimator.ofFloat(view, "translationX", dx, 0f));
            animators.add(ObjectAnimator.ofFloat(view, "translationY", dy, 0f));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.setDuration(300);
        set.addListener(new AnimationFlagListener(this));
        set.start();
    }

    private void stopDrag() {
        handler.removeCallbacks(dragStartRunnable);
        handler.removeCallbacks(scrollRunnable);
        if (dragging) {
            dragging = false;
            if (dragItemView != null) dragItemView.setVisibility(View.VISIBLE);
            adapter().setSelectedPosition(-1);
        }
        dragImage = null;
        dragItemView = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragging && dragImage != null) {
            canvas.drawBitmap(dragImage, moveX - offsetX, moveY - offsetY, null);
        }
    }

    private DiyStepAdapter adapter() {
        return (DiyStepAdapter) getAdapter();
    }

    private static boolean isTouchInItem(View item, int x, int y) {
        return x >= item.getLeft() && x <= item.getRight() && y >= item.getTop() && y <= item.getBottom();
    }

    private static Bitmap snapshot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
