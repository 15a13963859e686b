/*
 * Deletes the message whose swipe-menu item was tapped. It looks the message up by row and asks
 * MsgInfoActivity to delete it by id.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.yibaker.view.swipelist.OnMenuItemClickListener;
import com.dorvadex.yibaker.view.swipelist.SwipeMenu;

class SwipeDeleteListener implements OnMenuItemClickListener {
    final MsgInfoActivity activity;

    SwipeDeleteListener(MsgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Which menu item was tapped is ignored; the row position alone selects the message in
        // pageBean.data.
        SnsMsgBean msgBean = activity.pageBean.data.get(position);
        // Passes 0 first, then the message id and row, unlike MsgClearListener's type-wide call.
        activity.deleteMessage(0, msgBean.msg_info_id, position);
    }
}
