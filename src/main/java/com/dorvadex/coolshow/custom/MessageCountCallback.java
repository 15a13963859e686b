/*
 * Fills the message-center badges of MessageActivity from the message-count response. Every
 * response stops the pull-to-refresh spinner. On success it shows the chat client's unread count
 * on itemMsg and the server's per-type counts on itemType1 to itemType6, hiding each badge whose
 * count is zero. The server counts are also kept in activity.msgCount.
 */
package com.dorvadex.coolshow.custom;

import com.hyphenate.chat.EMClient;
import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.custom.bean.MsgCountBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;

class MessageCountCallback extends ResponseCallback<DataBean<MsgCountBean>> {
    final MessageActivity activity;

    MessageCountCallback(MessageActivity activity) {
        this.activity = activity;
    }

    public void handleMessageCount(DataBean<MsgCountBean> bean) {
        // Stopped first so that the spinner ends on both success and failure; onError does the
        // same for network errors.
        activity.refreshLayout.setRefreshing(false);
        if (!bean.isSuccess()) {
            AppUtils.showToast(bean.error_mesg);
        } else {
            //绑定环信信息
            if (EMClient.getInstance().chatManager().getUnreadMsgsCount() != 0) {
                activity.itemMsg.setValueCount(EMClient.getInstance().chatManager().getUnreadMsgsCount());
            } else {
                activity.itemMsg.hideValueCount();
            }
            // msgCount is replaced even when data is null. In that case the per-type badges keep
            // whatever they showed before.
            activity.msgCount = bean.data;
            //绑定消息数量
            if (activity.msgCount != null) {
                // Counts map to rows as follows: system to itemType1, reply to itemType2, like to
                // itemType3, follow to itemType4, download_collect to itemType5, reward to
                // itemType6. The order of the checks below does not follow row order.
                if (activity.msgCount.reply_count != 0) {
                    activity.itemType2.setValueCount(activity.msgCount.reply_count);
                } else {
                    activity.itemType2.hideValueCount();
                }
                if (activity.msgCount.like_count != 0) {
                    activity.itemType3.setValueCount(activity.msgCount.like_count);
                } else {
                    activity.itemType3.hideValueCount();
                }
                if (activity.msgCount.download_collect_count != 0) {
                    activity.itemType5.setValueCount(activity.msgCount.download_collect_count);
                } else {
                    activity.itemType5.hideValueCount();
                }
                if (activity.msgCount.follow_count != 0) {
                    activity.itemType4.setValueCount(activity.msgCount.follow_count);
                } else {
                    activity.itemType4.hideValueCount();
                }
                if (activity.msgCount.system_count != 0) {
                    activity.itemType1.setValueCount(activity.msgCount.system_count);
                } else {
                    activity.itemType1.hideValueCount();
                }
                // reward_count is the only count checked for null, and null hides the badge just
                // as zero does. The other counts are compared directly with 0.
                if (activity.msgCount.reward_count != null && activity.msgCount.reward_count != 0) {
                    activity.itemType6.setValueCount(activity.msgCount.reward_count);
                } else {
                    activity.itemType6.hideValueCount();
                }
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        super.onError(request, e);
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(DataBean<MsgCountBean> bean) {
        handleMessageCount(bean);
    }
}
