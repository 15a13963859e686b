/*
 * Writes the item picked in a list dialog into DiyCreateActivity's duration field, which must be
 * non-empty before the form can move on.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class DiyCreateDescriptionCallback implements ListDialogListener {
    final DiyCreateActivity activity ;

    DiyCreateDescriptionCallback(DiyCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        activity.durationText.setText(item);
    }
}
