/*
 * Finds the photo ImageView of one expert item once, at construction, so
 * ExpertListAdapter.onBindHolder can load into it without another lookup.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;

public class ExpertViewHolder extends BaseRecyclerViewHolder {

    public ImageView photoView;
    final ExpertListAdapter adapter;

    public ExpertViewHolder(ExpertListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        photoView = (ImageView) itemView.findViewById(R.id.iv_expert_photo);
    }

}
