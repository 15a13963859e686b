/*
 * Receives one page of topics for the topic list. On success, a pageStart of 0 clears the loaded
 * topics before the page is appended and any other value just appends; the no-more flag and the
 * adapter are then updated. Failed pages change nothing, and errors show a generic toast after the
 * base handling.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class TopicsPageCallback extends ResponseCallback<PageBean<TopicBean>> {
    final TopicListActivity activity;
    /**
     * Zero marks a load from the start; any other value is treated as a later page.
     */
    final long pageStart;

    TopicsPageCallback(TopicListActivity activity, XListView listView, LoadStateView loadStateView, StateView stateView, long pageStart) {
        super(listView, loadStateView, stateView);
        this.activity = activity;
        this.pageStart = pageStart;
    }

    public void handleTopicsPage(PageBean<TopicBean> data) {
        if (data.isSuccess()) {
            // A request from the start replaces the list
            if (0L == pageStart) {
                activity.topicPage.data.clear();
            }
            activity.topicPage.addData(data);
            activity.listView.setNomore(activity.topicPage.isNomoreData());
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.msg_cmn_operate_fail);
    }

    @Override
    public void onSuccess(PageBean<TopicBean> data) {
        handleTopicsPage(data);
    }
}
