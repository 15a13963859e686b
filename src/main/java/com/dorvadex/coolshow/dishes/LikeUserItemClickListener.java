/*
 * Opens the profile of a user tapped in the like list, passing that user to OtherAuthorActivity
 * under "DIHE_AUTHOR".
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 点赞用户的点击事件
 */
class LikeUserItemClickListener implements AdapterView.OnItemClickListener {

    final WorkLikeUserAcitivity activity;

    LikeUserItemClickListener(WorkLikeUserAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, OtherAuthorActivity.class);
        // One is subtracted because the list's first row is its header. The cast makes putExtra
        // take the user as Serializable.
        intent.putExtra("DIHE_AUTHOR", (Serializable) activity.likeUserPage.data.get(position - 1));
        activity.startActivity(intent);
    }

}
