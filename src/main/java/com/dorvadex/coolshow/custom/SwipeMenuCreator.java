/*
 * Builds the swipe menu for each message row, with a single delete item.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.swipelist.MenuCreator;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;
import com.dorvadex.yibaker.view.swipelist.SwipeMenuItem;

class SwipeMenuCreator implements MenuCreator {
    final MsgInfoActivity activity;

    SwipeMenuCreator(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Red background, delete icon and a width of 23% of the list's current width; 1080 px
        // gives 248 after the int cast truncates 248.4.
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        // 背景
        deleteItem.setBackground(R.color.red_circle);
        // Width
        deleteItem.setWidth((int) (activity.listView.getWidth() * 0.23));
        // 图片
        deleteItem.setIcon(R.drawable.icon_delete_write);
        // Add to menu
        menu.addMenuItem(deleteItem);
    }
}
