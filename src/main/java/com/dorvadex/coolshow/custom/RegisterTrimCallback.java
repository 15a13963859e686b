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
    public void sure(final String text, final String text1) {
        String area = "";
        if (!text.equals(text1)) {
            if (!StringUtils.isEmpty(text)) {
                area = text.substring(0, text.length() - 1);
            }
            if (!StringUtils.isEmpty(text1)) {
                area = area + text1.substring(0, text1.length() - 1);
            }
        }
        else if (!StringUtils.isEmpty(text)) {
            area = text.substring(0, text.length() - 1);
        }
        this.activity.areaView.setText((CharSequence)area);
    }
}
