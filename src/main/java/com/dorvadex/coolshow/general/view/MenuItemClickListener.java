/*
 * Forwards a tap on an ArcMenu item to the menu's current listener, with the item view and its
 * 1-based position; a null listener drops the tap.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;

class MenuItemClickListener implements View.OnClickListener {

    final ArcMenu arcMenu;

    final View view;

    final int position;

    MenuItemClickListener(ArcMenu arcMenu, View childView, int position) {
        this.arcMenu = arcMenu;
        view = childView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if ( arcMenu.menuItemClickListener != null ){
            arcMenu.menuItemClickListener.onMenuItemClick(view,position);
        }
    }
}
