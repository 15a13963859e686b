/*
 * Handles the server reply to posting a subject reply. On success it shows a toast and builds a
 * SubjectDetailsInfo from the sent reply and the current user. It appends that item to whichever
 * list is showing if that list is fully loaded, then resets the reply form. On failure it only
 * stores an error in resultMessage.
 */
package com.dorvadex.coolshow.community;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.SubjectReplyBean;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
import com.dorvadex.coolshow.custom.bean.business.ExtraBussinessBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class SubjectReplyCallback extends ResponseCallback<ExtraBussinessBean<SubjectReplyBean>> {
    final SubjectReplyBean reply;
    final SubjectReplyUploadTask task;

    SubjectReplyCallback(SubjectReplyUploadTask task, LoadStateView mLoadingView, SubjectReplyBean reply) {
        super(mLoadingView);
        this.task = task;
        this.reply = reply;
    }

    public void handleReplyResult(ExtraBussinessBean<SubjectReplyBean> result) {
        if (result.isSuccess()) {
            // The message is cleared so that cancelling the dialog later shows no earlier error.
            this.task.activity.resultMessage = null;
            if (result.extra == null || result.extra.size() <= 0) {
                AppUtils.showToastFromRes(R.string.reply_upload_success_message);
            } else {
                // A non-empty extra list shows the first entry's earn_count after " + ", for
                // example " + 5", together with its mission name, instead of the plain success
                // toast.
                AppUtils.showCustomToastOnUi(this.task.activity, " + " + result.extra.get(0).earn_count, result.extra.get(0).getPerForm_mission_name());
            }
            SubjectDetailsInfo item = new SubjectDetailsInfo();
            item.reply = this.reply;
            item.user = BaseApplication.currentUser;
            // Time and id are written to the sent reply object itself, because item.reply refers
            // to that same object.
            item.reply.reply_time = System.currentTimeMillis();
            item.reply.reply_id = result.data.reply_id;
            // Only append locally when the last page is already loaded
            if (this.task.activity.parentId != 0) {
                if (this.task.activity.ownReplyPage.isNomoreData()) {
                    this.task.activity.ownReplyPage.data.add(item);
                    this.task.activity.ownReplyPage.total++;
                    this.task.activity.replyAdapter.notifyDataSetChanged();
                }
            } else if (this.task.activity.replyPage.isNomoreData()) {
                this.task.activity.replyPage.data.add(item);
                this.task.activity.replyPage.total++;
                this.task.activity.detailAdapter.notifyDataSetChanged();
            }
            // Clearing otherInfo ends the reply-to-someone state, so the next upload leaves the
            // add_user fields unset.
            this.task.activity.otherInfo = null;
            this.task.activity.replyEdit.setHint(R.string.reply_default_hint);
            this.task.activity.replyEdit.setText("");
            this.task.activity.selectedPhotos.clear();
            this.task.activity.photoAdapter.notifyDataSetChanged();
            return;
        }
        this.task.activity.resultMessage = this.task.activity.getString(R.string.reply_upload_failed);
    }

    @Override
    public void onSuccess(ExtraBussinessBean<SubjectReplyBean> baseBean) {
        handleReplyResult(baseBean);
    }
}
