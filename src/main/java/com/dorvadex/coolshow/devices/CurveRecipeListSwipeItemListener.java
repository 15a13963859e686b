/*
 * Handles swipe-menu buttons in CurveRecipeListActivity and stores the row in editPosition. For
 * listType 2, button 0 opens CurveEditListActivity to modify that curve and button 1 asks to
 * delete it. For other list types, any button asks to delete the downloaded recipe. Delete prompts
 * reuse addDialog, tagged with the row position for CurveRecipeListDeleteConfirmListener.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.yibaker.view.swipelist.OnMenuItemClickListener;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;

class CurveRecipeListSwipeItemListener implements OnMenuItemClickListener {
    final CurveRecipeListActivity activity;
    
    CurveRecipeListSwipeItemListener(final CurveRecipeListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onMenuItemClick(final int position, final SwipeMenu menu, final int index) {
        this.activity.editPosition = position;
        if (this.activity.listType == 2) {
            final CurveBean bean = this.activity.curvePage.data.get(this.activity.editPosition);
            switch (index) {
                case 0: {
                    final Intent intent = new Intent(this.activity, CurveEditListActivity.class);
                    // The editor receives CURVEMODIFY, the deviceId, the CurveBean and
                    // deviceIdType, and its result returns under CURVEMODIFY.
                    intent.putExtra("type", CurveEditListActivity.CURVEMODIFY);
                    intent.putExtra("ID", this.activity.deviceId);
                    intent.putExtra("ObjectData", bean);
                    intent.putExtra("DeviceIDType", this.activity.deviceIdType);
                    this.activity.startActivityForResult(intent, CurveEditListActivity.CURVEMODIFY);
                    break;
                }
                case 1: {
                    // showAddDialog is called only while addDialog is still null, before the
                    // dialog is used.
                    if (this.activity.addDialog == null) {
                        this.activity.showAddDialog();
                    }
                    this.activity.addDialog.setTexts(this.activity.getString(R.string.delete_curve_confirm), null, this.activity.getString(R.string.recipe_dialog_cancel), this.activity.getString(R.string.dialog_confirm));
                    // The position is boxed into the tag; CurveRecipeListDeleteConfirmListener
                    // unboxes it and uses 0 when no tag is set.
                    this.activity.addDialog.setTag(Integer.valueOf(position));
                    this.activity.addDialog.show();
                    break;
                }
            }
            return;
        }
        if (this.activity.addDialog == null) {
            this.activity.showAddDialog();
        }
        this.activity.addDialog.setTexts(this.activity.getString(R.string.delete_recipe_confirm), null, this.activity.getString(R.string.recipe_dialog_cancel), this.activity.getString(R.string.dialog_confirm));
        this.activity.addDialog.setTag(Integer.valueOf(position));
        this.activity.addDialog.show();
    }
}
