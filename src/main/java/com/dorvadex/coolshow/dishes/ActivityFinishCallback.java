/*
 * Confirm-dialog callback that closes the ProductionStepActivity it was built with when the user
 * confirms.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.helper.ConfirmCallback;

/**
 *
 *
 * Handle activity finish
 */
class ActivityFinishCallback extends ConfirmCallback{
    final ProductionStepActivity activity;

    ActivityFinishCallback(ProductionStepActivity activity){this.activity = activity;}

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
