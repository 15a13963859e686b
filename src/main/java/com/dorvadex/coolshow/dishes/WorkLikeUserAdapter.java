/*
 * Binds a row in the list of users who liked a work, showing avatar and nickname. The last row's
 * bottom divider is hidden by comparing pos with the size of the activity's likeUserPage.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

/**
 * 喜欢作品的用户列表
 */
class WorkLikeUserAdapter extends BaseListAdapter<UserBean> {

    final WorkLikeUserAcitivity activity;

    WorkLikeUserAdapter(WorkLikeUserAcitivity activity, Context c, int resId, List<UserBean> data) {
        super(c, resId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, UserBean data, int pos) {
        viewHolder.setImageUrl(R.id.item_author_photo, data.photo, 2);
        viewHolder.setText(R.id.like_author_name, data.nickname);

        // 调整下面分割线的位置
        if (activity.likeUserPage.data.size() - 1 == pos) {
            viewHolder.setVisibility(R.id.line_view_bottom, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.line_view_bottom, View.VISIBLE);
        }
    }
}
