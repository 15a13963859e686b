/*
 * Gson TypeToken carrying DataBean<UploadResultBean>, which SubjectImageUploadTask uses to parse
 * each image upload response.
 */
package com.dorvadex.coolshow.community;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;

class UploadResultTypeToken extends TypeToken<DataBean<UploadResultBean>> {
    final SubjectImageUploadTask task;

    UploadResultTypeToken(SubjectImageUploadTask task) {
        this.task = task;
    }
}
