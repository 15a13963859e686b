package com.dorvadex.coolshow.devices;

import android.content.Intent;

import com.dorvadex.coolshow.devices.view.ModelSelectListener;
import com.dorvadex.yibaker.util.LogUtils;

class CurveItemClickListener implements ModelSelectListener {
    final BakeControlActivity activity;

    CurveItemClickListener(BakeControlActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions 1 and 2 open the list with "type" equal to the request code, so results can be
     * told apart by request code. Position 3 opens the editor, and any other position does
     * nothing.
     */
    public void onModelSelected(int position) {
        LogUtils.debug("BakeControl",(new StringBuilder()).append("onItemClick:").append(position).toString());
        switch(position) {
            case 1:
                Intent intent = new Intent(activity, CurveRecipeListActivity.class);
                intent.putExtra("ID", activity.deviceId);
                intent.putExtra("type", 1);
                activity.startActivityForResult(intent, 1);
                break;

            case 2:
                Intent intent1 = new Intent(activity, CurveRecipeListActivity.class);
                intent1.putExtra("ID", activity.deviceId);
                intent1.putExtra("type", 2);
                activity.startActivityForResult(intent1, 2);
                break;

            case 3:
                activity.openCurveEditor(position);
                break;

        }
    }
}
