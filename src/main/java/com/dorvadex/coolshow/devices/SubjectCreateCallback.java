/*
 * Handles the server reply to creating a shared subject after ImageUploadRunnable has uploaded its
 * photos. On success it records the new subject_id, posts a SubjectSummary event with type 100 on
 * the default EventBus, shows a toast and closes the share screen. A failed result only stores the
 * failure text in activity.title; a network error shows a network toast after the base handling.
 */
package com.dorvadex.coolshow.devices;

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

class SubjectCreateCallback extends ResponseCallback<DataBean<SubjectBean>> {
    /**
     * The runnable that created this callback, through which the share activity is reached.
     */
    final ImageUploadRunnable outer;


    SubjectCreateCallback(ImageUploadRunnable outer, LoadStateView progress) {
        super(progress);
        this.outer = outer;
    }

    public void onSubjectCreated(DataBean<SubjectBean> bean) {
        if (bean.isSuccess()) {
            outer.activity.title = outer.activity.getString(R.string.desc_share_subject_ok);
            //分享成功
            outer.activity.subject.subject_id = bean.data.subject_id;
            SubjectSummary subjectUpdateEvent = new SubjectSummary();
            subjectUpdateEvent.eventType = 100;
            subjectUpdateEvent.subject = this.outer.activity.subject;
            EventBus.getDefault().post(subjectUpdateEvent);
            AppUtils.showToastFromRes(R.string.desc_share_subject_ok);
            outer.activity.finish();
        } else {
            outer.activity.title = this.outer.activity.getString(R.string.desc_share_subject_failed);
        }
    }


    public void onError(Request request, Exception exception) {
        super.onError(request, exception);
        AppUtils.showToastFromRes(R.string.error_network);
    }


    public void onSuccess(DataBean<SubjectBean> n) {
        onSubjectCreated(n);
    }
}
