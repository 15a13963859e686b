/*
 * Passes a recipe details reply straight to activity.bindDataSuccess, which gets any result-code
 * check, and gives the constructor's LoadStateView to the ResponseCallback base. When the request
 * fails, the base onError runs first and a system-busy toast follows it, so both the load state
 * handling and the message happen.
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

class DishDetailsReloadCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {

    final DishDetailsActivity activity;

    DishDetailsReloadCallback(DishDetailsActivity activity, LoadStateView view) {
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
