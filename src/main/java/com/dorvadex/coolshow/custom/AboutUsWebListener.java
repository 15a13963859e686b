/*
 * Opens the in-app web page for the user protocol when its view is clicked. The target activity
 * gets a title from string resources and the URL held by the owning about-us activity.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.WebViewActivity;

class AboutUsWebListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsWebListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("TitleName", this.activity.getString(R.string.user_protocol_title));
        intent.putExtra("WebUrl", this.activity.protocolUrl);
        // The ID and type extras are fixed at 0 and 6 for this page.
        intent.putExtra("ID", 0);
        intent.putExtra("type", 6);
        this.activity.startActivity(intent);
    }
}
