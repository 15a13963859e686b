/*
 * Serves the collection pages straight from activity.fragments, so the pager shows one page per
 * fragment, in the list's order. getItem indexes the list directly and relies on positions staying
 * below getCount.
 */
package com.dorvadex.coolshow.custom;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MyCollectPagerAdapter extends FragmentPagerAdapter{

    final MyCollectActivity activity;

    public MyCollectPagerAdapter(MyCollectActivity activity,FragmentManager fm){
        super(fm);
        this.activity=activity;
    }
    @Override
    public Fragment getItem(int position){
        return activity.fragments.get(position);
    }
    @Override
    public int getCount(){
        return activity.fragments.size();
    }
}
