/*
 * Dialog button listener for the registration screen whose click does nothing beyond the dialog's
 * own handling.
 */
package com.dorvadex.coolshow.custom;

import android.content.DialogInterface;

class RegisterNoOpClickListener implements DialogInterface.OnClickListener
{
    final RegisterInformationActivity activity;
    
    RegisterNoOpClickListener(final RegisterInformationActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
