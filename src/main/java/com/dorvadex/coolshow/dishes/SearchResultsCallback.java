/*
 * Applies one page of search results to SearchResultsActivity. A pageId of 0 marks a fresh search
 * and first clears the accumulated pageBean. Successful pages are appended and set the list's
 * no-more flag; failures refresh the adapter and either toast the server message or, for retcode
 * 1050, only mark the list as having no more.
 */
package com.dorvadex.coolshow.dishes;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 *
 *
 * Handle search results
 */
class SearchResultsCallback extends ResponseCallback<PageBean<RecipeDetailsInfo>> {
     final SearchResultsActivity activity;
     /**
      * Paging value sent with the request this callback answers; 0 means the first page.
      */
     final Long pageId;
    SearchResultsCallback(SearchResultsActivity activity,XListView listView,LoadStateView loadingView,StateView stateView,Long pageId){
        super(listView,loadingView,stateView);
        this.activity = activity;
        this.pageId = pageId;
    }
    public void handlePage(PageBean<RecipeDetailsInfo> pageBean) {
        // Clearing happens before the success check, so a failed fresh search leaves an empty
        // list.
        if(0L == pageId){
            activity.pageBean.clearnAll();
        }
        if(!pageBean.isSuccess()){
            activity.resultAdapter.notifyDataSetChanged();
            if(pageBean.retcode == null || 1050 != pageBean.retcode){
                AppUtils.showToast(pageBean.error_mesg);
            }else{
                activity.resultList.setNomore(true);
            }
        }else{
            activity.pageBean.addData(pageBean);
            activity.resultList.setNomore(activity.pageBean.isNomoreData());
            activity.resultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.photo_io_error);
    }

    @Override
    public void onSuccess(PageBean<RecipeDetailsInfo> bean) {
        handlePage(bean);
    }

}
