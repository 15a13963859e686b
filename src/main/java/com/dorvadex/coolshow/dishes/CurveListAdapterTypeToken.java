/*
 * A Gson type token for List<CurveContent>; subclassing keeps the generic element type available
 * at runtime for deserializing.
 */
package com.dorvadex.coolshow.dishes;

import com.google.gson.reflect.TypeToken;
import com.dorvadex.coolshow.devices.bean.CurveContent;

import java.util.List;

class CurveListAdapterTypeToken extends TypeToken<List<CurveContent>> {

    final CurveListAdapter outer;

    CurveListAdapterTypeToken(CurveListAdapter outer) {
        this.outer = outer;
    }
}
