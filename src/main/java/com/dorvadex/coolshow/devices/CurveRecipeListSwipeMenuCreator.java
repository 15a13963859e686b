/*
 * Builds each swipe menu for CurveRecipeListActivity. listType 2 rows get an edit item followed by
 * a delete item, and other list types get delete only. Item index 0 therefore means edit or delete
 * depending on listType, matching CurveRecipeListSwipeItemListener.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;
import com.dorvadex.yibaker.view.swipelist.MenuCreator;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuItem;

class CurveRecipeListSwipeMenuCreator implements MenuCreator {
    final CurveRecipeListActivity activity;

    CurveRecipeListSwipeMenuCreator(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(final SwipeMenu menu) {
        if (this.activity.listType == 2) {
            final SwipeMenuItem openItem = new SwipeMenuItem(this.activity);
            openItem.setBackground(R.color.gray_cdcdcd);
            // Each item is a fifth of the list view's current width; for example, 1080 pixels
            // gives 216.
            openItem.setWidth((int)(this.activity.listView.getWidth() * 0.2));
            openItem.setIcon(R.drawable.icon_edit_write);
            menu.addMenuItem(openItem);
        }
        final SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        deleteItem.setBackground(R.color.red_circle);
        deleteItem.setWidth((int)(this.activity.listView.getWidth() * 0.2));
        deleteItem.setIcon(R.drawable.icon_delete_write);
        menu.addMenuItem(deleteItem);
    }
}
