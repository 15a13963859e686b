/*
 * Handles a tap on the follow button of one row; the adapter builds it per row with that row's
 * user and view holder. It asks for login, refuses to follow oneself, and asks for confirmation
 * before an unfollow. Otherwise it calls the activity's toggleFollow directly.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;
import com.dorvadex.yibaker.view.dialog.InputDialog;

class FollowButtonClickListener implements View.OnClickListener {
    final FriendFollowAdapter adapter;
    final UserBean bean;
    final ListViewHolder holder;

    FollowButtonClickListener(FriendFollowAdapter adapter, UserBean bean, ListViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Login is checked first because the id comparison below reads BaseApplication.currentUser.
        if (BaseApplication.currentUser == null) {
            AppUtils.showLoginDialog(this.adapter.activity);
            return;
        } else if (this.bean.yb_user_id.equals(BaseApplication.currentUser.yb_user_id)) {
            AppUtils.showToastFromRes(R.string.follow_self);
            return;
        } else if (this.bean.is_myfollow.intValue() == 1) {
            // The dialog is stored in the activity's inputDialog field, replacing any earlier one.
            this.adapter.activity.inputDialog = new InputDialog(this.adapter.activity, new FollowConfirmCallback(this));
            this.adapter.activity.inputDialog.setTextResources(-1, R.string.confirm_unfollow, R.string.hasunfollow, R.string.cancel);
            this.adapter.activity.inputDialog.show();
            return;
        }
        // Reached only when is_myfollow is not 1, e.g. 0, so a follow goes ahead without
        // confirmation.
        this.adapter.activity.toggleFollow(this.holder, this.bean);
    }
}
