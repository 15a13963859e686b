/*
 * Background task that deletes the saved draft whose id is held by the activity of the
 * RecipeSaveCallback it was created with.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.database.DatabaseHelper;

class RecipeCacheClearTask implements Runnable {
    final RecipeSaveCallback saveCallback;
    RecipeCacheClearTask(RecipeSaveCallback callback){this.saveCallback = callback;}

    @Override
    public void run() {
        DatabaseHelper.getInstance().deleteDraft(saveCallback.activity.draftDish.id);
    }
}
