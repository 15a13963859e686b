/*
 * Opens OtherAuthorActivity for the tapped user in the friend list, passing the UserBean under the
 * "DIHE_AUTHOR" extra.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;

class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListInfoAcitivity activity;

    FriendListItemClickListener(FriendListInfoAcitivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from whichever adapter is attached at tap time, so it follows the active
        // tab; a null item starts nothing.
        UserBean bean = (UserBean) parent.getAdapter().getItem(position);
        if (bean != null) {
            Intent intent = new Intent(this.activity, OtherAuthorActivity.class);
            intent.putExtra("DIHE_AUTHOR", bean);
            this.activity.startActivity(intent);
        }
    }
}
