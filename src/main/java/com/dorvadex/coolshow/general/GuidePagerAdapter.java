/*
 * Supplies the guide's prebuilt page views to the pager, adding a page to the container when it is
 * needed and removing it when it scrolls away.
 */
package com.dorvadex.coolshow.general;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity guideActivity) {
		this.activity = guideActivity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removal matters because the same view is added again later, and a view that still has a
		// parent cannot be added.
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView pageView = activity.pageViews.get(position);
		container.addView(pageView);
		return pageView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
