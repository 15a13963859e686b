/*
 * Opens a tapped classroom row in the shared web view screen. The row's ClassRoomBean comes from
 * the adapter view. Its link, id and image are passed as extras, together with the activity's
 * current title text and a type of 3. A position with no bean behind it does nothing.
 */
package com.dorvadex.coolshow.community;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.general.WebViewActivity;

class BakeClassroomItemClickListener implements AdapterView.OnItemClickListener {
    final BakeClassroomActivity activity;

    BakeClassroomItemClickListener(BakeClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reading through the adapter view, not page.data, means the null check below covers any
        // position that has no ClassRoomBean.
        ClassRoomBean classRoomBean = (ClassRoomBean) adapterView.getItemAtPosition(position);
        if (classRoomBean != null) {
            Intent intent = new Intent(this.activity, WebViewActivity.class);
            intent.putExtra("TitleName", this.activity.titleView.titleTextView.getText().toString());
            intent.putExtra("WebUrl", classRoomBean.link_url);
            intent.putExtra("ID", classRoomBean.class_id);
            intent.putExtra("image_url", classRoomBean.image_url);
            intent.putExtra("type", 3);
            this.activity.startActivity(intent);
        }
    }
}
