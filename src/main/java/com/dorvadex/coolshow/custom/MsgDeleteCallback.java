/*
 * Applies a successful delete to MsgInfoActivity's lists. Mode selects between clearing everything
 * of the current type and removing one row. The adapter to touch is chosen by msgType. The empty
 * view is updated after either change.
 */
package com.dorvadex.coolshow.custom;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

class MsgDeleteCallback extends ResponseCallback<BaseBean> {
    final MsgInfoActivity activity;
    /**
     * Zero means a single-row delete at position; any other value clears the whole list.
     */
    final int mode;
    /**
     * Row in pageBean.data; it must still point at the same entry when the response arrives.
     */
    final int position;

    MsgDeleteCallback(MsgInfoActivity activity, LoadStateView stateView, int mode, int position) {
        super(stateView);
        this.activity = activity;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        AppUtils.showToastFromRes(R.string.user_network_failure);
    }

    @Override
    public void onSuccess(BaseBean result) {
        // A rejected delete leaves every list unchanged and only shows a toast.
        if (!result.isSuccess()) {
            AppUtils.showToastFromRes(R.string.user_msg_delete_failed);
        } else {
            // msgType 1 uses plainAdapter, 2 listAdapter, 6 pictureAdapter and every other value
            // msgAdapter.
            if (mode != 0) {
                switch (activity.msgType) {
                    case 1:
                        activity.plainAdapter.clear();
                        break;
                    case 2:
                        activity.listAdapter.clear();
                        activity.listAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        activity.pictureAdapter.clear();
                        break;
                    default:
                        activity.msgAdapter.clear();
                        activity.msgAdapter.notifyDataSetChanged();
                        break;
                }
            } else {
                // Removes from pageBean.data and then refreshes the adapter for the type; with 5
                // rows and position 2, 4 remain.
                activity.pageBean.data.remove(position);
                switch (activity.msgType) {
                    case 1:
                        activity.plainAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        activity.listAdapter.notifyDataSetChanged();
                        break;
                    case 6:
                        activity.pictureAdapter.notifyDataSetChanged();
                        break;
                    default:
                        activity.msgAdapter.notifyDataSetChanged();
                        break;
                }
            }
            // Runs after either branch, so an emptied list shows the empty view.
            activity.updateEmptyView();
        }
    }
}
