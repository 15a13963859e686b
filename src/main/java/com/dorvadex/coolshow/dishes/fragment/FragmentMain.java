/*
 * Drives the home screen. onCreateView inflates the layout, seeds mainPageData with an empty
 * MainPageInfo, finds the views and wires listeners. While no load has succeeded, onResume posts a
 * RefreshRunnable that shows the spinner and requests the home page through MainPageCallback,
 * which stores the reply in mainPageData and calls bindMainPageData. onClick reads that same
 * mainPageData to build intents, and onActivityCreated starts a version check whose
 * AppUpdateCallback may call showUpdateDialog. The slide carousel is started and stopped across
 * resume, pause, stop and hide changes.
 */
package com.dorvadex.coolshow.dishes.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.view.SignInDialog;
import com.dorvadex.coolshow.community.BakeClassroomActivity;
import com.dorvadex.coolshow.dishes.DishTypeActivity;
import com.dorvadex.coolshow.dishes.HotListActivity;
import com.dorvadex.coolshow.dishes.SearchActivity;
import com.dorvadex.coolshow.dishes.TianZhuoDishExpandListActivity;
import com.dorvadex.coolshow.dishes.TopicDetailActivity;
import com.dorvadex.coolshow.dishes.TopicListActivity;
import com.dorvadex.coolshow.dishes.adapter.ExpertListAdapter;
import com.dorvadex.coolshow.dishes.bean.TopicBean;
import com.dorvadex.coolshow.dishes.bean.UpdataBean;
import com.dorvadex.coolshow.dishes.bean.business.MainPageInfo;
import com.dorvadex.coolshow.dishes.bean.business.UserRecipeInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.view.DishListItemView;
import com.dorvadex.coolshow.dishes.view.dialog.ConfirmDialog;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.PackageUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.view.autorollview.AutoRollView;

import java.util.List;

/**
 * The package-private fields refreshLayout, mainPageData, dialogShowing and updateDialog are read
 * and written directly by the helper callbacks in this package.
 */
public class FragmentMain extends BaseFragment implements View.OnClickListener {
	private RecyclerView expertRecycler;
	//收藏
	private DishListItemView firstItemView;
	//关注
	private DishListItemView secondItemView;
	//签到
	private DishListItemView thirdItemView;
	private ExpertListAdapter expertAdapter;
	private TextView hotListText;
	private TextView searchHintText;
	private TextView classroomCountText;
	private TextView topicRecipeCountText;
	private TextView tzTitleText;
	private TextView topicNameText;
	private TextView tzRecipeCountText;
	private RelativeLayout topicLayout;
	private ImageView tzIconView;
	private View tzLayout;
	SwipeRefreshLayout refreshLayout;
	private ImageView classroomImageView;
	private ImageView topicImageView;
	private ImageView adImageView;
	private AutoRollView slideRollView;
	/**
	 * MainPageCallback replaces this only with replies whose isSuccess() is true, and onResume
	 * keeps reloading while isSuccess() returns false.
	 */
	DataBean<MainPageInfo> mainPageData;
	/**
	 * Set once by initSlide and never cleared, so later refreshes do not rebuild the carousel.
	 */
	private List<UserRecipeInfo> slideList;

	/**
	 * True while a sign-in dialog opened from onClick is up; DialogDismissCallback resets it on
	 * confirm or cancel.
	 */
	boolean dialogShowing = false;
	/**
	 * Preference key where UpdateDialogCallback stores a skipped version_code; checkAppUpdate
	 * reads it back.
	 */
	static String ignoreVersionKey = "ignore_version";
	/**
	 * Intent extra keys UpdateDialogCallback uses to pass the app name and download location to
	 * UpdateService.
	 */
	public static String appNameKey = "app_name";
	public static String appDownUrlKey = "app_downurl";

