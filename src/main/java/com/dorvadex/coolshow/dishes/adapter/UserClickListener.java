/*
 * Opens OtherAuthorActivity for one UserBean, passed under the "DIHE_AUTHOR" key. It reads the
 * adapter's context at click time, which ExpertListAdapter sets when it creates an item view.
 */
package com.dorvadex.coolshow.dishes.adapter;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.OtherAuthorActivity;

class UserClickListener implements View.OnClickListener {

    final ExpertListAdapter adapter;
    final UserBean user;

    UserClickListener(ExpertListAdapter adapter, UserBean user) {
        this.adapter = adapter;
        this.user = user;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, OtherAuthorActivity.class);
        intent.putExtra("DIHE_AUTHOR", user);
        adapter.context.startActivity(intent);
    }

}
