package com.dorvadex.yibaker.view.swipelist;

/**
 * Fills the swipe menu of a row of a SwipeMenuListView.
 */
public interface MenuCreator {
    void create(SwipeMenu menu);
}
