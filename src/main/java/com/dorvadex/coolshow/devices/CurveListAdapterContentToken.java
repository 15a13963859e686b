/*
 * Captures the generic type List<CurveContent> in a TypeToken subclass, so StringUtils.fromJson
 * can build typed step objects from a curve's JSON.
 */
package com.dorvadex.coolshow.devices;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveListAdapterContentToken extends TypeToken<List<CurveContent>> {
    final CurveListAdapter adapter;

    CurveListAdapterContentToken(CurveListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
