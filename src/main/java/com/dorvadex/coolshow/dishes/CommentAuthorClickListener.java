/*
 * Opens the author page for a comment whose avatar was tapped, by building an intent to
 * OtherAuthorActivity from the adapter's context and starting it through the adapter's activity.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;

class CommentAuthorClickListener implements View.OnClickListener {

    final CommentsAdapter adapter;

    final CommentsList comment;

    CommentAuthorClickListener(CommentsAdapter adapter, CommentsList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherAuthorActivity.class);
        // The comment's user object is sent under "DIHE_AUTHOR", the key LikeUserItemClickListener
        // also uses.
        intent.putExtra("DIHE_AUTHOR", comment.user);
        adapter.activity.startActivity(intent);
    }
}
