package com.dorvadex.yibaker.view.swipelist;

/**
 * The OnMenuItemClickListener under the name some screens use.
 */
public interface SwipeMenuItemClickListener extends OnMenuItemClickListener {
}
