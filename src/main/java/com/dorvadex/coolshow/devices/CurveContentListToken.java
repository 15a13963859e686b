/*
 * A Gson TypeToken that keeps the List<CurveContent> element type for deserialization; the
 * activity reference is only stored.
 */
package com.dorvadex.coolshow.devices;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveContentListToken extends TypeToken<List<CurveContent>> {

    final CurveEditListActivity activity;
    
    CurveContentListToken(final CurveEditListActivity activity) {
        this.activity = activity;
    }
}
