/*
 * Holds a row's swipe-menu items in insertion order, which is their menu index.
 */
package com.dorvadex.yibaker.view.swipelist;

import java.util.ArrayList;
import java.util.List;

/**
 * The items that a row reveals when swiped left.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // The live list itself, so changes made through it show in the menu.
        return items;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return items.get(index);
    }
}
