/*
 * Turns pull-to-refresh and load-more gestures on the collected-recipe list into loadCollectList
 * calls. The cursor is the collect_time of the last item in the fragment's pageBean.
 */
package com.dorvadex.coolshow.custom.fragment;

import com.dorvadex.yibaker.view.xlist.XListListener;

class CollectRecipeListListener implements XListListener {
    final CollectRecipseFragment fragment;

    CollectRecipeListListener(CollectRecipseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.listView.resetLoadMore();
        fragment.loadCollectList(0);
        fragment.listView.setNomore(false);
    }

    @Override
    public void onLoadMore() {
        // An empty list has no last item to take a cursor from, so the footer is stopped instead
        // of sending a request.
        if (fragment.pageBean.data.size() != 0) {
            fragment.loadCollectList(fragment.pageBean.data.get(fragment.pageBean.data.size() - 1).op_time.collect_time);
        } else {
            fragment.listView.stopLoadMore();
        }
    }
}
