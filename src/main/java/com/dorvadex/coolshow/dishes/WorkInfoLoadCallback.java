/*
 * Fills WorkInfoActivity with the loaded work. It stores the data and shows it when a work id is
 * set, then sets the like count, the title bar and the recipe name. Failures are left to the base
 * callback.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.custom.bean.UserSNSBean;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;

/**
 * 加载作品信息
 */
class WorkInfoLoadCallback extends ResponseCallback<DataBean<WorkInfo>> {

    final WorkInfoActivity activity;

    WorkInfoLoadCallback(WorkInfoActivity activity) {
        this.activity = activity;
    }

    public void handleWorkInfo(DataBean<WorkInfo> result) {
        if (result.isSuccess()) {
            activity.workInfo = result.data;
            // -1 means no work id. showWorkInfo is then skipped, but the like count and titles are
            // still set.
            if (activity.workId != -1L) {
                // 处理菜谱数据
                if (activity.recipeInfo == null) {
                    activity.recipeInfo = new UserRecipeInfo();
                    activity.recipeInfo.recipe = activity.workInfo.recipe;
                }
                activity.showWorkInfo(activity.workInfo, activity.recipeInfo);
            }

            // 设置喜欢数目
            if (activity.workInfo.snscount == null) {
                activity.workInfo.snscount = new UserSNSBean();
                activity.workInfo.snscount.like_count = 0;
            }
            activity.likeCount.setText("" + activity.workInfo.snscount.like_count);

            // 标题
            activity.titleView.setTitle(activity.workInfo.recipe.recipe_name);
            activity.recipeNameView.setText(activity.workInfo.recipe.recipe_name);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(DataBean<WorkInfo> result) {
        handleWorkInfo(result);
    }
}
