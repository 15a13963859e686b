/*
 * Handles the detail editor's save response. On success it returns the nickname text to the
 * caller, with editType as the result code, and closes. On failure it toasts the server's message.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class EditDetailsSaveCallback extends ResponseCallback<BaseBean> {
    final EditDetailsActivity activity;

    EditDetailsSaveCallback(EditDetailsActivity editDetailsActivity) {
        this.activity = editDetailsActivity;
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (baseBean.isSuccess()) {
            this.activity.intent.putExtra("nickname", this.activity.nicknameEdit.getText().toString());
            this.activity.setResult(this.activity.editType, this.activity.intent);
            this.activity.finish();
        } else {
            // Return code 2041 swaps the server's message for a local invalid-nickname string. The
            // null check keeps a missing code from being unboxed.
            if (baseBean.retcode != null && 2041 == baseBean.retcode.intValue()) {
                baseBean.error_mesg = this.activity.getString(R.string.nickname_invalid);
            }
            AppUtils.showToast(baseBean.error_mesg);
        }
    }
}
