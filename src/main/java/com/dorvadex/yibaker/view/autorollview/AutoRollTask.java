/*
 * Advances a RollViewPager by one page per run and schedules the next run through startAutoScroll,
 * leaving pagers with at most one view alone.
 */
package com.dorvadex.yibaker.view.autorollview;

/**
 * 自动滚动ViewPager Task
 */
class AutoRollTask implements Runnable {
    final RollViewPager pager;

    AutoRollTask(RollViewPager pager) {
        this.pager = pager;
    }

    public synchronized void run() {
        if (pager.viewCount <= 1) {
            return;
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        pager.startAutoScroll();
    }
}
