/*
 * Subclasses Gson's TypeToken to capture the generic type List<CurveContent>, so Gson can turn a
 * JSON array into curve segments.
 */
package com.dorvadex.coolshow.devices;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveListTypeTokenA extends TypeToken<List<CurveContent>> {
    final BakeControlActivity activity;

    CurveListTypeTokenA(BakeControlActivity activity) {
        this.activity = activity;
    }
}
