/*
 * Receives the province and city chosen in the address wheel dialog and shows them joined in the
 * registration screen's area field.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;

class RegisterTrimCallback implements AddressWheelDialog.WheelCallBack
{
    final RegisterInformationActivity activity;
    
    RegisterTrimCallback(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    // Each name loses its last character; two equal names are shown once.
    @Override
    public void sure(final String province, final String city) {
        String area = "";
        // province.equals is called first, so province must not be null here.
        if (!province.equals(city)) {
            if (!StringUtils.isEmpty(province)) {
                area = province.substring(0, province.length() - 1);
            }
            if (!StringUtils.isEmpty(city)) {
                // Appended with no separator; an empty province leaves just the trimmed city.
                area = area + city.substring(0, city.length() - 1);
            }
        }
        else if (!StringUtils.isEmpty(province)) {
            // Reached when both names are equal; two empty names leave area empty.
            area = province.substring(0, province.length() - 1);
        }
        this.activity.areaView.setText(area);
    }
}
