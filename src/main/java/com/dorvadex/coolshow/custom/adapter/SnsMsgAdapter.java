/*
 * Feeds message items to SnsMsgItem rows and holds an optional click callback that the rows call
 * when a reply button is tapped.
 */
package com.dorvadex.coolshow.custom.adapter;

import android.content.Context;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.base.BaseHolder;
import com.dorvadex.yibaker.base.BaseListAdapter;
import com.dorvadex.yibaker.helper.BaseClickCallback;

import java.util.List;

public class SnsMsgAdapter extends BaseListAdapter<SnsMsgBean>
{

    /**
     * Stays null until setListener is called; rows skip the callback while it is null.
     */
    BaseClickCallback listener;

    public SnsMsgAdapter(Context context, List<SnsMsgBean> list)
    {
        super(context, list);
    }

    @Override
    protected BaseHolder<SnsMsgBean> createViewHolder(int type)
    {
        return new SnsMsgItem(this);
    }

    public void setListener(BaseClickCallback listener){
        this.listener = listener;
    }
}
