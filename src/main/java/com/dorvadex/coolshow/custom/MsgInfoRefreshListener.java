/*
 * Drives paging of the message list. Pull to refresh asks for the first page and reopens loading
 * more, while loading more asks for the page after the last loaded message.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.yibaker.view.xlist.XListListener;

class MsgInfoRefreshListener implements XListListener{

    final MsgInfoActivity activity;

    MsgInfoRefreshListener(MsgInfoActivity activity){
        this.activity=activity;
    }
    @Override
    public void onRefresh(){
        // 0 is the start id that MsgInfoPageCallback treats as a fresh load, which clears the old
        // list.
        activity.loadMessages(0L);
        activity.listView.setNomore(false);
    }
    @Override
    public void onLoadMore(){
        // The last message's msg_info_id is the cursor for the next page. With no messages there
        // is nothing to page from, so the footer is marked finished and stopped without a request.
        if(activity.pageBean.data.size()>0)
            activity.loadMessages(activity.pageBean.data.get(activity.pageBean.data.size()-1).msg_info_id);
        else{
        	activity.listView.setNomore(true);
        	activity.listView.stopLoadMore();
        }
    }
}
