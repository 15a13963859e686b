/*
 * Binds each user of the first friend list to a row: avatar, nickname, a follow button whose text
 * follows is_myfollow, and a divider hidden on the last row. Each bind attaches a new
 * FollowButtonClickListener carrying this adapter, the item and the holder, so a tap acts on that
 * row.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class FriendFollowAdapter extends BaseListAdapter<UserBean> {
    final FriendListInfoAcitivity activity;

    FriendFollowAdapter(FriendListInfoAcitivity activity, Context context, int layoutId, List<UserBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(final ListViewHolder holder, final UserBean item, int position) {
        holder.setImageUrl(R.id.item_friend_head_icon, item.photo, 2);
        holder.setText(R.id.item_friend_name, item.nickname);
        holder.setVisible(R.id.item_icon_right, false);
        holder.setVisible(R.id.item_friend_step, true);
        // The last row is measured against firstPage.data, so this adapter expects to hold that
        // list; e.g. with 5 items, position 4 gets an invisible divider.
        if (this.activity.firstPage.data.size() - 1 == position) {
            holder.setVisibility(R.id.item_split_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_split_line, View.VISIBLE);
        }
        // 0 shows the follow text and any other value shows the followed text.
        if (item.is_myfollow.intValue() == 0) {
            holder.setText(R.id.item_friend_step, this.activity.getString(R.string.add_follow));
        } else {
            holder.setText(R.id.item_friend_step, this.activity.getString(R.string.hasfollow));
        }
        // A new listener on every bind keeps a recycled holder pointing at its current item.
        holder.setOnClickListener(R.id.item_friend_step, new FollowButtonClickListener(this, item, holder));
    }
}
