/*
 * Confirm callback for the step-limit notice; it overrides nothing, keeping ConfirmCallback's
 * default handling.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class CurveEditListAddLimitDialogListener extends ConfirmCallback {

    final CurveEditListAddClickListener addClickListener;
    
    CurveEditListAddLimitDialogListener(final CurveEditListAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }
}
