package com.dorvadex.coolshow.custom.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, status icon, amount and divider views of a mission row, stored as its tag,
 * and the title colours and icon the row's layout gives an open mission.
 */
class MissionHolder
{
    final MissionAdapter adapter;
    public View bottomDivider;
    public ImageView icon;
    public TextView titleView;
    public TextView amountView;
    public View topDivider;
    public ColorStateList titleColors;
    public Drawable iconDrawable;

    MissionHolder(MissionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
