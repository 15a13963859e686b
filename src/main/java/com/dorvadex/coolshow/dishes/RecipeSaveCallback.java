/*
 * Handles the server reply to submitting a recipe from ProductionStepActivity. Network errors and
 * any failing retcode close the loading dialog; success posts an event bundle on EventBus, shows a
 * success toast, deletes the local draft in the background when it has an id, and opens
 * MainActivity.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.data.FlaggedRecipe;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;

import de.greenrobot.event.EventBus;

class RecipeSaveCallback extends ResponseCallback<BaseBean> {
    final ProductionStepActivity activity;
    RecipeSaveCallback(ProductionStepActivity activity){this.activity = activity;}

    @Override
    public void onError(Request request, Exception e) {
        // Base error handling runs first, then the dialog shown during the submit is closed.
        super.onError(request, e);
        activity.loadingDialog.cancel();
    }

    @Override
    public void onSuccess(BaseBean bean) {
        // Any retcode other than ResultCodes.DEFAULT_VALUE is a failure: a toast is shown and nothing is
        // posted.
        if(!ResultCodes.DEFAULT_VALUE.equals(bean.retcode)){
            AppUtils.showToastFromRes(R.string.photo_io_error_ipload);
            activity.loadingDialog.cancel();
            return;
        }
        // The bundle carries eventType 103 and a FlaggedRecipe marked selected for EventBus
        // subscribers.
        ResultBundle bundle = new ResultBundle();
        bundle.eventType = 103;
        bundle.recipe = new FlaggedRecipe();
        bundle.recipe.selected = true;
        EventBus.getDefault().post(bundle);
        AppUtils.showToastFromRes(R.string.recipe_submit_success_tip);
        activity.loadingDialog.cancel();
        // The background delete is keyed by the draft id, so it runs only when the draft has one.
        if(activity.draftDish.id != null){
            activity.runInBackground(new RecipeCacheClearTask(this));
        }
        Intent intent = new Intent();
        intent.setClass(activity,MainActivity.class);
        activity.startActivity(intent);
    }
}
