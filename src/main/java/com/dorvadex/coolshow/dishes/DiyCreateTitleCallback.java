/*
 * Writes the item picked in a list dialog into DiyCreateActivity's degree field, one of the fields
 * checked before the step screen opens.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.dialog.ListDialogListener;

class DiyCreateTitleCallback implements ListDialogListener {
    final DiyCreateActivity activity;
    DiyCreateTitleCallback(DiyCreateActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(String item) {
        activity.degreeText.setText(item);
    }
}
