/*
 * Opens a tapped hot activity in the web view screen. It passes the activity's name as the title,
 * its link, id and image as extras, and a type of 5.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.community.bean.ActivityBean;
import com.dorvadex.coolshow.general.WebViewActivity;

class HotActivityItemClickListener implements AdapterView.OnItemClickListener {
    final HotActivityActivity activity;

    HotActivityItemClickListener(HotActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        // The list has a header row, so positions are shifted by one
        ActivityBean activityBean = this.activity.page.data.get(position - 1);
        // The index is read from page.data rather than the adapter view, so the list's row order
        // must match the order of page.data.
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("TitleName", activityBean.activity_name);
        intent.putExtra("WebUrl", activityBean.link_url);
        intent.putExtra("ID", activityBean.activity_id);
        intent.putExtra("image_url", activityBean.image_url);
        intent.putExtra("type", 5);
        this.activity.startActivity(intent);
    }
}
