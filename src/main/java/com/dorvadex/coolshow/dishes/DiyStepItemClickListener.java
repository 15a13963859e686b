/*
 * Opens ProductionStepActivity to edit the tapped step of DiyStepActivity under request 101, but
 * does nothing while drag mode is on.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvadex.coolshow.dishes.bean.ProcessBean;

class DiyStepItemClickListener implements AdapterView.OnItemClickListener {
    final DiyStepActivity activity;

    DiyStepItemClickListener(DiyStepActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // 拖动模式下不响应点击
        if(!activity. dragMode){
            ProcessBean step = activity.steps.get(position);
            // The activity keeps the index of the step sent out for editing.
            activity.editPosition =position;
            Intent intent = new Intent(activity, ProductionStepActivity.class);
            intent.putExtra("photo_type", 301);
            intent.putExtra("step_dish", step);
            // step_tag is the 1-based step number, so position 0 goes out as 1.
            intent.putExtra("step_tag",position+1);
            activity.startActivityForResult(intent,101);
        }

    }
}
