/*
 * Feeds message items to SelectionItem rows, with a mode that the rows read to choose their
 * styling.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.BaseListAdapter;

import java.util.HashMap;
import java.util.List;

public class SelectionAdapter extends BaseListAdapter<SnsMsgBean>
{

    /**
     * Static, so each new adapter replaces the map that every other instance sees.
     */
    public static HashMap<Integer, Boolean> checkedStates;

    int mode;

    public SelectionAdapter(Context context, List<SnsMsgBean> list, int mode)
    {
        super(context, list);
        checkedStates = new HashMap<>();
        this.mode = mode;

    }

    @Override
    protected BaseHolder<SnsMsgBean> createViewHolder(int type)
    {
        return new SelectionItem(this);
    }

}
