package com.dorvadex.yibaker.view.xlist;

/**
 * Told by an XListView when the user pulls to refresh and when more rows are wanted.
 */
public interface XListListener {
    void onRefresh();

    void onLoadMore();
}
