/*
 * Gson TypeToken carrying the DataBean<UploadResultBean> type, which SubjectReplyUploadTask uses
 * to parse each image upload response.
 */
package com.dorvadex.coolshow.community;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;

class ReplyUploadResultTypeToken extends TypeToken<DataBean<UploadResultBean>> {
    final SubjectReplyUploadTask task;

    ReplyUploadResultTypeToken(SubjectReplyUploadTask task) {
        this.task = task;
    }
}
