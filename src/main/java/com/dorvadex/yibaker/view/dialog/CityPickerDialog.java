package com.dorvadex.yibaker.view.dialog;

import android.content.Context;

import com.dorvadex.coolshow.general.bean.business.ProvinceBean;

import java.util.List;

/**
 * The AreaPicker under the name some screens use.
 */
public class CityPickerDialog extends AreaPicker {

    public CityPickerDialog(Context context, AreaSelectListener listener, List<ProvinceBean> provinces) {
        super(context, listener, provinces);
    }
}
