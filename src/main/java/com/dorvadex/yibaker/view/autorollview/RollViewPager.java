/*
 * A ViewPager that advances itself every 4000 ms through an AutoRollTask posted on a Handler it
 * owns. startAutoScroll schedules the task, and the task reschedules itself after each step.
 * stopAutoScroll, and any touch other than up or cancel, remove the task, while up or cancel post
 * it again. The scanScroll flag decides whether the pager may intercept swipe gestures.
 */
package com.dorvadex.yibaker.view.autorollview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 广告栏ViewPager
 */
public class RollViewPager extends ViewPager {

    private AutoRollTask scrollTask;

    private Handler handler = new Handler();

    private boolean scanScroll = true;

    /**
     * Number of data items, set by AutoRollView; one or fewer stops both startAutoScroll and the
     * task.
     */
    int viewCount;

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTask();
    }

    private void initTask() {
        scrollTask = new AutoRollTask(this);
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        if (getAdapter() == null || viewCount <= 1) {
            return;
        }

        // Removing first keeps at most one pending post of the task, however often this is called.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, 4000);
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        handler.removeCallbacks(scrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every action except ACTION_UP and ACTION_CANCEL cancels all pending posts. Those two
        // schedule the next scroll 4000 ms later.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacksAndMessages(null);
                // This post skips the adapter and viewCount check, but the task itself returns
                // early when viewCount is one or less.
                handler.postDelayed(scrollTask, 4000);
                break;

            default:
                handler.removeCallbacksAndMessages(null);
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scanScroll is off, this returns false, so touches on the child pages are never
        // intercepted.
        if (scanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }

    public void setViewsize(int count) {
        this.viewCount = count;
    }
}
