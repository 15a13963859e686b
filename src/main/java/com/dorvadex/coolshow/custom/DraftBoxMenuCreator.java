/*
 * Builds the swipe menu for each draft row: a single delete item with a golden background and a
 * delete icon.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;
import com.dorvadex.yibaker.view.swipelist.MenuCreator;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuItem;

class DraftBoxMenuCreator implements MenuCreator {
    final DraftBoxActivity activity;

    DraftBoxMenuCreator(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void create(SwipeMenu swipeMenu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        deleteItem.setBackground(R.color.coolshow_golden);
        // The width is 23% of the list's width, truncated. For a 1080-pixel list that is 248
        // pixels.
        deleteItem.setWidth((int) (this.activity.swipeListView.getWidth() * 0.23));
        deleteItem.setIcon(R.drawable.ic_del);
        swipeMenu.addMenuItem(deleteItem);
    }
}
