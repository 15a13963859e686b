/*
 * Looks up every view of one work card once, when the holder is built, and keeps them with the
 * owning WorkListAdapter so that binding code can fill the card without searching the view tree
 * again. Each lookup casts to the view type that the card's layout must use for that id.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseRecyclerViewHolder;

/**
 * Holder for one work card of the recipe's work list: photo, author, time, text and the like
 * button with its count.
 */
class WorkViewHolder extends BaseRecyclerViewHolder {
    final WorkListAdapter adapter;
    final View rootView;
    final ImageView workImage;
    final ImageView avatarImage;
    final TextView nicknameView;
    final TextView timeView;
    final TextView contentView;
    final TextView levelView;
    final TextView likeCountView;
    final ImageView likeIcon;
    final View likeButton;

    WorkViewHolder(WorkListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        rootView = itemView;
        workImage = (ImageView) itemView.findViewById(R.id.img_work);
        avatarImage = (ImageView) itemView.findViewById(R.id.work_user_avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.work_user_name);
        timeView = (TextView) itemView.findViewById(R.id.work_time);
        contentView = (TextView) itemView.findViewById(R.id.work_text_content);
        levelView = (TextView) itemView.findViewById(R.id.level_text);
        likeCountView = (TextView) itemView.findViewById(R.id.like_count);
        likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
        // The like control is the layout around the icon and count, kept as a plain View so that
        // the layout may use any view type for it.
        likeButton = itemView.findViewById(R.id.work_like_layout);
    }
}
