/*
 * Binds each comment row of CommentsActivity: author name, text, relative time and avatar, plus
 * tap handlers for the avatar and the reply button. A reply aimed at another user gets its text
 * built by the activity's appendUserLink. The last row's bottom divider is hidden by comparing pos
 * with the size of the activity's commentPage.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

/**
 * 作品评论
 */
class CommentsAdapter extends BaseListAdapter<CommentsList> {

    final CommentsActivity activity;

    CommentsAdapter(CommentsActivity activity, Context c, int resId, List<CommentsList> data) {
        super(c, resId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, CommentsList data, int pos) {
        viewHolder.setText(R.id.item_author_name, data.user.nickname);
        // A non-null add_user_name means the reply addresses another user, so that name is linked
        // into the text; otherwise the plain text is set.
        if (data.reply.add_user_name != null) {
            TextView contentView = (TextView) viewHolder.getView(R.id.item_comments_content);
            activity.appendUserLink(contentView, data.reply.add_user_id, data.reply.add_user_name, data.reply.reply_content);
        } else {
            viewHolder.setText(R.id.item_comments_content, data.reply.reply_content);
        }
        viewHolder.setText(R.id.item_publish_time, StringUtils.formatTimeAgo(data.reply.reply_time));

        viewHolder.getView(R.id.item_comments_content);

        viewHolder.setImageUrl(R.id.item_author_photo, data.user.photo, 2);

        // 调整下面分割线的位置
        if (activity.commentPage.data.size() - 1 == pos) {
            viewHolder.setVisibility(R.id.line_view_bottom, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.line_view_bottom, View.VISIBLE);
        }

        // 点击头像
        viewHolder.setOnClickListener(R.id.item_author_photo, new CommentAuthorClickListener(this, data));

        // 回复
        viewHolder.setOnClickListener(R.id.item_reply, new CommentReplyClickListener(this, pos));
    }

}
