package com.dorvadex.yibaker.view.swipelist;

/**
 * Told which menu item (index) of which row (position in the adapter) was tapped.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(int position, SwipeMenu menu, int index);
}
