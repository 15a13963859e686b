/*
 * Lists the recipes one user has published, fetched through UserDao.shareDishSearch for the user
 * ID supplied by the hosting CustomCenterActivity. Each onStart shows the loading dialog and
 * reloads page 1, and refreshDataDown and refreshDataUp are the public calls for a reload or the
 * next page; every answer calls the host's onRefreshComplete. Results collect in the shares page
 * bean, which one ShareAdapter shows through ShareHolder rows. Tapping a row whose is_share is "0"
 * only shows a not-yet-reviewed tip; any other row opens its details.
 */
package com.dorvadex.coolshow.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.DishListBean;
import com.dorvadex.coolshow.bean.business.DishsSelect;
import com.dorvadex.coolshow.bean.business.PageBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.activity.CustomCenterActivity;
import com.dorvadex.coolshow.ui.activity.OpusDetailsActivity;
import com.dorvadex.coolshow.ui.base.BaseFragment;
import com.dorvadex.coolshow.ui.base.BaseHolder;
import com.dorvadex.coolshow.ui.base.DefaultAdapter;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.MyListView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;
import com.dorvadex.coolshow.utils.ViewUtils;

import java.io.Serializable;
import java.util.List;

/**
 * <p>Title: ReleaseFragment</p> 
 * <p>Description: 用户发布的作品列表显示</p> 
 */
