/*
 * Turns a province and city picked in the address wheel into the area text of the edit activity,
 * and marks the activity modified when that text changes.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;

/**
 * 地址切换
 *
 */
class AreaPickerListener implements AddressWheelDialog.WheelCallBack {

    final CustomDetailsEditActivity activity;

    AreaPickerListener(CustomDetailsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void sure(String province, String city) {
        // Drops the last character of each non-empty name; different names are joined, e.g. "ABx"
        // and "CDy" give "ABCD", while equal names give the province once, e.g. "ABx" twice gives
        // "AB".
        String provinceAreaStr = "";
        if (!province.equals(city)) {
            if (!StringUtils.isEmpty(province)) {
                provinceAreaStr = province.substring(0, province.length() - 1);
            }
            if (!StringUtils.isEmpty(city)) {
                provinceAreaStr += city.substring(0, city.length() - 1);
            }
        } else {
            if (!StringUtils.isEmpty(province)) {
                provinceAreaStr = province.substring(0, province.length() - 1);
            }
        }
        // Compares with the area shown, so picking the original area again shows it again.
        if (!provinceAreaStr.equals(activity.areaText.getText().toString())) {
            activity.areaText.setText(provinceAreaStr);
            // The flag is set only on a real change, so picking the area already shown leaves it
            // as it was.
            activity.modified = true;
        }

    }
}
