/*
 * Handles a server reply for CurveEditListActivity. When retcode equals ResultCodes.DEFAULT_VALUE,
 * it shows the curve-updated toast and calls saveAndFinish; any other retcode leaves the activity
 * as it is.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;

class CurveEditListDeleteCallback extends ResponseCallback<BaseBean> {

    final CurveEditListActivity activity;
    
    CurveEditListDeleteCallback(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final BaseBean data) {
        if (ResultCodes.DEFAULT_VALUE.equals(data.retcode)) {
            AppUtils.showToastFromRes(R.string.curve_updated);
            this.activity.saveAndFinish();
        }
    }
}
