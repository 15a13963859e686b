/*
 * Handles the server reply to creating a curve for CurveEditListActivity. onSuccess delegates to
 * handleCreateResult. On the default result code, that method copies the new curve_id into the
 * activity's curveBean, stamps create_time with the current time in milliseconds and calls
 * saveAndFinish.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;

class CurveEditListCreateCallback extends ResponseCallback<DataBean<CurveBean>> {

    final CurveEditListActivity activity;
    
    CurveEditListCreateCallback(final CurveEditListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(final DataBean<CurveBean> data) {
        this.handleCreateResult(data);
    }
    
    public void handleCreateResult(final DataBean<CurveBean> data) {
        // Any other retcode does nothing here, leaving the activity open and curveBean unchanged.
        if (ResultCodes.DEFAULT_VALUE.equals(data.retcode)) {
            AppUtils.showToastFromRes(R.string.curve_created);
            this.activity.curveBean.curve_id = data.data.curve_id;
            this.activity.curveBean.create_time = System.currentTimeMillis();
            this.activity.saveAndFinish();
        }
    }
}
