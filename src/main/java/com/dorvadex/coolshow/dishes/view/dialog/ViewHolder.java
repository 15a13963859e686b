/*
 * Holds the four views of one option row so OptionAdapter can rebind a recycled row without
 * calling findViewById again. It also keeps the owning SelectionDialog.
 */
package com.dorvadex.coolshow.dishes.view.dialog;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
    LinearLayout container;
    TextView label;
    final SelectionDialog dialog;
    ImageView checkIcon;
    TextView valueView;

    ViewHolder(SelectionDialog selectionDialog) {
        super();
        this.dialog = selectionDialog;
    }
}
