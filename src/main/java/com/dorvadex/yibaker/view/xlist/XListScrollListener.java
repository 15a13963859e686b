package com.dorvadex.yibaker.view.xlist;

import android.view.View;
import android.widget.AbsListView;

/**
 * A scroll listener of an XListView, with a view hook that its implementers carry.
 */
public interface XListScrollListener extends AbsListView.OnScrollListener {
    void onViewClick(View view);
}
