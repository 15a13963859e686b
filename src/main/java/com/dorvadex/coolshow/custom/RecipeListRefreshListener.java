/*
 * Drives pull-to-refresh and load-more for the recipe type list. Refresh reloads from cursor 0.
 * Load-more passes a cursor taken from the last loaded entry of the page that matches recipeType.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.view.xlist.XListListener;

class RecipeListRefreshListener implements XListListener {

    final CustomRecipeTypeActivity activity;

    RecipeListRefreshListener(CustomRecipeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The load-more state is reset and the no-more flag cleared around the reload, so paging
        // can go on after a refresh.
        activity.listView.resetLoadMore();
        activity.loadByType(0);
        activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        // The cursor depends on the type: 2001 uses the last recipe's create_time, 2002 the last
        // work's work_id, and 2005 the last collect entry's download_time. An empty page sets
        // no-more and stops the footer. Any other type makes no call.
        switch (activity.recipeType) {
            case 2001:
                if (activity.recipePage.data.size() != 0) {
                    activity.loadByType(activity.recipePage.data.get(activity.recipePage.data.size() - 1).recipe.create_time);
                } else {
                    activity.listView.setNomore(true);
                    activity.listView.stopLoadMore();
                }
                break;
            case 2002:
                if (activity.workPage.data.size() != 0) {
                    activity.loadByType(activity.workPage.data.get(activity.workPage.data.size() - 1).work.work_id);
                } else {
                    activity.listView.setNomore(true);
                    activity.listView.stopLoadMore();
                }
                break;
            case 2005:
                if (activity.collectPage.data.size() != 0) {
                    activity.loadByType(activity.collectPage.data.get(activity.collectPage.data.size() - 1).op_time.download_time);
                } else {
                    activity.listView.setNomore(true);
                    activity.listView.stopLoadMore();
                }
                break;
            default:
                break;

        }
    }
}
