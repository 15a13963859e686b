/*
 * Adapter over CurveContent rows that creates a CurveViewHolder for each row and holds the
 * showFooter flag and Resources those holders read.
 */
package com.dorvadex.coolshow.devices.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.DefaultAdapter;

import java.util.List;

public class CurveAdapter extends DefaultAdapter<CurveContent>{
    /**
     * Holders read this once, in createView, so changing it later does not restyle rows that
     * already exist.
     */
    boolean showFooter;
    Resources resources;
    public CurveAdapter(Context context, List<CurveContent> list) {
        super(context, list);
        resources = context.getResources();
        // The two-argument constructor shows the footer by default.
        showFooter = true;
    }

    public CurveAdapter(Context context, List<CurveContent> list,boolean showFooter) {
        super(context, list);
        resources = context.getResources();
        this.showFooter = showFooter;
    }

    @Override
    protected BaseHolder createViewHolder(int position) {
        return createHolder(position);
    }

    protected CurveViewHolder createHolder(int position) {
        return new CurveViewHolder(this);
    }
}
