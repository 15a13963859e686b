/*
 * Handles one category's page of recipes for TianZhuoDishTypeActivity. A successful page is
 * appended to recipePage, the list's no-more flag is updated and recipeAdapter is redrawn. A
 * request error shows a please-wait toast after the base handling. An unsuccessful page leaves the
 * list untouched.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.dishes.bean.RecipeBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

/**
 * 加载分类食谱信息的回调
 * 新增或更新recipePage的数据，
 */
class RecipeListCallback extends ResponseCallback<PageBean<RecipeBean>> {
    final TianZhuoDishTypeActivity activity;
    RecipeListCallback(TianZhuoDishTypeActivity activity, XListView xListView, LoadStateView loadStateView, StateView stateView) {
        super(xListView, loadStateView, stateView);
        this.activity = activity;
    }

    /**
     * Nothing here clears recipePage, so each successful response adds to the entries already
     * held.
     */
    public void addRecipePage(PageBean<RecipeBean> page) {

        if (page.isSuccess())
        {
            activity. recipePage.addData(page);
            activity.listView.setNomore(activity.recipePage.isNomoreData());
            activity. recipeAdapter.notifyDataSetChanged();
        }
        else if (page.retcode.intValue() == 1050)
        {

        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.notify_patience_waiting);
    }

    @Override
    public void onSuccess(PageBean<RecipeBean> baseBean) {
        addRecipePage(baseBean);
    }

}
