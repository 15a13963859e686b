/*
 * Receives one page of messages and merges it into activity.pageBean, which every message adapter
 * of MsgInfoActivity reads. A failed response only shows its error text. A page asked for with
 * startId 0 replaces the list, and any other startId appends to it, matching the cursor that
 * MsgInfoRefreshListener passes. Afterwards the empty view and the no-more flag are updated, and
 * the adapter for the current list type is told to redraw.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.custom.bean.SnsMsgBean;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;
import com.dorvadex.yibaker.view.xlist.XListView;

class MsgInfoPageCallback extends ResponseCallback<PageBean<SnsMsgBean>>{

    final MsgInfoActivity activity;
    final long startId;

	MsgInfoPageCallback(MsgInfoActivity activity,XListView listView,LoadStateView stateView,StateView emptyView,long startId){
		super(listView,stateView,emptyView);
		this.activity=activity;
        this.startId=startId;
	}
	public void onPageLoaded(PageBean<SnsMsgBean> pageBean){
		if(!pageBean.isSuccess()){
			AppUtils.showToast(pageBean.error_mesg);
			return;
		}
		
		// Clearing happens after the success check, so a failed refresh keeps the old messages on
		// screen.
		if(0L==startId)
			activity.pageBean.data.clear();
		
		if(pageBean.isSuccess()){
			activity.pageBean.addData(pageBean);
			activity.updateEmptyView();
			activity.listView.setNomore(activity.pageBean.isNomoreData());
			
			// List types 1, 2 and 6 have their own adapters, and every other type uses msgAdapter.
			switch(activity.msgType){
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
		}else
			AppUtils.showToast(pageBean.error_mesg);
	}
	@Override
	public void onSuccess(PageBean<SnsMsgBean> result) {
		onPageLoaded(result);
	}
}
