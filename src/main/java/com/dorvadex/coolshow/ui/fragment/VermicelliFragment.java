/*
 * Fetches the fans of the user whose id the hosting CustomCenterActivity reports and lists them
 * eight per page. Every onStart shows the loading dialog and reloads page 1, replacing what is
 * shown, while refreshDataUp requests the next page and appends it. Both paths go through
 * loadData. Its callback dismisses the dialog and ends the host's refresh state on success and on
 * failure, ignoring any exception from those calls. Tapping a row opens CustomCenterActivity for
 * that fan and finishes the current activity.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.bean.business.UserAttentionFans;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.adapter.AttentionAdapter;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.utils.StringUtils;

/**
 * 用户的粉丝列表
 * 
 */
public class VermicelliFragment extends BaseFragment {
	
	private MyListView plv_bake_bottom_show;
	/**
	 * Holds every page loaded so far; its records are what the adapter shows, and its page number
	 * drives refreshDataUp.
	 */
	private PageBean<UserAttentionFans> fans;
	
	private AttentionAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, null);
		plv_bake_bottom_show = (MyListView) v.findViewById(R.id.plv_bake_bottom_show);
		TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
		tv_null_tips.setText("还没有发布的菜谱!");
		plv_bake_bottom_show.setEmptyView(tv_null_tips);
		fans=new PageBean<UserAttentionFans>();
		initListener();
		
		return v;
	}
	
	private void initListener() {
		plv_bake_bottom_show.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getActivity(),CustomCenterActivity.class);
				// position indexes straight into fans.records, so list rows must stay in the same
				// order as the records.
				intent.putExtra("user_id", fans.records.get(position).boss_user_id);
				startActivity(intent);
				getActivity().finish();
			}
		});
	}
	
	
	@Override
	public void onStart() {
		super.onStart();
		try {
			getMyActivity().showLoadingDialog();
		} catch (Exception e) {
		}
		refreshDataDown();
	}
	
	public void loadData(String page,String pagesize,final boolean isloadmore) {
		// The host must be a CustomCenterActivity; this cast supplies the user id whose fans are
		// queried.
		UserDao.getInstance().fansUserSearch(((CustomCenterActivity) getActivity()).getUserid(),page, pagesize, new MyRequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				
				try {
					getMyActivity().dismissLoadingDialog();
				} catch (Exception e) {
				}
				try {
					((CustomCenterActivity)getActivity()).onRefreshComplete();
				} catch (Exception e) {
				}
				
				PageBean<UserAttentionFans> values=StringUtils.JsonToObject(responseInfo.result,
						new TypeToken<PageBean<UserAttentionFans>>(){});
				// An error_code of "201" leaves the list as it is; only a result of "success"
				// changes it.
				if("201".equals(values.error_code)) {
					
				}else if("success".equals(values.result)){
					// Without braces this if guards only the clear: a fresh page-1 load empties
					// the old records before addData, while a load-more keeps them and appends.
					if(!isloadmore)
					if(fans.records!=null) fans.records.clear();
					fans.addData(values);
					// The adapter is built on the first successful load; later loads hand it the
					// records again and reattach it if the list has none.
					if(adapter==null) {
						adapter=new AttentionAdapter(getActivity(), fans.records, 2);
						plv_bake_bottom_show.setAdapter(adapter);
					}else{
						adapter.setDatas(fans.records);
						if(plv_bake_bottom_show.getAdapter()==null)
							plv_bake_bottom_show.setAdapter(adapter);
						else
							adapter.notifyDataSetChanged();
					}
				}
			}
			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				try {
					getMyActivity().dismissLoadingDialog();
				} catch (Exception e) {
				}
				try {
					((CustomCenterActivity)getActivity()).onRefreshComplete();
				} catch (Exception e) {
				}
			}
		});
			}
	
	public void refreshDataDown(){
		loadData("1","8", false);
	}
	public void refreshDataUp(){
		// Asks for the page after the last one loaded: getpage() returning 2 requests "3".
		loadData((fans.getpage()+1)+"","8", true);
	}
}