	private void initViews(View rootView) {
		slideRollView = (AutoRollView) rootView.findViewById(R.id.main_slide);
		expertRecycler = (RecyclerView) rootView.findViewById(R.id.expert_list);
		// Experts scroll in a single horizontal row.
		expertRecycler.setHasFixedSize(true);
		LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
		expertRecycler.setLayoutManager(layoutManager);
		
		adImageView = (ImageView) rootView.findViewById(R.id.ad_image);
		classroomImageView = (ImageView) rootView.findViewById(R.id.classroom_image);
		topicImageView = (ImageView) rootView.findViewById(R.id.topic_image);
		firstItemView = (DishListItemView) rootView.findViewById(R.id.main_list_first);
		secondItemView = (DishListItemView) rootView.findViewById(R.id.main_list_second);
		thirdItemView = (DishListItemView) rootView.findViewById(R.id.main_list_third);
		hotListText = (TextView) rootView.findViewById(R.id.main_hot_text);
		refreshLayout=(SwipeRefreshLayout)rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.colorAccent);
		firstItemView.bind("drawable://" + R.drawable.main_fav,
				getString(R.string.my_fav),
				getString(R.string.fav_detail));
		secondItemView.bind("drawable://" + R.drawable.main_focus,
				getString(R.string.my_topic),
				getString(R.string.topic_detail));
		thirdItemView.bind("drawable://" + R.drawable.main_signin,
				getString(R.string.sign_in),
				getString(R.string.signin_detail),false);
		
