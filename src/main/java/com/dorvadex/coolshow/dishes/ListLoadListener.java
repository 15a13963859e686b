/*
 * Routes pull-to-refresh and load-more from the author's list to the loader of the current tab: 0
 * for recipes, 1 for works. Any other tab value does nothing.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.yibaker.view.xlist.XListListener;

/**
 * @Description: 列表加载监听
 * @FileName: com.dorvadex.coolshow.dishes.ListLoadListener.java
 * @Package com.dorvadex.coolshow.dishes
 */
class ListLoadListener implements XListListener {
    final OtherAuthorActivity activity;

    ListLoadListener(OtherAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        switch (activity.currentTab) {
            case 0:
                // An offset of 0 asks for the first page, and the page callbacks clear the stored
                // list when they see 0.
                activity.loadRecipes(0L);
                break;
            case 1:
                activity.loadWorkList(0L);
                break;
        }
    }

    @Override
    public void onLoadMore() {

        switch (activity.currentTab) {
            case 0:
                // Load-more pages on from the last loaded item, using its create_time for recipes
                // and its work_id for works. With no items there is nothing to page from, so the
                // list's loading-more state is stopped instead.
                if (activity.recipeData.data.size() != 0)
                    activity.loadRecipes(activity.recipeData.data.get(activity.recipeData.data.size() - 1).recipe.create_time);
                else
                    activity.listView.stopLoadMore();
                break;
            case 1:
                if (activity.workData.data.size() != 0)
                    activity.loadWorkList(activity.workData.data.get(activity.workData.data.size() - 1).work.work_id);
                else
                    activity.listView.stopLoadMore();
                break;
        }

    }
}
