package com.dorvadex.yibaker.view.swipelist;

/**
 * The MenuCreator under the name some screens use.
 */
public interface SwipeMenuCreator extends MenuCreator {
}