		searchHintText = (TextView) rootView.findViewById(R.id.search_hint);
		classroomCountText=(TextView)rootView.findViewById(R.id.classroom_count);
		topicNameText=(TextView)rootView.findViewById(R.id.topic_name);
		topicRecipeCountText=(TextView)rootView.findViewById(R.id.topic_recipe_count);
		tzTitleText=(TextView)rootView.findViewById(R.id.tz_title_text);
		tzRecipeCountText=(TextView)rootView.findViewById(R.id.tz_recipe_count);
		topicLayout=(RelativeLayout)rootView.findViewById(R.id.topic_top);
		tzIconView=(ImageView)rootView.findViewById(R.id.tz_icon);
		tzLayout=rootView.findViewById(R.id.tz_layout);
		searchHintText.setText(R.string.dish_search_hint);
		// All these static entries report to onClick, which switches on the view id.
		rootView.findViewById(R.id.search_dish).setOnClickListener(this);
		rootView.findViewById(R.id.dish_sign).setOnClickListener(this);
		rootView.findViewById(R.id.ten_minute_dish).setOnClickListener(this);
		rootView.findViewById(R.id.hobby_dish).setOnClickListener(this);
		rootView.findViewById(R.id.diet_dish).setOnClickListener(this);
		rootView.findViewById(R.id.everyday_dish).setOnClickListener(this);
		rootView.findViewById(R.id.topic_detail).setOnClickListener(this);
		rootView.findViewById(R.id.tz_dish).setOnClickListener(this);
	}

	/**
	 * 检查版本更新
	 */
	private void checkAppUpdate() {
		// 获取app安装的versionCode
		String[] versionArray = PackageUtils.getVersionName().split("_");
		// Keeps the text after the last underscore of the version name and appends a slash; for
		// example "a_b_7" gives "7/". A name with no underscore is kept whole.
		String currentVersionCode = versionArray[versionArray.length - 1] + "/";
		String ignoreVersion = BaseApplication.getPreferences().getString(
				ignoreVersionKey, "");
		
		// AppUpdateCallback compares the reply with the ignored version read above and may call
		// showUpdateDialog.
		DishApi.getInstance().getLatestVersion(currentVersionCode, new AppUpdateCallback(this,ignoreVersion),
				"downloadApp");
	}

	
	
	/**
	 * android系统升级处理
	 */
	ConfirmDialog updateDialog;

	
	/**
	 * Starts an asynchronous home page request. MainPageCallback stops the spinner and then binds
	 * or reports the result. RefreshListener calls this on a pull, and RefreshRunnable calls it on
	 * resume.
	 */
	final void loadMainPageInfo(){
		DishApi.getInstance().getHomePageInfo(new MainPageCallback(this), "getMainPageInfo");
	}
	
	
	/**
	 * Fills each section from mainPageData.data, which must be non-null. Missing topic, ad or
	 * channel data hides its block, and a missing classroom falls back to a bundled image. Missing
	 * experts or slides leave what was already shown.
	 */
	final void bindMainPageData(){

		// Only the first topic is shown; an absent or empty list hides the topic block.
		if(mainPageData.data.topiclist!=null&&!mainPageData.data.topiclist.isEmpty()){
			TopicBean topic= mainPageData.data.topiclist.get(0);
			ImageLoader.displayImage(topic.topic_image, topicImageView);
			topicNameText.setText(topic.topic_name);
			topicRecipeCountText.setText(String.format(AppUtils.getStringRes(R.string.topic_recipe_count), topic.recipe_count));
			ViewUtils.setVisibility(topicLayout, View.VISIBLE);
		}else{
			ViewUtils.setVisibility(topicLayout, View.GONE);

		}

		
		if(mainPageData.data.expertlist!=null){
			// Each successful load builds a new adapter that replaces the previous expert list.
			expertAdapter = new ExpertListAdapter(mainPageData.data.expertlist);
			expertRecycler.setAdapter(expertAdapter);
		}
		
		// Slides are set up only on the first load that carries them. Later refreshes keep the
		// running carousel and its list even if the server's slides changed.
		if(mainPageData.data.slide!=null&&slideList==null){
			initSlide();
		}
		
		
		if(mainPageData.data.classroom!=null){
			ImageLoader.displayImage(mainPageData.data.classroom.image_url, classroomImageView);
			classroomCountText.setText(String.format(AppUtils.getStringRes(R.string.classroom_count), mainPageData.data.classroom.getNoteCount()));
		}else{
			classroomImageView.setImageResource(R.drawable.classroom);
		}
		
		if(mainPageData.data.ad!=null){
			ImageLoader.displayImage(mainPageData.data.ad.image_url, adImageView);
			ViewUtils.setVisibility(adImageView, View.VISIBLE);
		}else{
			ViewUtils.setVisibility(adImageView, View.GONE);
		}
		
		if(mainPageData.data.tzchannel!=null){
			ImageLoader.displayImage(mainPageData.data.tzchannel.icon, tzIconView);
			// The title is a fixed string rather than a value from tzchannel, and the count reuses
			// the topic recipe count format.
			tzTitleText.setText("法帅食谱");
			tzRecipeCountText.setText(String.format(AppUtils.getStringRes(R.string.topic_recipe_count), mainPageData.data.tzchannel.getRecipe_cnt()));
			ViewUtils.setVisibility(tzLayout, View.VISIBLE);
		}else{
			ViewUtils.setVisibility(tzLayout, View.GONE);
		}
	}
	/**
	 * Hands the slide list to a SlideAdapter, which binds each recipe page and opens its details
	 * on tap, then starts auto-rolling.
	 */
	private void initSlide() {
		slideList=mainPageData.data.slide;
		slideRollView.setPageAdapter(new SlideAdapter(this, getActivity(), slideList, R.layout.slide_item_layout));
		slideRollView.startAutoRoll();
	}
	
	/**
	 * Runs once per view creation, after initViews has found every view used here.
	 */
	private void bindListeners() {
		classroomImageView.setOnClickListener(this);
		topicImageView.setOnClickListener(this);
		adImageView.setOnClickListener(this);
		tzIconView.setOnClickListener(this);
		firstItemView.setOnClickListener(this);
		secondItemView.setOnClickListener(this);
		thirdItemView.setOnClickListener(this);
		hotListText.setOnClickListener(this);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		// The carousel's touch listener disables pull-to-refresh while a finger moves on it, so a
		// swipe does not start a reload.
		slideRollView.setOnTouchListener(new SlideTouchListener(this));
		
	}

	/**
	 * Called from AppUpdateCallback for a version not marked as skipped. Each call builds a fresh
	 * dialog and keeps it in updateDialog, so UpdateDialogCallback can read its checkbox on cancel
	 * and onStop can dismiss it.
	 */
	protected void showUpdateDialog(UpdataBean updateBean) {
		updateDialog = new ConfirmDialog(getActivity(),
				new UpdateDialogCallback(this,updateBean));
		updateDialog.setDetails(updateBean.version_code,
				updateBean.update_content);
		updateDialog.show();

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The check runs once the activity exists, because showUpdateDialog builds its dialog from
		// getActivity().
		checkAppUpdate();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		//厨房搜索
		case R.id.search_dish:
			Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.dish_sign:
			// Signing in needs a logged-in user; otherwise a login prompt opens. dialogShowing
			// stops a second tap from stacking another sign-in dialog before the first is
			// dismissed.
			if (BaseApplication.currentUser == null) {
				AppUtils.showLoginDialog(getActivity());
			} else {
				if (!dialogShowing) {
					dialogShowing = true;
					new SignInDialog(getActivity(),
							new DialogDismissCallback(this)).refresh();
				}
			}
			break;
		// The four category entries open DishTypeActivity with dish_data_type 5 and differ only in
		// the ID extra: 3, 2, 1 and 6.
		case R.id.ten_minute_dish:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 5);
			intent.putExtra("ID", 3);
			startActivity(intent);
			break;
		case R.id.hobby_dish:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 5);
			intent.putExtra("ID", 2);
			startActivity(intent);
			break;
		case R.id.diet_dish:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 5);
			intent.putExtra("ID", 1);
			startActivity(intent);
			break;
		case R.id.everyday_dish:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 5);
			intent.putExtra("ID", 6);
			startActivity(intent);
			break;
		case R.id.main_hot_text:
			Intent hotListIntent = new Intent(getActivity(), HotListActivity.class);
			startActivity(hotListIntent);
			break;
		case R.id.tz_icon:
			// The channel opens its own list screen with the fixed ID 202.
			intent = new Intent(getActivity(), TianZhuoDishExpandListActivity.class);
			intent.putExtra("ID", 202);
			startActivity(intent);
			break;
		case R.id.classroom_image:
				Intent classRoomIntent = new Intent(getActivity(), BakeClassroomActivity.class);
				startActivity(classRoomIntent);
				break;
		case R.id.topic_image:
			// A tap can come before any load, so the list is checked for null and emptiness before
			// get(0).
			if(mainPageData.data.topiclist!=null&&mainPageData.data.topiclist.size()>=1){
				intent=new Intent(getActivity(), TopicDetailActivity.class);
				intent.putExtra("topic_detail", mainPageData.data.topiclist.get(0));
				startActivity(intent);
			}
			break;
		case R.id.topic_detail:
			// The classroom object is attached only if it has loaded; TopicListActivity starts
			// either way.
			intent=new Intent(getActivity(),TopicListActivity.class);
			if(mainPageData.data.classroom!=null){
				intent.putExtra("ObjectData", mainPageData.data.classroom);
			}
			startActivity(intent);
			break;	
		case R.id.ad_image:
			// With no ad loaded, the tap is ignored. Otherwise the ad opens in WebViewActivity
			// with its name, link and image, the fixed ID 0 and type 6.
			if(mainPageData.data.ad!=null){
				intent= new Intent(getActivity(), WebViewActivity.class);
				intent.putExtra("TitleName", mainPageData.data.ad.ad_name);
				intent.putExtra("WebUrl", mainPageData.data.ad.link_url);
				intent.putExtra("ID", 0);
				intent.putExtra("image_url", mainPageData.data.ad.image_url);
				intent.putExtra("type", 6);
				startActivity(intent);
			}
			break;
			
		//fav
		case R.id.main_list_first:
			// The three shortcut rows open DishTypeActivity with dish_data_type 2, 3 and 4 and no
			// ID extra.
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 2);
			startActivity(intent);
			break;
		case R.id.main_list_second:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 3);
			startActivity(intent);
			break;
		case R.id.main_list_third:
			intent = new Intent(getActivity(), DishTypeActivity.class);
			intent.putExtra("dish_data_type", 4);
			startActivity(intent);
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_main, container,
				false);
		// A placeholder with an empty MainPageInfo lets onClick, onResume and bindMainPageData
		// read mainPageData.data before any reply arrives.
		mainPageData = new DataBean<MainPageInfo>();
		mainPageData.data=new MainPageInfo();
		initViews(rootView);
		bindListeners();
		return rootView;
	}

	
	@Override
	public void onHiddenChanged(boolean hidden) {
		// When hidden, the fragment stops the carousel and drops any spinner still running. Shown
		// again, it restarts the carousel without reloading.
		if(hidden){
			slideRollView.stopAutoRoll();
			if(refreshLayout.isRefreshing()){
				refreshLayout.setRefreshing(false);
			}
		}else{
			slideRollView.startAutoRoll();
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onPause() {
		// Stopping here and restarting in onResume keeps the carousel rolling only while the
		// fragment is in the foreground.
		slideRollView.stopAutoRoll();
		super.onPause();
	}
	@Override
	public void onResume() {
		// Reloads on every resume until one load has succeeded. Posting to the refresh layout
		// defers the spinner and the request until the view's message queue runs them.
		if(!mainPageData.isSuccess()){
			refreshLayout.post(new RefreshRunnable(this));
		}
		slideRollView.startAutoRoll();
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		slideRollView.stopAutoRoll();
		// An update dialog still open is closed when the fragment stops, and nothing shows it
		// again until the next check in onActivityCreated.
		if (updateDialog != null) {
			updateDialog.dismiss();
		}
		super.onStop();
	}
}
