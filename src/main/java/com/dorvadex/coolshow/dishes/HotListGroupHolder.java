/*
 * View holder stored in a group header's tag, caching the cover image, arrow, title and divider
 * views that getGroupView rebinds on each call.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HotListGroupHolder {
    public ImageView backgroundView;
    public ImageView arrowView;
    public TextView titleView;
    public View dividerView;

    final HotListExpandableAdapter adapter;
    HotListGroupHolder(HotListExpandableAdapter adapter){
        this.adapter =adapter;
    }
}
