/*
 * Receives recipe details from a network request and passes them to the activity's
 * recipePresenter. BakeRecipeTask later reads recipe_no from the presenter through getRecipeInfo,
 * and DialogActionHandler reads recipe_id the same way.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

class RecipeDetailsCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {
    final BakeControlActivity activity;

    RecipeDetailsCallback(BakeControlActivity activity) {
        this.activity = activity;
    }

    public void handleRecipeDetails(DataBean<RecipeDetailsInfo> bean) {
        // An unsuccessful response is ignored, leaving any earlier recipe in place.
        if(bean.isSuccess()) {
            activity.recipePresenter.setRecipe(bean.data);
        }

    }

    @Override
    public void onSuccess(DataBean<RecipeDetailsInfo> bean) {
        this.handleRecipeDetails(bean);
    }
}
