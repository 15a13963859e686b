/*
 * Routes taps on the topic detail list by the row's data type. A comment row opens the reply
 * dialog aimed at that comment, a recipe row opens DishDetailsActivity for its recipe_id, and any
 * other item is ignored.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.bean.business.CommentsList;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.R;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TopicDetailActivity activity;

    CommentItemClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object data = parent.getAdapter().getItem(position);
        if (data instanceof CommentsList) {
            CommentsList item = (CommentsList) parent.getAdapter().getItem(position);
            activity.replyDialog.show();
            activity.replyTarget = item;
            // The hint is built from the target set just above: the reply label, a full-width
            // colon, then the nickname of the comment's author.
            activity.replyDialog.setInputHint(activity.getString(R.string.recipe_reply) + "：" + activity.replyTarget.user.nickname);
        } else if (data instanceof UserRecipeInfo) {
            UserRecipeInfo item = (UserRecipeInfo) parent.getAdapter().getItem(position);
            Intent intent = new Intent(activity, DishDetailsActivity.class);
            intent.putExtra("recipe_id", item.recipe.recipe_id);
            activity.startActivity(intent);
        }
    }

}
