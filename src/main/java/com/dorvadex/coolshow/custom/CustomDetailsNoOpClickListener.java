/*
 * Dialog button listener for the details edit screen whose click does nothing beyond the dialog's
 * own handling.
 */
package com.dorvadex.coolshow.custom;

import android.content.DialogInterface;

class CustomDetailsNoOpClickListener implements DialogInterface.OnClickListener
{
    final CustomDetailsEditActivity activity;
    
    CustomDetailsNoOpClickListener(final CustomDetailsEditActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
