/*
 * Cancel action of InputEditTextActivity: finishes with result code 103 and puts the activity's
 * startPageType under "pageType", telling the caller which page was cancelled.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

class InputEditCancelListener implements View.OnClickListener {
    final InputEditTextActivity activity;

    InputEditCancelListener(InputEditTextActivity activity){
        this.activity = activity ;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("pageType", activity.startPageType);
        activity.setResult(103, intent);
        activity.finish();
    }
}
