/*
 * Handles the reply to a report submission, passing the loading view to the base callback. A
 * network error shows a generic error toast; a failed reply shows a duplicate-report tip and keeps
 * the screen open; success shows a tip and closes ReportActivity.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

/**
 *
 *
 *Handle report submit result
 */
class ReportSubmitCallback extends ResponseCallback<BaseBean> {
    final ReportActivity activity;
    ReportSubmitCallback(ReportActivity activity,LoadStateView loadingStateView){
        super(loadingStateView);
        this.activity = activity;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.photo_io_error);
    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Every unsuccessful reply is shown as a duplicate report, whatever its retcode.
        if(!bean.isSuccess()){
            AppUtils.showToastFromRes(R.string.recipe_report_duplicate_tip);
        }else{
            AppUtils.showToastFromRes(R.string.recipe_report_success_tip);
            activity.finish();
        }
    }
}
