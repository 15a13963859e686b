/*
 * Confirm handler of the unfollow dialog; on confirm it calls toggleFollow with the row holder and
 * user kept by its parent button listener.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.helper.ConfirmCallback;

class FollowConfirmCallback extends ConfirmCallback {
    final FollowButtonClickListener parent;

    FollowConfirmCallback(FollowButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        this.parent.adapter.activity.toggleFollow(this.parent.holder, this.parent.bean);
    }
}
