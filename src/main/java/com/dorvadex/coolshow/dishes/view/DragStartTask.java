/*
 * Runnable that starts a drag only if the grid's canDrag flag is still set: it vibrates for 50 ms,
 * hides dragItemView and calls createDragImage with the grid's dragImage.
 */
package com.dorvadex.coolshow.dishes.view;

import android.view.View;

class DragStartTask implements Runnable {
    final DragGridView grid;

    DragStartTask(DragGridView grid) {
        super();
        this.grid = grid;
    }

    @Override
    public void run() {
        if (this.grid.canDrag) {
            this.grid.vibrator.vibrate(50);
            this.grid.dragItemView.setVisibility(View.INVISIBLE);
            // start dragging from the touch-down point
            this.grid.createDragImage(this.grid.dragImage, this.grid.downX, this.grid.downY);
        }
    }
}
