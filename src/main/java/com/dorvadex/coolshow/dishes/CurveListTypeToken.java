/*
 * Subclassing TypeToken captures the generic type List<CurveContent> at runtime, so JSON arrays
 * can be parsed into it.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveListTypeToken extends TypeToken<List<CurveContent>> {
    final ProductionStepActivity activity;

    CurveListTypeToken(ProductionStepActivity activity) {
        this.activity = activity;
    }
}
