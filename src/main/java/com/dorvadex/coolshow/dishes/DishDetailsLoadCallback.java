/*
 * Receives the recipe details response for the dish details screen and hands every successful
 * reply to activity.bindDataSuccess without checking its result code. The LoadStateView passed to
 * the constructor goes to the ResponseCallback base. On a failed request it runs the base error
 * handling and then shows a system-busy toast.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class DishDetailsLoadCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {

    final DishDetailsActivity activity;

    DishDetailsLoadCallback(DishDetailsActivity activity, LoadStateView view) {
        super(view);
        this.activity = activity;
    }

    public void handleRecipeDetails(DataBean<RecipeDetailsInfo> result) {
        activity.bindDataSuccess(result);
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.error_system_busy);
    }

    @Override
    public void onSuccess(DataBean<RecipeDetailsInfo> result) {
        handleRecipeDetails(result);
    }
}
