/*
 * Refresh reloads the current keyword from 0 and turns load-more back on; load-more passes the
 * loaded item count, for example 20 after one page of 20.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.yibaker.view.xlist.XListListener;

class SearchResultsListListener implements XListListener {
     final SearchResultsActivity activity;
    SearchResultsListListener(SearchResultsActivity activity){this.activity = activity;}

    @Override
    public void onRefresh() {
        activity.search(activity.keyword,0L);
        activity.resultList.setNomore(false);

    }

    @Override
    public void onLoadMore() {
        activity.search(activity.keyword,(long) activity.pageBean.data.size());
    }
}
