/*
 * Updates a page counter as the ViewPager of SlidePageActivity changes pages; the scroll callbacks
 * do nothing and only a page selection rewrites the text.
 */
package com.dorvadex.coolshow.dishes;

import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

class SlidePageChangeListener implements ViewPager.OnPageChangeListener {
    final SlidePageActivity activity;
    /**
     * TextView showing the current/total counter, passed in by the caller rather than looked up
     * here.
     */
    final TextView pageIndexView;
    SlidePageChangeListener(SlidePageActivity activity,TextView pageIndexView){
        this.activity = activity;
        this.pageIndexView = pageIndexView;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page indices start at 0, so the counter shows position+1. For example, page 0 of 5 reads 1/5,
     * highlighted by colorizeCounter.
     */
    @Override
    public void onPageSelected(int position) {
        String indexString = (position + 1)+"/"+activity.pageCount;
        // pageCount is read on every selection, so it must be set before the user swipes.
        SpannableStringBuilder highlightSb = activity.colorizeCounter(indexString);
        pageIndexView.setText(highlightSb);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
