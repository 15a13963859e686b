/*
 * Caches the icon view of the mission list's first row, kept as its tag.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.widget.ImageView;

class IconHolder
{
    final MissionAdapter adapter;

    public ImageView icon;

    IconHolder(MissionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
