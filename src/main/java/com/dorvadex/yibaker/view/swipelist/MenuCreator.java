package com.dorvadex.yibaker.view.swipelist;

/**
 * Fills the swipe menu of a row of a SwipeMenuListView; implementers override create or createMenu.
 */
public interface MenuCreator {
    default void create(SwipeMenu menu) {
        createMenu(menu);
    }

    default void createMenu(SwipeMenu menu) {
    }
}
