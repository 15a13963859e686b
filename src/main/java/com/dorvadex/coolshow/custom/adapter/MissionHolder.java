package com.dorvadex.coolshow.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, status icon, amount and divider views of a mission row, stored as its tag.
 */
class MissionHolder
{
    final MissionAdapter adapter;
    public View bottomDivider;
    public ImageView icon;
    public TextView titleView;
    public TextView amountView;
    public View topDivider;

    MissionHolder(MissionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
