/*
 * Completes a downloaded-recipe deletion for CurveRecipeListActivity once the server reports
 * success. It removes the entry at the captured position from collectPage and posts a ResultBundle
 * on the default EventBus. It then refreshes the adapter and shows a toast. A failed reply leaves
 * everything unchanged.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.CollectAndDownloadInfo;
import com.dorvadex.coolshow.custom.data.FlaggedDownload;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

import de.greenrobot.event.EventBus;

class CurveRecipeDeleteDownloadCallback extends ResponseCallback<BaseBean> {

    final CurveRecipeListDeleteConfirmListener parent;
    final int position;
    
    CurveRecipeDeleteDownloadCallback(final CurveRecipeListDeleteConfirmListener parent, final int position) {
        this.parent = parent;
        this.position = position;
    }
    
    @Override
    public void onSuccess(final BaseBean data) {
        if (data.isSuccess()) {
            // The removed entry is kept so its recipebrief and user can go into the event; the
            // fresh info object carries only those two fields.
            final CollectAndDownloadInfo info = this.parent.activity.collectPage.data.remove(this.position);
            final ResultBundle bundle = new ResultBundle();
            // The posted ResultBundle has eventType 104 and selected false, so EventBus subscribers
            // learn the download is gone.
            bundle.eventType = 104;
            bundle.download = new FlaggedDownload();
            bundle.download.selected = false;
            bundle.download.info = new CollectAndDownloadInfo();
            bundle.download.info.recipebrief = info.recipebrief;
            bundle.download.info.user = info.user;
            EventBus.getDefault().post(bundle);
            // The adapter is notified after posting, when the entry is already out of collectPage.
            this.parent.activity.collectAdapter.notifyDataSetChanged();
            AppUtils.showToastFromRes(R.string.recipe_deleted);
        }
    }
}
