/*
 * View holder stored in a child row's tag, caching the row's grid so a recycled row is rebound
 * without another lookup.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.MyGridView;

class HotListChildHolder{
    public MyGridView gridView ;

    final HotListExpandableAdapter adapter;
    HotListChildHolder(HotListExpandableAdapter adapter){
        this.adapter = adapter;
    }
}
