/*
 * Shows the shared confirm dialog with the failure message once BakeRecipeTask gives up or throws.
 * The dialog is tagged Sure, so DialogActionHandler only dismisses it on confirm.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;

class RecipeErrorDialogTask implements Runnable {
    final BakeRecipeTask recipeTask;

    RecipeErrorDialogTask(BakeRecipeTask recipeTask) {
        this.recipeTask = recipeTask;
    }

    @Override
    public void run() {
        this.recipeTask.activity.confirmDialog.setTexts(null, this.recipeTask.activity.getString(R.string.tip_failed_for_snr_code), null, this.recipeTask.activity.getString(R.string.iknow));
        this.recipeTask.activity.confirmDialog.setTag("Sure");
        // The dialog and the idle status are shown only while the activity is not finishing.
        if(this.recipeTask.activity != null && !this.recipeTask.activity.isFinishing()) {
            this.recipeTask.activity.confirmDialog.show();
            this.recipeTask.activity.showStatus(AppUtils.getStringRes(R.string.no_work));
        }

    }
}
