/*
 * Maps a position picked in the curve model selector to a screen. Positions 1 and 2 open
 * CurveRecipeListActivity for this device with type 1 or 2, using the same number as request code
 * so onActivityResult can tell the two apart. Position 3 hands off to openCurveEditor, and other
 * positions do nothing.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.coolshow.devices.view.ModelSelectListener;
import com.dorvadex.yibaker.util.LogUtils;

class CurveItemClickListener implements ModelSelectListener {
    final BakeControlActivity activity;

    CurveItemClickListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    public void onModelSelected(int position) {
        LogUtils.debug("BakeControl", "onItemClick:" + position);
        switch(position) {
            case 1:
                Intent recipesIntent = new Intent(activity, CurveRecipeListActivity.class);
                recipesIntent.putExtra("ID", activity.deviceId);
                recipesIntent.putExtra("type", 1);
                activity.startActivityForResult(recipesIntent, 1);
                break;

            case 2:
                Intent curvesIntent = new Intent(activity, CurveRecipeListActivity.class);
                curvesIntent.putExtra("ID", activity.deviceId);
                curvesIntent.putExtra("type", 2);
                activity.startActivityForResult(curvesIntent, 2);
                break;

            case 3:
                // The position is passed through unchanged, so the editor receives 3 here.
                activity.openCurveEditor(position);
                break;

        }
    }
}
