/*
 * Handles a row tap in a DropdownMenuPopup: it dismisses the popup first, then passes the matching
 * item and its 0-based position to the listener, if one is set.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

    final DropdownMenuPopup popwindow;

    PopupItemClickListener(DropdownMenuPopup popwindow) {
        this.popwindow = popwindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        popwindow.dismiss();
        if (popwindow.listener != null) {
            popwindow.listener.onPopupItemSelected(popwindow.items.get(position), position);
        }
    }

}
