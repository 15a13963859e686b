package com.dorvadex.coolshow.devices;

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
        // Curve lists (type 2) get an extra item first, so their delete item sits at index 1. In
        // other lists, delete is index 0.
        if (this.activity.listType == 2) {
            final SwipeMenuItem openItem = new SwipeMenuItem(this.activity);
            openItem.setBackground(2131361848);
            // Each item is 20% of the list width, so 1080 px gives 216 px.
            openItem.setWidth((int)(this.activity.listView.getWidth() * 0.2));
            openItem.setIcon(2130837985);
            menu.addMenuItem(openItem);
        }
        final SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity);
        deleteItem.setBackground(2131361886);
        deleteItem.setWidth((int)(this.activity.listView.getWidth() * 0.2));
        deleteItem.setIcon(2130837984);
        menu.addMenuItem(deleteItem);
    }
}
