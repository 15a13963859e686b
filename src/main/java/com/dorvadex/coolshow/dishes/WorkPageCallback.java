/*
 * Applies one page of the author's works to the activity, the same way the recipe page callback
 * does but on workData and workAdapter. An offset of 0 clears workData first; any other offset
 * appends the page. The list's no-more flag then follows workData, and the adapter redraws.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * @Description: 用户作品分页回调
 * @FileName: com.dorvadex.coolshow.dishes.WorkPageCallback.java
 * @Package com.dorvadex.coolshow.dishes
 */
class WorkPageCallback extends ResponseCallback<PageBean<WorkInfo>> {
    final OtherAuthorActivity activity;
    final long offset;

    WorkPageCallback(OtherAuthorActivity activity, XListView listView, long offset) {
        super(listView);
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onSuccess(PageBean<WorkInfo> bean) {
        handleWorkPage(bean);
    }

    public void handleWorkPage(PageBean<WorkInfo> data) {
        if (data.isSuccess()) {
            if (offset == 0L) {
                activity.workData.clearnAll();
            }
            activity.workData.addData(data);
            activity.listView.setNomore(activity.workData.isNomoreData());
            activity.workAdapter.notifyDataSetChanged();
        } else {
            // A failed reply matters only when retcode is 1050, which sets no-more. A network
            // error instead shows a toast after the superclass handles it.
            if (data.retcode != null && 1050 == data.retcode.intValue())
                activity.listView.setNomore(true);
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.network_error);
    }
}
