/*
 * Binds comment rows for WorkInfoActivity's list: nickname, body, relative time and avatar, plus
 * an avatar click handler and a reply click handler for each row. The activity's commentPage
 * decides which row is last, and the reply handler keeps the row position so the activity can look
 * up its target.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.adapter.ListViewHolder;

import java.util.List;

class CommentListAdapter extends BaseListAdapter<CommentsList> {
    final WorkInfoActivity activity;

    CommentListAdapter(WorkInfoActivity activity, Context c, int resourse, List data) {
        super(c, resourse, data);
        this.activity = activity;
    }

    @Override
    protected void convert(ListViewHolder viewHolder, CommentsList item, int position) {
        viewHolder.setText(R.id.nickname, item.user.nickname);
        // A reply addressed to someone is rendered by the activity with a link to that user, built
        // from add_user_id, add_user_name and the reply content; without add_user_name the plain
        // content is set.
        if (item.reply.add_user_name != null) {
            TextView replyTextView = (TextView) viewHolder.getView(R.id.comment);
            activity.appendAuthorLink(replyTextView, item.reply.add_user_id.longValue(), item.reply.add_user_name, item.reply.reply_content);
        } else {
            viewHolder.setText(R.id.comment, item.reply.reply_content);
        }
        viewHolder.setText(R.id.comment_time, StringUtils.formatTimeAgo(item.reply.reply_time));
        viewHolder.getView(R.id.comment);
        String imagePath = item.user.photo;
        viewHolder.setImageUrl(R.id.item_avatar, imagePath, 2);
        // Hides the divider on the final row only: with 5 comments, position 4 gets INVISIBLE,
        // which keeps its space.
        if (activity.commentPage.data.size() - 1 == position) {
            viewHolder.setVisibility(R.id.line, View.INVISIBLE);
        } else {
            viewHolder.setVisibility(R.id.line, View.VISIBLE);
        }
        viewHolder.setOnClickListener(R.id.item_avatar, new AuthorClickListener(this, item));
        viewHolder.setOnClickListener(R.id.reply, new ReplyClickListener(this, position));
    }
}
