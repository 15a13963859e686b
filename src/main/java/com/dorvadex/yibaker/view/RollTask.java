/*
 * Posted on RollViewPager's Handler; while there is more than one page, each run moves forward one
 * page and schedules itself again.
 */
package com.dorvadex.yibaker.view;

/**
 * 滚动任务:切换到下一页并继续滚动
 */
class RollTask implements Runnable {
    RollViewPager pager;

    RollTask(RollViewPager pager) {
        this.pager = pager;
    }

    @Override
    public synchronized void run() {
        if(pager.pageCount>1){
            pager.setCurrentItem(pager.getCurrentItem() + 1);
            pager.startAutoRoll();
        }
    }
}
