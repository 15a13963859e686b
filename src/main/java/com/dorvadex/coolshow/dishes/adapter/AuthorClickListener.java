/*
 * Opens the author page for one comment. DishDetailAdapter builds one listener per bound comment
 * row. A click starts OtherAuthorActivity from the adapter's context, with the comment's user in
 * the "DIHE_AUTHOR" extra.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.dishes.OtherAuthorActivity;
import com.dorvadex.coolshow.dishes.bean.business.CommentsList;

/**
 * 作者itemclick
 */
class AuthorClickListener implements View.OnClickListener {
	final CommentsList comment;
	final DishDetailAdapter adapter;

	AuthorClickListener(DishDetailAdapter adapter, CommentsList comment) {
		super();
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OtherAuthorActivity.class);
		intent.putExtra("DIHE_AUTHOR", comment.user);
		adapter.context.startActivity(intent);
	}

}
