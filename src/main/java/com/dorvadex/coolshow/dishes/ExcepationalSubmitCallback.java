/*
 * Handles the reply to a reward submission. Whether a reply arrives or the network fails, the
 * reward dialog is dismissed first and a toast then reports the outcome. Only a successful reply
 * finishes ExcepationalActivity.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

/**
 * 提交打赏的回调
 */
class ExcepationalSubmitCallback extends ResponseCallback<DataBean> {
    final ExcepationalActivity activity;

    ExcepationalSubmitCallback(ExcepationalActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void onSuccess(DataBean result) {
        handleResult(result);
    }

    @Override
    public void onError(Request request, Exception e) {
        // A network failure gets the generic system toast after the base class has handled the
        // error.
        super.onError(request, e);
        activity. rewardDialog .dismiss();
        AppUtils.showToastFromRes(R.string.system_tip_failed);
    }

    public void handleResult(DataBean dataBean){
        activity. rewardDialog.dismiss();

        if(dataBean.isSuccess()){
            AppUtils.showToastFromRes(R.string.exceptional_tip_success);
            activity. finish();
        }else if(dataBean.retcode.intValue()==8045){
            AppUtils.showToastFromRes(R.string.exceptional_tip_target);
        }else if(dataBean.retcode.intValue()==8046){
            AppUtils.showToastFromRes(R.string.exceptional_tip_exceed);
        }else if(dataBean.retcode.intValue()==8031){
            AppUtils.showToastFromRes(R.string.exceptional_tip_balance);
        }else{
            AppUtils.showToastFromRes(R.string.exceptional_tip_fail);
        }
    }
}
