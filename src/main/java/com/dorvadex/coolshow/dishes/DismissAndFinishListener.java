/*
 * On confirm, dismisses the dialog held by the activity, then finishes the activity, which closes
 * the dish details screen.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DismissAndFinishListener extends ConfirmCallback {

    final RecipeDetailsCallback parent;

    DismissAndFinishListener(RecipeDetailsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        parent.activity.alertDialog.dismiss();
        parent.activity.finish();
    }
}
