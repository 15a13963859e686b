/*
 * Captures List<CurveContent> through a Gson TypeToken subclass, so a JSON array can be
 * deserialized into curve segments.
 */
package com.dorvadex.coolshow.devices;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveListTypeTokenB extends TypeToken<List<CurveContent>> {
    final BakeControlActivity activity;

    CurveListTypeTokenB(BakeControlActivity activity) {
        this.activity = activity;
    }
}
