/*
 * Shows a read-only preview of a dish by copying the DishDetailsSelect passed in the intent under
 * PreViewDish into the views of a pull-to-zoom scroll layout. init sets the content view and keeps
 * the launching intent, initView looks up the views inside the scroll view and sizes its zoom
 * header, and initData reads the dish from that stored intent and fills the views, so initData
 * depends on init having run first. The back arrow only finishes the activity.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.business.DishDetailsSelect;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.DishMaterialView;
import com.dorvadex.coolshow.ui.view.DishStepView;
import com.dorvadex.coolshow.ui.view.ImageLoader;
import com.dorvadex.coolshow.ui.view.pulltozomm.PullToZoomScrollViewEx;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.UIUtils;

public class PreViewDetailsActivity extends BaseActivity {
	/**
	 * Intent extra key for the serialized DishDetailsSelect; ProductionStepActivity puts its dish
	 * detail under this key when it opens a preview.
	 */
	public static final String PreViewDish = "PreViewDish";
	private ImageView iv_dish_headphoto;
	private TextView tv_dish_name;
	private TextView tv_dish_introduce;
	private CircleImageView civ_dish_userhead;
	private TextView tv_dish_username;
	private TextView tv_dish_degree;
	private TextView tv_dish_time;
	private TextView tv_dish_tools;
	private DishMaterialView dmv_dish_material;
	private DishStepView dsv_dish_step;
	private TextView tv_dish_tip;
	private PullToZoomScrollViewEx pullzoomsl_opus;
	private Intent intent;
	private DishDetailsSelect  dishDetails;
	@Override
	protected void init() {
		super.init();
		setContentView(R.layout.activity_preview_detail);
		intent = getIntent();
	}
	
	@Override
	protected void initView() {
		super.initView();
		pullzoomsl_opus = (PullToZoomScrollViewEx)findViewById(R.id.pullzoomsl_pre);
		// The detail views are looked up from the scroll view's root view, while the header photo
		// is found in the zoom view, the part that stretches when the user pulls down.
		View rootView = pullzoomsl_opus.getRootView();
		initPullZoom();
		iv_dish_headphoto = (ImageView) pullzoomsl_opus.getZoomView().findViewById(R.id.iv_dish_headphoto);
		tv_dish_name = (TextView) rootView.findViewById(R.id.tv_dish_name);
		tv_dish_introduce = (TextView) rootView.findViewById(R.id.tv_dish_introduce);
		civ_dish_userhead = (CircleImageView) rootView.findViewById(R.id.civ_dish_userhead);
		tv_dish_username = (TextView) rootView.findViewById(R.id.tv_dish_username);
		tv_dish_degree = (TextView) rootView.findViewById(R.id.tv_dish_degree);
		tv_dish_time = (TextView) rootView.findViewById(R.id.tv_dish_time);
		tv_dish_tools = (TextView) rootView.findViewById(R.id.tv_dish_tools);
		dmv_dish_material = (DishMaterialView) rootView.findViewById(R.id.dmv_dish_material);
		dmv_dish_material.setUpdownLine(true);
		dsv_dish_step = (DishStepView) rootView.findViewById(R.id.dsv_dish_step);
		tv_dish_tip = (TextView) rootView.findViewById(R.id.tv_dish_tip);
		initListener();
	}
	private void initPullZoom() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int mScreenWidth = displayMetrics.widthPixels;
		// The header is as wide as the screen and 288 dp tall, converted to pixels by dip2px, so
		// it keeps the same physical height on any screen density.
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(mScreenWidth, UIUtils.dip2px(288));
	    pullzoomsl_opus.setHeaderLayoutParams(headerParams);
	}
	
	@Override
	protected void initData() {
		dishDetails = (DishDetailsSelect) intent.getSerializableExtra(PreViewDish);
		// Without the extra the views keep their layout defaults, because setDishDetailsData reads
		// dish fields directly.
		if(dishDetails != null){
			setDishDetailsData();
		}
	}

	private void initListener(){
		findViewById(R.id.iv_opus_details_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * 获取对应的文字并显示详细信息
	 */
	protected void setDishDetailsData() {
		// 显示菜品图片
		if (dishDetails.dishes != null) {
			new ImageLoader(this, "coolshow/",R.color.bg_defalut).DisplayImage(dishDetails.dishes.dishes_image,iv_dish_headphoto, 300);
			tv_dish_name.setText(dishDetails.dishes.dishes_name);
			tv_dish_introduce.setText(dishDetails.dishes.dishes_content);
			// Appending an empty string hands setText text, so a numeric value is shown as digits
			// instead of being taken as a string resource id.
			tv_dish_degree.setText(dishDetails.dishes.getSDegree() + "");
			tv_dish_time.setText(dishDetails.dishes.getDurationTime() + "");
		}
		if (dishDetails.user != null) {
			// The avatar is loaded only for a non-empty photo value; otherwise the CircleImageView
			// keeps whatever the layout gave it.
			if (dishDetails.user.s_photo != null && !"".equals(dishDetails.user.s_photo)) {
				DrawableUtils.loadImager(dishDetails.user.s_photo,civ_dish_userhead);
			}
			if (tv_dish_username != null) {
				tv_dish_username.setText(dishDetails.user.nickname);
			}
		}
		// Unlike the two blocks above, tools, materials, tips and steps are set with no null check
		// on the dish parts.
		tv_dish_tools.setText(dishDetails.getToolsValue());
		dmv_dish_material.setValue(dishDetails.materials);
		tv_dish_tip.setText(dishDetails.getTipsValue());
		dsv_dish_step.setValues(dishDetails.process);
	}
	
}
