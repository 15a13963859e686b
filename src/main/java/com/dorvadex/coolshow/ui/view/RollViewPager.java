package com.dorvadex.coolshow.ui.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的ViewPager，触摸时暂停，抬起后继续
 */
public class RollViewPager extends ViewPager {
    private Handler handler = new Handler();
    private AutoRoll rollrun;
    private Context context;
    private int viewsize;
    private boolean rolling;

    public RollViewPager(Context context,int viewsize) {
        super(context);
        this.context = context;
        this.viewsize = viewsize;
        init();
    }

    public RollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        rollrun = new AutoRoll();
    }

    public void setViewsize(int viewsize) {
        this.viewsize = viewsize;
    }

    /**
     * Posts one advance 4000 ms ahead. AutoRoll calls this again, so paging repeats every 4 s
     * until removed. Without an adapter nothing is scheduled.
     */
    public void startRoll() {
        if (getAdapter() != null) {
            rolling = true;
            handler.postDelayed(rollrun, 4000L);
        }
    }

    /**
     * pauseRoll just drops the pending advance; stopRoll also keeps a touch from restarting it.
     */
    public void pauseRoll() {
        handler.removeCallbacks(rollrun);
    }

    public void stopRoll() {
        rolling = false;
        handler.removeCallbacks(rollrun);
    }

    class AutoRoll implements Runnable {

        @Override
        synchronized public void run() {
            RollViewPager.this.setCurrentItem(RollViewPager.this.getCurrentItem() + 1);
            startRoll();
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any action other than UP or CANCEL cancels the pending advance. UP and CANCEL schedule
        // the next one 4 s later if rolling was started, so rolling resumes after the gesture ends.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(rollrun);
                if (rolling) {
                    startRoll();
                }
                break;
            default:
                handler.removeCallbacks(rollrun);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