public class ReleaseFragment extends BaseFragment{
	/**Dish适配*/
	private ShareAdapter adapter;
	/**
	 * Paging state and the accumulated records; created in onCreateView, so every load call needs
	 * the view built first.
	 */
	private PageBean<DishsSelect> shares;
	private MyListView plv_bake_bottom_show;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_list, null);
		plv_bake_bottom_show = (MyListView) v.findViewById(R.id.plv_bake_bottom_show);
		TextView tv_null_tips = (TextView) v.findViewById(R.id.tv_null_tips);
		tv_null_tips.setText("还没有发布的菜谱!");
		plv_bake_bottom_show.setEmptyView(tv_null_tips);
		// shares is recreated each time the view is built while adapter survives; loadData then
		// passes the new records list to the old adapter through setDatas.
		shares = new PageBean<DishsSelect>();
		initListener();
		return v;
	}
	/**
	 * 刷新用户作品数据
	 * <p>Title: refreshDataDown</p> 
	 */
	public void refreshDataDown() {		
		// Page 1 with isloadmore false replaces whatever records are shown.
		loadData("1", shares.getpagesize() + "", false);
	}
	/**
	 * 加载更多数据
	 * <p>Title: refreshDataUp</p> 
	 * <p>Description: 加载页面</p>
	 */
	public void refreshDataUp() {
		// Asks for the page after the one shares reports and appends to the current rows.
		loadData(shares.getpage() + 1 + "", shares.getpagesize() + "", true);
	}
	
	private void initListener() {
		plv_bake_bottom_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// The click position indexes shares.records as given.
				DishListBean dish = shares.records.get(position).dishes;//获取一个用户作品
				//判断审核
				if ("0".equals(dish.is_share)) {
					UIUtils.showToastSafe(R.string.tips_unexamine);
				}else {
					Intent intent = new Intent(getActivity(), OpusDetailsActivity.class);
					// The whole DishsSelect record is passed under the "dish" key, cast to
					// Serializable.
					intent.putExtra("dish", (Serializable) shares.records.get(position));
					startActivity(intent);
				}
			}
		});
	}
	/**
	 * Reloading here refreshes the list each time the fragment starts again, such as on return
	 * from the details screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		try {
			getMyActivity().showLoadingDialog();
		} catch (Exception e) {
		}
		refreshDataDown();
	}

	/**
	 * 请求网络数据，RequestCallBack 会返回一个回调方法 从而设置界面的递进效果
	 * @param page 当前页
	 * @param pagesize 一个page的显示作品总数
	 * @param isloadmore 是否加载更多
	 */
	public void loadData(final String page, String pagesize,final boolean isloadmore) {
		// The host must be a CustomCenterActivity, since its user ID is the query and its
		// onRefreshComplete is called on each answer.
		UserDao.getInstance().shareDishSearch(((CustomCenterActivity)getActivity()).getUserid(), page, pagesize, new MyRequestCallBack() {
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				// Dismissing the dialog and stopping the host's refresh share one try, so an
				// exception in the first skips the second.
				try {
					getMyActivity().dismissLoadingDialog();
					((CustomCenterActivity)getActivity()).onRefreshComplete();
				} catch (Exception e) {
				}
				PageBean<DishsSelect> values = StringUtils.JsonToObject(responseInfo.result, new TypeToken<PageBean<DishsSelect>>(){});
				// An error_code of "201" is checked before result and shows the server's reason;
				// an answer matching neither test leaves the list untouched.
				if("201".equals(values.error_code)){
					UIUtils.showToastSafe(values.getErrorReason());
				}else if("success".equals(values.result)){
					// A fresh load clears the old records before the new page is handed to
					// addData.
					if(!isloadmore){
						if(shares.records != null){
							shares.records.clear();
						}
					}
					shares.addData(values);
					
					// The adapter is built once; afterwards it gets the current records list and
					// is reattached if the list view has none, else just redrawn.
					if(adapter == null){
						adapter = new ShareAdapter(getActivity(),shares.records);
						plv_bake_bottom_show.setAdapter(adapter);
					}else{
						adapter.setDatas(shares.records);
						if(plv_bake_bottom_show.getAdapter() == null){
							plv_bake_bottom_show.setAdapter(adapter);
						}else{
							adapter.notifyDataSetChanged();
						}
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
				// The host's refresh is stopped only while the fragment is attached, and the
				// offline message is shown either way.
				if (getActivity() != null) {
					((CustomCenterActivity)getActivity()).onRefreshComplete();
				}
				UIUtils.showToastSafe(R.string.unline);
			}
		});
	}
	

	/**
	 * 用户作品Dish的适配器 使用通用的模式
	 */
	class ShareAdapter extends DefaultAdapter<DishsSelect> {
		public ShareAdapter(Context context, List<DishsSelect> datas) {
			super(context, datas);
		}
		/**
		 * 获取Holder对象
		 */
		@Override
		protected BaseHolder<DishsSelect> getHolder(int position) {
			// Each call returns a new holder, which inflates its own row view in initView.
			return new ShareHolder();
		}
		
	}
	
	
	/**
	 * 用户作品Dish的适配器  视图填充
	 */
	class ShareHolder extends BaseHolder<DishsSelect> implements
			View.OnClickListener {

		public ImageView iv_show_recipe;

		/** 菜谱名称 */
		public TextView tv_recipe_title;
		/** 提交审核 */
		public TextView tv_dish_validate;
		/** 菜谱的简介 */
		public TextView tv_recipe_introduction;
		/** 难度 */
		public TextView tv_recipe_difficulty;
		/** 菜谱烤制时间 */
		public TextView tv_recipe_maketime;
		/** 用户头像 */
		public CircleImageView iv_recipe_userhead;
		/** 审核中 */
		public TextView tv_recipe_examine;
		/**下载按钮，此处隐藏*/
		private TextView dish_download;

		/**
		 * 根据布局文件初始化对应的视图对象
		 */
		@Override
		protected View initView() {
			// Reuses the dish-classification row layout, hiding its download button and author
			// avatar.
			View v = View.inflate(getActivity(),
					R.layout.item_dish_classification, null);
			iv_show_recipe = (ImageView) v.findViewById(R.id.iv_show_recipe);
			tv_recipe_title = (TextView) v.findViewById(R.id.tv_recipe_title);
			tv_recipe_introduction = (TextView) v
					.findViewById(R.id.tv_recipe_introduction);
			tv_recipe_difficulty = (TextView) v
					.findViewById(R.id.tv_recipe_difficulty);
			iv_recipe_userhead = (CircleImageView) v
					.findViewById(R.id.iv_recipe_userhead);
			tv_recipe_examine = (TextView) v
					.findViewById(R.id.tv_recipe_examine);
			tv_dish_validate = (TextView) v.findViewById(R.id.tv_dish_validate);
			tv_recipe_maketime = (TextView) v
					.findViewById(R.id.tv_recipe_maketime);
			dish_download = (TextView) v.findViewById(R.id.dish_download);
			dish_download.setVisibility(View.GONE);
			iv_recipe_userhead.setVisibility(View.GONE);
			return v;
		}

		/**
		 * 完成初始化视图的初始化工作
		 */
		@Override
		protected void refreshView() {
			// Fills the row from data, the record this holder is bound to.
			DrawableUtils.loadImager(data.dishes.dishes_image,
					iv_show_recipe);

			tv_recipe_title.setText(data.dishes.dishes_name);
			tv_recipe_introduction.setText(data.dishes.dishes_content);

			((CustomCenterActivity) getActivity()).getUser_2();

			// The pending-review label shows only when is_share is "0", the same test the row
			// click uses to block opening details.
			if ("0".equals(data.dishes.is_share)) {
				ViewUtils.setViewVisible(tv_dish_validate, View.VISIBLE);
			} else {
				ViewUtils.setViewVisible(tv_dish_validate, View.GONE);
			}
			// Duration and difficulty text come from the dish's own formatting methods.
			tv_recipe_maketime.setText(data.dishes.getDurationTime());
			tv_recipe_difficulty.setText(data.dishes.getSDegree());
		}

		/**
		 * 当ITEM被点击的时候走的监听事件
		 */
		@Override
		public void onClick(View v) {
		}
	}

}
