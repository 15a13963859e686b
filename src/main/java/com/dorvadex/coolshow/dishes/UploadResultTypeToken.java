/*
 * Captures DataBean<UploadResultBean> as a runtime type so ImageUploadTask can parse each upload
 * reply; one is created per response.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;

class UploadResultTypeToken extends TypeToken<DataBean<UploadResultBean>> {
    final ImageUploadTask imageUploadTask;

    UploadResultTypeToken(ImageUploadTask imageUploadTask) {
        this.imageUploadTask = imageUploadTask;
    }
}
