/*
 * Subclassing TypeToken keeps the full generic type DataBean<UploadResultBean> at runtime, so Gson
 * can build the nested upload result from JSON.
 */
package com.dorvadex.coolshow.devices;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.dishes.bean.UploadResultBean;
import com.dorvadex.coolshow.general.bean.DataBean;

class UploadResultTypeToken extends TypeToken<DataBean<UploadResultBean>> {
    final ImageUploadRunnable outer;


    UploadResultTypeToken(ImageUploadRunnable outer) {
        super();
        this.outer = outer;
    }
}
