/*
 * Click handler for the topic list screen that opens BakeClassroomActivity from that activity; it
 * passes no extras and keeps no state of its own.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.community.BakeClassroomActivity;

class BakeClassroomClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    BakeClassroomClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, BakeClassroomActivity.class));
    }
}
