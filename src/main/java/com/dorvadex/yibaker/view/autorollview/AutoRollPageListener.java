/*
 * Keeps the dot indicators of an AutoRollView in step with its pager: when a page is selected, the
 * dot for that page's data item gets the filled white background and every other dot gets the
 * transparent one.
 */
package com.dorvadex.yibaker.view.autorollview;

import android.support.v4.view.ViewPager;

import com.dorvadex.coolshow.R;

class AutoRollPageListener implements ViewPager.OnPageChangeListener {
    final AutoRollView owner;

    AutoRollPageListener(AutoRollView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Maps the virtual page to a data index; with 3 items, page 601 gives dot 1.
        int selectItem = position % owner.adapter.getDataSize();
        for (int i = 0; i < owner.indicators.size(); i++) {
            if (i == selectItem) {
                owner.indicators.get(i).setBackgroundResource(R.drawable.circle_white_with_stroke);
            } else {
                owner.indicators.get(i).setBackgroundResource(R.drawable.circle_transparent_with_stroke);
            }
        }
    }

}
