/*
 * Opens OtherAuthorActivity for the user who wrote a comment when the avatar is tapped. The
 * comment's user travels in the "DIHE_AUTHOR" extra, and the adapter supplies both the context for
 * the intent and the activity that starts it.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;

class AuthorClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentsList comment;

    AuthorClickListener(CommentListAdapter adapter, CommentsList comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherAuthorActivity.class);
        intent.putExtra("DIHE_AUTHOR", comment.user);
        adapter.activity.startActivity(intent);
    }
}
