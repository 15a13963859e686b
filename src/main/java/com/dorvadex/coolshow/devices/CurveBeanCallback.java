/*
 * Receives a curve definition from a network request. On success it stores the curve in the
 * activity's curveBean, switches the screen to panel 2 and hands the curve to curvePresenter.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.devices.bean.CurveBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class CurveBeanCallback extends ResponseCallback<DataBean<CurveBean>> {
    final BakeControlActivity activity;

    CurveBeanCallback(BakeControlActivity activity) {
        this.activity = activity;
    }

    public void handleCurveBean(DataBean<CurveBean> bean) {
        // An unsuccessful response changes neither the stored curve nor the panel.
        if(bean.isSuccess()) {
            activity.curveBean = bean.data;
            activity.showPanel(2);
            activity.curvePresenter.setCurve(bean.data);
        }

    }

    @Override
    public void onSuccess(DataBean<CurveBean> bean) {
        this.handleCurveBean(bean);
    }
}
