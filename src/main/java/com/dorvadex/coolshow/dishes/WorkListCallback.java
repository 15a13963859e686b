/*
 * Fills the works section of the dish details screen from a page reply; nothing happens unless the
 * reply succeeded and carries a total.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class WorkListCallback extends ResponseCallback<PageBean<WorkInfo>> {
    final DishDetailsActivity activity;

    WorkListCallback(DishDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleWorkPage(PageBean<WorkInfo> result) {
        if (result.isSuccess() && result.total != null) {
            // inflateWorkList is called before workCountTitle and workAdapter are touched.
            activity.inflateWorkList();
            activity.workCount = result.total;
            activity.workCountTitle.setText(String.format(AppUtils.getStringRes(R.string.recipe_work_count), activity.workCount));
            // The page is appended to workPage before the adapter is notified, so the list redraws
            // with the new items.
            activity.workPage.addData(result);
            activity.workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(PageBean<WorkInfo> result) {
        handleWorkPage(result);
    }
}
