/*
 * Load-more handler for the dish type list. A non-zero optionType selects the detailsPage feed and
 * zero selects the recipePage feed. Each request continues from the last item already loaded.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

/**
 * 加载更多的回调
 */
class TianZhuoDishTypeLoadListener implements XListListener {

    final TianZhuoDishTypeActivity activity;

    TianZhuoDishTypeLoadListener(TianZhuoDishTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        //如果是我的烹饪就去加载烹饪的json
        if(activity.optionType != 0 && activity.detailsPage.data != null && activity.detailsPage.data.size() > 0){
            // When the feed reports no more data, stopLoadMore ends the footer instead of sending
            // a request. Otherwise the last item's op_time.download_time is the cursor for the
            // next details request.
            if(activity.detailsPage.isNomoreData()){
                activity.listView.stopLoadMore();
            }else{
                //加载更多
                activity.loadOptionDishes(activity.detailsPage.data.get(activity.detailsPage.data.size() - 1).op_time.download_time);
            }
            //如果是某种类型的食谱则加载某种类型的json
        }else if(activity.optionType == 0 && activity.recipePage.data != null && activity.recipePage.data.size() > 0){
            // Recipes use the last item's recipe_id as the cursor instead.
            if(activity.recipePage.isNomoreData()){
                activity.listView.stopLoadMore();
            }else{
                //加载更多
                activity.loadChannelRecipes(activity.recipePage.data.get(activity.recipePage.data.size() - 1).recipe_id);
            }
        }else{
            // A null or empty list for the selected feed ends up here, and the request starts from
            // cursor 0L.
            if(activity.optionType != 0){
                activity.loadOptionDishes(0L);
            }else{
                activity.loadChannelRecipes(0L);
            }
        }
    }

}
