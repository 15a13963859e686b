/*
 * Applies a follow or unfollow reply to one user row. On success it flips the bean's is_myfollow
 * and updates the row's button text, and it may drop the row from the first list. It then posts a
 * ResultBundle on the default EventBus. On failure it shows a toast.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.FlaggedUser;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import de.greenrobot.event.EventBus;

class FollowResultCallback extends ResponseCallback<BaseBean> {
    final FriendListInfoAcitivity activity;
    final UserBean bean;
    final ListViewHolder holder;

    FollowResultCallback(FriendListInfoAcitivity activity, UserBean bean, ListViewHolder holder) {
        this.activity = activity;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onSuccess(BaseBean response) {
        if (response.isSuccess()) {
            // The current is_myfollow tells which action was sent: 0 means this was a follow, so
            // it becomes 1; any other value becomes 0.
            if (this.bean.is_myfollow.intValue() == 0) {
                this.bean.is_myfollow = 1;
                this.holder.setText(R.id.item_friend_step, this.activity.getString(R.string.hasfollow));
            } else {
                this.bean.is_myfollow = 0;
                this.holder.setText(R.id.item_friend_step, this.activity.getString(R.string.add_follow));
                // When the shown list belongs to the signed-in user, an unfollowed user is removed
                // from firstPage and the adapter is refreshed; on another user's list the row
                // stays, showing the follow text.
                if (this.activity.user.yb_user_id.equals(BaseApplication.currentUser.yb_user_id)) {
                    this.activity.firstPage.data.remove(this.bean);
                    this.activity.firstAdapter.notifyDataSetChanged();
                }
            }
            ResultBundle bundle = new ResultBundle();
            // The bundle carries event type 105 and the updated user.
            bundle.eventType = 105;
            bundle.user = new FlaggedUser();
            bundle.user.user = this.bean;
            // checked carries the new state, e.g. true right after a follow succeeds.
            bundle.user.checked = this.bean.is_myfollow.intValue() != 0;
            EventBus.getDefault().post(bundle);
            return;
        }
        // On failure is_myfollow is unchanged, so 0 picks dish_collect_exception and any other
        // value picks remove_collect_exception.
        AppUtils.showToastById(this.bean.is_myfollow.intValue() == 0 ? R.string.dish_collect_exception : R.string.remove_collect_exception, this.activity);
    }
}
