/*
 * One-shot pre-draw listener that runs the grid's reorder animation from dragPosition to
 * targetPosition just before the next frame, then stores targetPosition as the new dragPosition.
 */
package com.dorvadex.coolshow.dishes.view;

import android.view.ViewTreeObserver;

class PreDrawPositionListener implements ViewTreeObserver.OnPreDrawListener {

    final DragGridView grid;
    final ViewTreeObserver observer;
    final int targetPosition;

    PreDrawPositionListener(DragGridView dragGridView, ViewTreeObserver viewTreeObserver, int targetPosition) {
        this.grid = dragGridView;
        this.observer = viewTreeObserver;
        this.targetPosition = targetPosition;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removed first so the animation starts on the first pre-draw pass only, not on every
        // frame.
        this.observer.removeOnPreDrawListener(this);
        this.grid.animateReorder(this.grid.dragPosition, this.targetPosition);
        // Must follow animateReorder, which reads the old dragPosition as its start.
        this.grid.dragPosition = this.targetPosition;
        return true;
    }
}
