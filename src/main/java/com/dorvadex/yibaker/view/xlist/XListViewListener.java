package com.dorvadex.yibaker.view.xlist;

/**
 * The XListView listener under the name some screens use.
 */
public interface XListViewListener extends XListListener {
}
