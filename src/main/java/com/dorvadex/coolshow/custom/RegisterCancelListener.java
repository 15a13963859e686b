/*
 * On cancel, shows the registration screen's current message. RegisterLoginCallback sets that
 * message to an error or a signing-in text.
 */
package com.dorvadex.coolshow.custom;

import android.content.DialogInterface;

import com.dorvadex.yibaker.util.AppUtils;

class RegisterCancelListener implements DialogInterface.OnCancelListener
{
    final RegisterInformationActivity activity;
    
    RegisterCancelListener(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCancel(final DialogInterface dialog) {
        AppUtils.showToast(this.activity.message);
    }
}
