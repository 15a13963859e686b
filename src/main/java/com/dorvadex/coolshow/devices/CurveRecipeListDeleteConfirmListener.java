/*
 * Runs the delete after the user confirms addDialog in CurveRecipeListActivity. The row index
 * comes from the dialog's tag, set by CurveRecipeListSwipeItemListener. listType 2 deletes a curve
 * through DeviceApi, and any other listType deletes a downloaded recipe for the current user.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.devices.bake.DeviceApi;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ConfirmCallback;

class CurveRecipeListDeleteConfirmListener extends ConfirmCallback {
    final CurveRecipeListActivity activity;

    CurveRecipeListDeleteConfirmListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A null tag falls back to index 0, so the first row becomes the target.
        final int postion = (Integer) (this.activity.addDialog.getTag() == null ? Integer.valueOf(0) : this.activity.addDialog.getTag());
    	
        if (this.activity.listType == 2) {
            final CurveBean curveBean = this.activity.curvePage.data.get(postion);
            DeviceApi.getInstance().deleteCurve(new CurveRecipeDeleteCurveCallback(this, postion), curveBean, "deleteCurve");
        }
        else {
            final CollectAndDownloadInfo download = this.activity.collectPage.data.get(postion);
            DeviceApi.getInstance().deleteRecipe(new CurveRecipeDeleteDownloadCallback(this, postion), BaseApplication.currentUser.yb_user_id, download.recipebrief.recipe_id.longValue(), "deleteDownloadRecipe");
        }
    }
}
