/*
 * Drives pull-to-refresh and load-more for the dish type list by calling loadRecipeList with a
 * start value.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

class DishTypeLoadListener implements XListListener {
    final DishTypeActivity activity;

    DishTypeLoadListener(DishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.listView.resetLoadMore();
        activity.loadRecipeList(0);
        activity.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        switch (activity.dataType) {
            case 5:
                // Type 5 pages by the id of the last loaded recipe; an empty list has nothing to
                // page from, so loading stops and the list shows no more.
                if (activity.page.data.size() > 0)
                    activity.loadRecipeList(activity.page.data.get(activity.page.data.size() - 1).recipe.recipe_id.intValue());
                else {
                    activity.listView.stopLoadMore();
                    activity.listView.setNomore(true);
                }
                break;
            default:
                // Other types page by offset: with 20 items loaded, the next request starts at 20.
                activity.loadRecipeList(activity.page.data.size());
                break;
        }
    }
}
