/*
 * Confirm callback for the validation warning dialog; it overrides nothing and only holds the save
 * listener.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class CurveEditSaveDialogListener extends ConfirmCallback
{
    final CurveEditSaveListener saveListener;
    
    CurveEditSaveDialogListener(final CurveEditSaveListener saveListener) {
        this.saveListener = saveListener;
    }
}
