/*
 * Fills the author page from the author-info reply. On success it stores the info and user on the
 * activity, sets the title if empty and refreshes the details view. It writes counts into both the
 * inline and sticky tab labels and marks the follow button. For anyone but the logged-in user the
 * chat bar slides in. The first recipe page is then requested and the list shown refreshing. A
 * failed reply changes nothing.
 */
package com.dorvadex.coolshow.dishes;

import android.view.View;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.StringUtils;

/**
 * @Description: 作者信息解析回调
 * @FileName: com.dorvadex.coolshow.dishes.WorkInfoCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class WorkInfoCallback extends ResponseCallback<DataBean<WorkInfo>> {
    final OtherAuthorActivity activity;

    WorkInfoCallback(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataBean<WorkInfo> dataBean) {
        handleWorkInfo(dataBean);
    }

    public void handleWorkInfo(DataBean<WorkInfo> info) {
        if (info.isSuccess()) {
            activity.authorInfo = info.data;
            activity.author = info.data.user;
            if (StringUtils.isEmpty(activity.titleView.getTitle()))
                activity.titleView.setTitle(info.data.user.nickname);
            activity.detailsView.setUserData(info.data);
            activity.detailsView.updateView();
            if (info.data.snscount != null) {
                activity.recipeTab.setText(activity.getString(R.string.dish_recipe_count) + "  " + info.data.snscount.getRecipe_count());
                activity.workTab.setText(activity.getString(R.string.dish_work_count) + "  " + info.data.snscount.getWork_count());
                // The sticky tabs copy the inline labels, so both bars show the same counts.
                activity.stickyRecipeTab.setText(activity.recipeTab.getText());
                activity.stickyWorkTab.setText(activity.workTab.getText());
            }
            // The button is relabelled only when already following; otherwise it keeps its current
            // text.
            if (activity.authorInfo.mysns.getFollow() == 1) {
                activity.followButton.setText(R.string.followed);
            }
            // With no logged-in user the chat bar is shown as well, because the null check comes
            // first and also keeps equals from running on a null user.
            if (null == BaseApplication.currentUser || !BaseApplication.currentUser.yb_user_id.equals(activity.getAuthorId())) {
                activity.chatContainer.setVisibility(View.VISIBLE);
                activity.chatContainer.clearAnimation();
                activity.chatContainer.startAnimation(activity.slideAnimation);
                // The listener set here adds the list's bottom margin once the slide ends.
                activity.slideAnimation.setAnimationListener(new BottomMarginAnimationListener(this));
            }
            // Recipes load from offset 0, the first recipe page, whatever currentTab is.
            activity.loadRecipes(0L);
            activity.listView.startRefresh();

        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
    }
}
