/*
 * Turns the swipe refresh off while a finger moves over the banner and on again when the gesture
 * ends or is cancelled.
 */
package com.dorvadex.coolshow.community.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Community -> RefreshListener
 */
class RefreshTouchListener implements View.OnTouchListener
    {

    final CommunityFragment fragment;

    RefreshTouchListener(CommunityFragment fragment)
        {
        this.fragment = fragment;
        }

    @Override
    public boolean onTouch(View v, MotionEvent event)
        {
        switch (event.getAction())
            {
                case MotionEvent.ACTION_MOVE:
                    // 手指移动时，禁止下拉刷新
                    fragment.refreshLayout.setEnabled(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 手指移开，启动下拉刷新
                    fragment.refreshLayout.setEnabled(true);
                    break;
            }

        // Returning false leaves the event unconsumed, so the banner still receives it for its own
        // swiping and clicks.
        return false;
        }
    }
