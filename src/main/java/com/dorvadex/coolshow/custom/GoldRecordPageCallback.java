/*
 * Merges each gold record page into the activity: the raw page is added to page, converted rows
 * are appended to incomes, and the adapter is refreshed. Both the success and error paths stop the
 * load-more spinner.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.IncomeStateBean;
import com.dorvadex.coolshow.custom.bean.business.IncomeStateBusiness;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class GoldRecordPageCallback extends ResponseCallback<PageBean<IncomeStateBean>> {
    final GoldRecordActivity activity;

    GoldRecordPageCallback(GoldRecordActivity activity, XListView listView, LoadStateView loadView, StateView stateView) {
        super(listView, loadView, stateView);
        this.activity = activity;
    }

    public void handlePage(PageBean<IncomeStateBean> page) {
        // Stopped before the success check so a failed reply also ends the spinner.
        this.activity.listView.stopLoadMore();
        if (page.isSuccess()) {
            this.activity.page.addData(page);
            // The inst_time of the last existing row, or 0 when incomes is empty, is passed with
            // the new data to IncomeStateBusiness.change.
            long lastTime = this.activity.incomes.size() > 0 ? this.activity.incomes.get(this.activity.incomes.size() - 1).inst_time.longValue() : 0L;
            this.activity.incomes.addAll(IncomeStateBusiness.change(lastTime, page.data));
            // No-more is only set here and never cleared in this callback.
            if (this.activity.page.isNomoreData()) {
                this.activity.listView.setNomore(true);
            }
            this.activity.incomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // The base handler runs first, then the spinner stops and a network error toast appears.
        super.onError(request, e);
        this.activity.listView.stopLoadMore();
        AppUtils.showToastFromRes(R.string.net_error);
    }

    @Override
    public void onSuccess(PageBean<IncomeStateBean> res) {
        handlePage(res);
    }
}
