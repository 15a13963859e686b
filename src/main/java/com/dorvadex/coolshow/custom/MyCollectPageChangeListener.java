/*
 * Keeps the two collection tabs in step with the pager: page 0 selects the all tab and page 1
 * selects the topic tab.
 */
package com.dorvadex.coolshow.custom;

import android.support.v4.view.ViewPager;

class MyCollectPageChangeListener implements ViewPager.OnPageChangeListener{

    final MyCollectActivity activity;

    MyCollectPageChangeListener(MyCollectActivity activity){
        this.activity=activity;
    }

    @Override
    public void onPageScrollStateChanged(int state){}

    @Override
    public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels){}

    @Override
    public void onPageSelected(int position){
        // selectTab takes the tab to select, then the other tab, then their indicators in the same
        // order. Any page index above 1 changes nothing.
        if(position==0){
        	activity.selectTab(activity.allTab,activity.topicTab,activity.allIndicator,activity.topicIndicator);
        }else if(position==1){
        	activity.selectTab(activity.topicTab,activity.allTab,activity.topicIndicator,activity.allIndicator);
        }
    }
}
