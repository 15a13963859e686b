/*
 * Looks up the icon and title views of one recipe channel item once, when the holder is built, so
 * onBindHolder can set them without searching the layout again.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;

public class RecipeChannelViewHolder extends BaseRecyclerViewHolder {
    public TextView titleView;
    public ImageView iconView;
    final RecipeChannelAdapter adapter;
    public RecipeChannelViewHolder(RecipeChannelAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        iconView = (ImageView)view.findViewById(R.id.iv_groupbg);
        titleView = (TextView)view.findViewById(R.id.iv_groupname);
    }
}
