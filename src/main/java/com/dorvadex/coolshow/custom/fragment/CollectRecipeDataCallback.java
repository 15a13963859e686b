/*
 * Applies one page of the user's collected recipes, returned by the server, to the list owned by
 * CollectRecipseFragment. handlePage edits the fragment's shared pageBean, which
 * CollectRecipeListListener also reads to find the cursor for the next page. It then sets the
 * no-more footer and redraws the adapter. A network error shows a toast and switches the
 * fragment's state view to its error state.
 */
package com.dorvadex.coolshow.custom.fragment;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class CollectRecipeDataCallback extends ResponseCallback<PageBean<CollectAndDownloadInfo>> {
    /**
     * Cursor the request was sent with; 0 marks a page that starts the list.
     */
    final long lastTime;
    final CollectRecipseFragment fragment;

    CollectRecipeDataCallback(CollectRecipseFragment fragment, XListView listView, LoadStateView loadView, StateView stateView, long lastTime) {
        super(listView, loadView, stateView);
        this.fragment = fragment;
        this.lastTime = lastTime;
    }

    /**
     * A page whose isSuccess is false changes nothing and shows no message. When lastTime is 0 the
     * old items are cleared before the append, so a refresh replaces the list instead of doubling
     * it.
     */
    @SuppressWarnings("unchecked")
    public void handlePage(PageBean<CollectAndDownloadInfo> pageBean) {
        if (pageBean.isSuccess()) {
            if (0L == lastTime) {
                fragment.pageBean.data.clear();
            }
            fragment.pageBean.addData(pageBean);
            fragment.listView.setNomore(fragment.pageBean.isNomoreData());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // super runs first so the base ResponseCallback can reset the list and load views it was
        // given before the error state is shown.
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.on_error_tips);
        fragment.stateView.setState(fragment.stateView.errorState);
    }

    @Override
    public void onSuccess(PageBean<CollectAndDownloadInfo> bean) {
        handlePage(bean);
    }
}
