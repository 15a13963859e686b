/*
 * Closes out the step screen once a work submission has been answered, dismissing the loading
 * dialog first in every path. On success it shows a toast, using the first extra's earn_count and
 * mission name when extra is present. It then flips the edited flag, stamps the work with the
 * returned id and local time, and posts it on EventBus. Finally it returns the work to the caller
 * with result code 100 and finishes. A failed result leaves the screen open with an error toast.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.custom.data.FlaggedWork;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

/**
 * @Description: 作品提交回调
 * @FileName: com.dorvadex.coolshow.dishes.RecipeSubmitCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class RecipeSubmitCallback extends ResponseCallback<ExtraBussinessBean<WorkBean>> {

    final ProductionStepActivity activity;

    RecipeSubmitCallback(ProductionStepActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ExtraBussinessBean<WorkBean> result) {
        handleSubmitResult(result);
    }

    public void handleSubmitResult(ExtraBussinessBean<WorkBean> result) {
        activity.loadingDialog.dismiss();
        if (result.isSuccess()) {
            if (null != result.extra)
                AppUtils.showCustomToast(activity, " + " + result.extra.get(0).earn_count, result.extra.get(0).getPerForm_mission_name());
            else
                AppUtils.showToast(activity.getString(R.string.work_upload_sucess));
            // edited is toggled rather than set, so one success turns false into true.
            activity.edited = !activity.edited;
            ResultBundle bundle = new ResultBundle();
            // The posted bundle carries eventType 102 and the work with selected = true.
            bundle.eventType = 102;
            bundle.work = new FlaggedWork();
            bundle.work.selected = true;
            bundle.work.work = new WorkInfo();
            // work_id and create_time are written into activity.work itself, so the same object
            // goes into both the posted bundle and the result intent.
            activity.work.work_id = result.data.work_id;
            activity.work.create_time = System.currentTimeMillis();
            bundle.work.work.work = activity.work;
            EventBus.getDefault().post(bundle);
            Intent intent = new Intent();
            intent.putExtra("ObjectData", activity.work);
            activity.setResult(100, intent);

            activity.finish();
        } else
            AppUtils.showToastFromRes(R.string.save_work_error);
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.loadingDialog.dismiss();
        AppUtils.showToastFromRes(R.string.network_error);
        // On a network error the send button is enabled again so the user can retry, whereas
        // success finishes the activity.
        activity.titleView.rightImageButton.setEnabled(true);
    }
}
