/*
 * Deletes a step after the user confirms: onConfirm removes the entry at the listener's stored
 * position from the adapter's step list, then redraws the list.
 */
package com.dorvadex.coolshow.dishes.adapter;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class DeleteConfirmCallback extends ConfirmCallback {

    final DeleteStepClickListener listener;

    DeleteConfirmCallback(DeleteStepClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm() {

        listener.adapter.steps.remove(listener.position);

        listener.adapter.notifyDataSetChanged();
    }

}
