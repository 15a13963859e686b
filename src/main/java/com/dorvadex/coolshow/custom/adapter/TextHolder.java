package com.dorvadex.coolshow.custom.adapter;

import android.widget.TextView;

/**
 * Caches the header TextView, which is itself the inflated row.
 */
class TextHolder
{
    final MissionAdapter adapter;
    public TextView textView;

    TextHolder(MissionAdapter adapter)
    {
        this.adapter = adapter;
    }
}
