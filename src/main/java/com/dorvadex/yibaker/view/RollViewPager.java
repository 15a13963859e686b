/*
 * A ViewPager that moves to the next page every 4000 ms through a Handler and a RollTask, and
 * pauses while the user touches it. The page count is set with setViewsize; startAutoRoll
 * schedules a roll only when an adapter is set and there are at least two pages.
 */
package com.dorvadex.yibaker.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RollViewPager extends ViewPager {
    /**
     * 滚动的图片幅数
     */
    int pageCount;
    /**
     * 滚动任务
     */
    private RollTask rollTask = new RollTask(this);

    /**
     * 滚动的handler,send和post都是发送到消息队里中
     */
    private Handler handler = new Handler();


    /**
     * 开始滚动
     */
    public void startAutoRoll() {
        if (getAdapter() != null && pageCount>1) {
            // Removing the pending task before posting keeps at most one roll queued, however
            // often this is called.
            handler.removeCallbacks(rollTask);
            handler.postDelayed(rollTask, 4000);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Lifting the finger restarts the full 4000 ms wait; RollTask checks the page
                // count again itself.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(rollTask, 4000);
                break;

            default:
                // Any other event clears all pending rolls, so the pager stays still while it is
                // being touched.
                handler.removeCallbacksAndMessages(null);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setViewsize(int views) {

        // Read by startAutoRoll and by RollTask; set it before starting, or no roll is ever
        // scheduled.
        this.pageCount = views;
    }

    protected RollViewPager() {
        super(null);
    }

    public RollViewPager(Context context) {
        super(context);
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


}
