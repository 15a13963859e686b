/*
 * Turns off FragmentMain's pull-to-refresh while a finger moves over the carousel, and turns it
 * back on when the gesture ends or is cancelled.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.view.MotionEvent;
import android.view.View;

class SlideTouchListener implements View.OnTouchListener{
	final FragmentMain mainFragment;

	SlideTouchListener(FragmentMain fragment) {
		super();
		mainFragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// 手指滑动，禁用刷新
			mainFragment.refreshLayout.setEnabled(false);
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 手指抬起之后，还原刷新
			mainFragment.refreshLayout.setEnabled(true);
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the carousel still handles its own
		// swipe.
		return false;
	}

}
