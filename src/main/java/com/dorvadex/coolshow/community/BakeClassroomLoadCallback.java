/*
 * Receives one page of classroom rows and merges it into the activity's page, then updates the
 * list's no-more state and redraws the adapter. The base ResponseCallback is given the list,
 * loading and state views. sinceId is fixed at construction and decides whether the page replaces
 * the rows or is appended.
 */
package com.dorvadex.coolshow.community;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.community.bean.ClassRoomBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class BakeClassroomLoadCallback extends ResponseCallback<PageBean<ClassRoomBean>> {
    final BakeClassroomActivity activity;
    final long sinceId;

    BakeClassroomLoadCallback(BakeClassroomActivity activity, XListView mListView, LoadStateView mLoadingView, StateView mStateView, long sinceId) {
        super(mListView, mLoadingView, mStateView);
        this.activity = activity;
        this.sinceId = sinceId;
    }

    /**
     * A page that reports failure changes nothing here, so the rows already shown stay as they
     * were.
     */
    public void handlePage(PageBean<ClassRoomBean> page) {
        if (page.isSuccess()) {
            // A sinceId of 0 is a fresh load, so earlier rows are dropped first. Any other value
            // appends.
            if (this.sinceId == 0) {
                this.activity.page.clearnAll();
            }
            this.activity.page.addData(page);
            // setNomore reads the merged page, so it has to run after addData to reflect the rows
            // just added.
            this.activity.listView.setNomore(this.activity.page.isNomoreData());
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
    }

    @Override
    public void onSuccess(PageBean<ClassRoomBean> page) {
        handlePage(page);
    }
}
