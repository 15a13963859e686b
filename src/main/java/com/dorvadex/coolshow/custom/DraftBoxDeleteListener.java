/*
 * Deletes the swiped draft row from the database. Only when a nonzero count comes back is it also
 * removed from the in-memory list, after which the drafts are reloaded. A zero result shows an
 * operation-failure toast instead.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;
import com.dorvadex.yibaker.view.swipelist.OnMenuItemClickListener;

class DraftBoxDeleteListener implements OnMenuItemClickListener {
    final DraftBoxActivity activity;

    DraftBoxDeleteListener(DraftBoxActivity draftBoxActivity) {
        this.activity = draftBoxActivity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position indexes activity.drafts, so it must match the adapter's current rows.
        if (DatabaseHelper.getInstance().deleteDraft(this.activity.drafts.get(position).id) != 0) {
            this.activity.drafts.remove(position);
            this.activity.draftAdapter.notifyDataSetChanged();
            this.activity.loadDrafts();
            return;
        }
        AppUtils.showToastFromRes(R.string.operate_failure);
    }
}
