/*
 * Save action of InputEditTextActivity. When the primary field is non-empty, it returns the input
 * as the activity's result, using startPageType as the result code. The shape of the result
 * depends on the page type. An empty primary field only shows a tip.
 */
package com.dorvadex.coolshow.dishes;

import android.text.TextUtils;
import android.view.View;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;

class InputEditSaveListener extends BaseClickCallback{

    final InputEditTextActivity activity;
    InputEditSaveListener(InputEditTextActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onRightTextClick(View view) {
        if(!TextUtils.isEmpty(activity.primaryEdit.getText())){
            String input = activity.primaryEdit.getText().toString();
            // Page type 101 returns "primary&&secondary" under resultData and needs both fields.
            // 102 returns the primary text under resultData. 213 returns it under InputEditResult.
            // Any other type does nothing and leaves the screen open.
            switch(activity.startPageType){
                case 101:
                {
                    if(!StringUtils.isEmpty(activity.secondaryEdit.getText().toString())){
                        // The result is the activity's own starting intent, so the extras the
                        // caller sent come back along with the new one.
                        activity.getIntent().putExtra("resultData",activity. primaryEdit.getText().toString()+"&&"+activity. secondaryEdit.getText().toString());
                        activity.setResult(activity.startPageType, activity.getIntent());
                        activity.finish();
                    }else{
                        AppUtils.showToastFromRes(R.string.input_tip_both);
                    }
                    break;
                }
                case 102:
                {
                    activity. getIntent().putExtra("resultData",input);
                    activity.setResult(activity.startPageType, activity.getIntent());
                    activity.finish();
                    break;
                }
                case 213:
                {
                    activity. getIntent().putExtra("InputEditResult",input);
                    activity.setResult(activity.startPageType, activity.getIntent());
                    activity.finish();
                    break;
                }
                default:
                    break;
            }

        }else{
            AppUtils.showToastFromRes(R.string.input_name_blank);
        }
    }

    @Override
    public void onLeftImageClick(View view) {
        // Neither left-side action sets a result, so the caller gets RESULT_CANCELED unless a
        // result was set earlier.
        super.onLeftImageClick(view);
        activity.finish();
    }

    @Override
    public void onLeftTextClick(View view) {
        activity.finish();
    }
}
