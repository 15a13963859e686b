/*
 * Measures the gap between the guide dots once they have been laid out, so the indicator knows how
 * far to move.
 */
package com.dorvadex.coolshow.general;

import android.view.ViewTreeObserver;

class PageSpacingListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final GuideActivity activity;

	PageSpacingListener(GuideActivity guideActivity) {
		this.activity = guideActivity;
	}

	@Override
	public void onGlobalLayout() {
		// Removed first so the measurement runs only once; reading child 1 needs at least two
		// dots.
		activity.dotsContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		activity.dotSpacing = activity.dotsContainer.getChildAt(1).getLeft() - activity.dotsContainer.getChildAt(0).getLeft();
	}
}
