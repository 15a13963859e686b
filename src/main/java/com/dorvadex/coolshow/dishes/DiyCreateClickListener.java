/*
 * Handles the title-bar buttons of DiyCreateActivity. The right-text click checks the form and,
 * only when every check passes, opens DiyStepActivity with the dish draft under request 1003. The
 * left image goes back and closes the screen.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class DiyCreateClickListener extends BaseClickCallback{

    final DiyCreateActivity activity;

    DiyCreateClickListener(DiyCreateActivity activity){
        super();
        this.activity =activity;
    }

    @Override
    public void onRightTextClick(View view) {
        // The checks stop at the first gap, so the user sees one tip at a time, in this order:
        // name, brief, tag, degree, duration, then ingredients.
        if(StringUtils.isEmpty(activity.nameEdit.getText().toString())){
            AppUtils.showToastFromRes(R.string.input_tip_name);
        }else if(StringUtils.isEmpty(activity.briefEdit.getText().toString())){
            AppUtils.showToastFromRes(R.string.input_tip_brief);
        }else if(StringUtils.isEmpty(activity.typeText.getText().toString())){
            AppUtils.showToastFromRes(R.string.input_tip_tag);
        }else if(StringUtils.isEmpty(activity.degreeText.getText().toString())){
            AppUtils.showToastFromRes(R.string.input_tip_degree);
        }else if(StringUtils.isEmpty(activity.durationText.getText().toString())){
            AppUtils.showToastFromRes(R.string.input_tip_duration);
        }else if(activity.ingredients.size()==0){
            AppUtils.showToastFromRes(R.string.input_tip_ingredient);
        }else{
            // The draft is rebuilt from the form only when BaseApplication.currentUser is set; otherwise the
            // existing draft is passed on unchanged.
            if(BaseApplication.currentUser!=null){
                activity.buildDishDetail();
            }
            Intent intent = new Intent(activity, DiyStepActivity.class);
            // The draft travels under "ObjectData", the key DiyStepClickListener also uses when it
            // passes the draft on.
            intent.putExtra("ObjectData", activity.draft);
            // Request code 1003 keeps this result apart from the ingredient editor, which
            // DiyCreateActivity starts with 1002.
            activity.startActivityForResult(intent,1003);
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        // onBackPressed runs first, and finish is then called explicitly as well.
        activity. onBackPressed();
        activity.finish();
    }
}
