/*
 * Runnable that auto-scrolls the DragGridView during a drag. Each run scrolls 20 pixels down or up
 * depending on where moveY lies against the grid's scroll borders, and while it stays past a
 * border it reposts the grid's scrollRunnable through the handler every 25 ms.
 */
package com.dorvadex.coolshow.dishes.view;

class AutoScrollTask implements Runnable {
    final DragGridView grid;

    AutoScrollTask(DragGridView grid) {
        super();
        this.grid = grid;
    }

    @Override
    public void run() {
        // Reaching the first or last item cancels pending posts, but the checks below can post
        // again while moveY is still past a border.
        if (this.grid.getFirstVisiblePosition() == 0 || this.grid.getLastVisiblePosition() == this.grid.getCount() - 1) {
            this.grid.handler.removeCallbacks(this.grid.scrollRunnable);
        }
        // keep scrolling while the dragged item is beyond the top or bottom border
        int speed;
        if (this.grid.moveY > this.grid.downScrollBorder) {
            speed = 20;
            this.grid.handler.postDelayed(this.grid.scrollRunnable, 25);
        } else if (this.grid.moveY < this.grid.upScrollBorder) {
            speed = -20;
            this.grid.handler.postDelayed(this.grid.scrollRunnable, 25);
        } else {
            speed = 0;
            this.grid.handler.removeCallbacks(this.grid.scrollRunnable);
        }
        this.grid.smoothScrollBy(speed, 10);
    }
}
