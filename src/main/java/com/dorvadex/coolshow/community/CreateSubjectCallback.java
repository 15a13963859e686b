/*
 * Handles the server reply to creating a subject after its images are uploaded. On success it
 * stores the new subject_id on the activity's subject, posts a SubjectSummary with eventType 100
 * on the default EventBus, shows a toast and closes the activity. On failure it only stores an
 * error message in resultMessage.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.SubjectBean;
import com.dorvadex.coolshow.community.service.SubjectSummary;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import de.greenrobot.event.EventBus;

class CreateSubjectCallback extends ResponseCallback<DataBean<SubjectBean>> {
    final SubjectImageUploadTask task;

    CreateSubjectCallback(SubjectImageUploadTask task, LoadStateView mLoadingView) {
        super(mLoadingView);
        this.task = task;
    }

    public void handleCreateResult(DataBean<SubjectBean> result) {
        if (result.isSuccess()) {
            this.task.activity.resultMessage = this.task.activity.getString(R.string.dish_upload_success_message);
            // The id is copied onto the subject before the event is posted, so receivers get the
            // subject with its server id.
            this.task.activity.subject.subject_id = result.data.subject_id;
            SubjectSummary summary = new SubjectSummary();
            summary.eventType = 100;
            summary.subject = this.task.activity.subject;
            EventBus.getDefault().post(summary);
            AppUtils.showToastFromRes(R.string.dish_upload_success_message);
            this.task.activity.finish();
            return;
        }
        // The message is not shown here. It stays in resultMessage, which
        // CreateSubjectCancelListener shows as a toast when the dialog is cancelled.
        this.task.activity.resultMessage = this.task.activity.getString(R.string.dish_upload_error_message);
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.request_error);
    }

    @Override
    public void onSuccess(DataBean<SubjectBean> baseBean) {
        handleCreateResult(baseBean);
    }
}
