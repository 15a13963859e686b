/*
 * Removes the curve at the captured position from curvePage once the server confirms a deletion
 * started by CurveRecipeListDeleteConfirmListener, then refreshes the adapter and shows a toast. A
 * failed reply changes nothing.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class CurveRecipeDeleteCurveCallback extends ResponseCallback<BaseBean> {

    final CurveRecipeListDeleteConfirmListener parent;
    final int position;
    
    CurveRecipeDeleteCurveCallback(final CurveRecipeListDeleteConfirmListener parent, final int position) {
        this.parent = parent;
        // The position is captured when the request starts, so it indexes the list as it was at
        // confirmation.
        this.position = position;
    }
    
    @Override
    public void onSuccess(final BaseBean data) {
        if (data.isSuccess()) {
            this.parent.activity.curvePage.data.remove(this.position);
            this.parent.activity.curveAdapter.notifyDataSetChanged();
            AppUtils.showToastFromRes(R.string.curve_deleted);
        }
    }
}
