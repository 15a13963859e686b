package com.dorvadex.coolshow.custom;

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
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        // 背景
        deleteItem.setBackground(2131361886);
        // Width
        deleteItem.setWidth((int) (activity.listView.getWidth() * 0.23));
        // 图片
        deleteItem.setIcon(2130837984);
        // Add to menu
        menu.addMenuItem(deleteItem);
    }
}
