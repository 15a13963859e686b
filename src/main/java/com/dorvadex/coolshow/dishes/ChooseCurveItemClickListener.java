/*
 * Sends the tapped curve entry back to whoever started ChooseCurveActivity: the entry goes into a
 * result intent as "ObjectData" with RESULT_OK and the activity finishes. Nothing happens while
 * the page data is null or empty.
 */
package com.dorvadex.coolshow.dishes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ChooseCurveItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseCurveActivity activity;
    ChooseCurveItemClickListener(ChooseCurveActivity activity){
        this.activity =activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        if(activity.curvePage.data != null && activity.curvePage.data.size()!=0){
            // The list position is shifted down by one before the data is indexed, so list
            // position 1 returns data item 0.
            intent.putExtra("ObjectData", (Serializable) activity.curvePage.data.get(position-1));
            activity.setResult(Activity.RESULT_OK, intent);
            activity. finish();
        }
    }
}
