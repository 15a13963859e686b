/*
 * Toggles the reply box for a message row. Tapping the message already being replied to closes the
 * box, forgets the message and hides the keyboard. Tapping another message shows the box, stores
 * it in activity.currentMsg, sets the hint to the reply_to_hint text, " : " and the sender's name,
 * and focuses the input with the keyboard up.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.helper.BaseClickCallback;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.util.ViewUtils;

class MsgInfoReplyListener extends BaseClickCallback{

    final MsgInfoActivity activity;

    MsgInfoReplyListener(MsgInfoActivity activity){
        this.activity=activity;
    }
	@Override
	public void onReplyToggle(final int position,final View swipeLayout,final Object data){
		// The comparison is by reference, so only the same bean object counts as the current
		// message.
		if(data==activity.currentMsg){
            ViewUtils.setVisibility(activity.emptyView, View.GONE);
            activity.currentMsg=null;
            SystemUtils.hideSoftInput(activity,activity.replyInput);
        }else{
            if(activity.emptyView.getVisibility()==View.GONE)
                ViewUtils.setVisibility(activity.emptyView, View.VISIBLE);
            // Data that is not an SnsMsgBean leaves currentMsg and the hint unchanged but still
            // opens and focuses the input.
            if(data instanceof SnsMsgBean && data!=activity.currentMsg){
                activity.currentMsg=(SnsMsgBean) data;
                activity.replyInput.setHint(activity.getString(R.string.reply_to_hint) + " : " + activity.currentMsg.from_user_name);
            }
            activity.replyInput.setFocusable(true);
            activity.replyInput.setFocusableInTouchMode(true);
            activity.replyInput.requestFocus();
            SystemUtils.showSoftInput(activity,activity.replyInput);
        }
	}
}
