/*
 * Binds users of the second friend list to rows showing avatar, nickname and a divider, with no
 * follow button. It reads secondPage.data to find the last row, so it expects to be given that
 * list.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class FriendListInfoAdapter extends BaseListAdapter<UserBean> {
    final FriendListInfoAcitivity activity;

    FriendListInfoAdapter(FriendListInfoAcitivity activity, Context context, int layoutId, List<UserBean> data) {
        super(context, layoutId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder holder, UserBean item, int position) {
        holder.setImageUrl(R.id.item_friend_head_icon, item.photo, 2);
        holder.setText(R.id.item_friend_name, item.nickname);
        // The last row hides its divider with INVISIBLE so it still takes space. Every other row
        // shows it.
        if (this.activity.secondPage.data.size() - 1 == position) {
            holder.setVisibility(R.id.item_split_line, View.INVISIBLE);
        } else {
            holder.setVisibility(R.id.item_split_line, View.VISIBLE);
        }
    }
}
