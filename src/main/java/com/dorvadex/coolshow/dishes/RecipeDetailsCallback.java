/*
 * Applies the recipe details reply to the dish details screen. A success code stores the data on
 * the activity, sets up the bottom area and share controls by openType, binds the dish data and
 * installs a fresh RecipeDetailsAdapter. Retcode 1050 opens a blocking dialog whose confirm closes
 * the screen, and other codes toast the server message.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.adapter.RecipeDetailsAdapter;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ResultCodes;
import com.dorvadex.yibaker.view.dialog.InputDialog;

class RecipeDetailsCallback extends ResponseCallback<DataBean<RecipeDetailsInfo>> {
    final DishDetailsActivity activity;

    RecipeDetailsCallback(DishDetailsActivity activity, StateView view) {
        super(view);
        this.activity = activity;
    }

    public void handleRecipeDetails(DataBean<RecipeDetailsInfo> result) {
        if (ResultCodes.DEFAULT_VALUE.equals(result.retcode)) {// 成功
            // Stored first; BindHelperListener and CollectToggleCallback later read
            // activity.details.
            activity.details = result.data;
            if (activity.openType == 0) {
                // 显示操作提示
                activity.showTip();
                // 购买菜谱条，播放动画滑入
                activity.purchaseBar.setVisibility(View.VISIBLE);
                // Clearing first lets the slide-in restart from the beginning if an earlier
                // animation is still attached.
                activity.purchaseBar.clearAnimation();
                activity.purchaseBar.startAnimation(activity.slideAnimation);
                // 显示分享区域
                activity.shareButton.setVisibility(View.VISIBLE);
                activity.shareContainer.setVisibility(View.VISIBLE);
                // 加载评论列表
                activity.loadReplyList();
            } else if (activity.openType == 1) {
                activity.bottomBar.setVisibility(View.VISIBLE);
                activity.bottomBar.clearAnimation();
                activity.bottomBar.startAnimation(activity.slideAnimation);
                // 显示分享区域
                activity.shareButton.setVisibility(View.VISIBLE);
                activity.shareContainer.setVisibility(View.VISIBLE);
                activity.shareButton.setImageResource(R.drawable.btn_share_in_white);
                activity.footerSpace.setVisibility(View.GONE);
            }
            // 显示菜谱数据
            activity.bindDishData();
            activity.sectionAdapter = new RecipeDetailsAdapter(activity, result.data, 0);
            activity.contentList.setAdapter(activity.sectionAdapter);
        } else if (result.retcode != null && 1050 == result.retcode.intValue()){
            activity.alertDialog = new InputDialog(activity, new DismissAndFinishListener(this));
            activity.alertDialog.setTextResources(-1, R.string.tip_space_only_vip,
                    -1, R.string.apply_overall_membership);
            activity.alertDialog.show();
            // Set after show so the back key cannot close the dialog; confirming dismisses it and
            // finishes the activity.
            activity.alertDialog.setBackCancelable(false);
        } else {
            AppUtils.showToast(result.error_mesg);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        // The toast is skipped while the loading view is visible.
        if (!activity.loadingView.isVisible())
            AppUtils.showToastFromRes(R.string.error_system_busy);
    }

    @Override
    public void onSuccess(DataBean<RecipeDetailsInfo> result) {
        handleRecipeDetails(result);
    }
}
