/*
 * Receives the message-count request sent by CustomCenterFragment.refreshData and sets the badge
 * on the messages row. The badge adds unread chat messages, read from the EMClient chat manager,
 * to the server's total_count. The spinner is cleared on every outcome.
 */
package com.dorvadex.coolshow.custom.fragment;

import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class MsgCountCallback extends ResponseCallback<DataBean<MsgCountBean>> {
    final CustomCenterFragment fragment;

    MsgCountCallback(CustomCenterFragment fragment) {
        this.fragment = fragment;
    }

    public void handleMsgCount(DataBean<MsgCountBean> result) {
        fragment.refreshLayout.setRefreshing(false);
        // Stored before the success check, so a failed response also replaces the cached value.
        fragment.msgCount = result.data;
        if (!result.isSuccess()) {
            AppUtils.showToast(result.error_mesg);
        } else {//请求成功,刷新消息数
            // A badge appears only when the sum is non-zero. For example, 3 unread chat messages
            // plus a total_count of 2 shows 5, while 0 and 0 hides the badge.
            if (EMClient.getInstance().chatManager().getUnreadMsgsCount() == 0 && fragment
                    .msgCount.total_count == 0) {
                fragment.messageItem.hideValueCount();
            } else {
                fragment.messageItem.setValueCount(EMClient.getInstance().chatManager()
                        .getUnreadMsgsCount() + fragment.msgCount.total_count);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        // Network errors only stop the spinner; the badge keeps its previous state.
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(DataBean<MsgCountBean> bean) {
        handleMsgCount(bean);
    }
}
