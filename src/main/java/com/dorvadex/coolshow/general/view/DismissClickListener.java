/*
 * Dismisses the given DropdownMenuPopup on click; the popup sets it on its content view.
 */
package com.dorvadex.coolshow.general.view;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final DropdownMenuPopup widget;

    DismissClickListener(DropdownMenuPopup widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        widget.dismiss();
    }

}
