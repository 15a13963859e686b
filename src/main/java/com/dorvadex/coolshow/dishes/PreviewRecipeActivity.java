/*
 * Displays a read-only preview of a recipe being composed, passed in full as a RecipeDetailsInfo
 * in the "ObjectData" extra. onCreate runs initViews, then loadRecipe, then bindListeners:
 * initViews adds the header and footer before loadRecipe sets the adapter, and bindRecipeData
 * fills the header with the recipe fields and the logged-in user as author. The body rows come
 * from RecipeDetailsAdapter, built in mode 1, and a scroll listener receives a threshold derived
 * from the device info. Clicks on the back button close the page, and clicks on the recipe image
 * open the photo screen.
 */
package com.dorvadex.coolshow.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.RecipeSNSBean;
import com.dorvadex.coolshow.dishes.adapter.RecipeDetailsAdapter;
import com.dorvadex.coolshow.dishes.bean.business.RecipeDetailsInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.CircleImageView;

/**
 * 预览菜谱详情
 */
public class PreviewRecipeActivity extends BaseActivity implements View.OnClickListener {

	private RecipeDetailsInfo recipe;
	private RecipeDetailsAdapter detailAdapter;

	// 控件
	private ListView recipeList; // 菜谱详情列表
	private ImageView backButton;  // 返回键
	TextView titleText; // 标题
	View topBar; // 顶栏

	View headerView; // 菜谱详情头部

	private ImageView recipeImage; // 菜谱图片
	private TextView recipeName; // 菜谱名
	private ImageView curveIcon;   // 曲线图标
	private TextView curveCount; // 曲线数目
	private TextView commentCount; // 评论数目
	private TextView recipeContent; // 菜谱描述

	private CircleImageView authorAvatar; // 作者头像
	private TextView authorName; // 作者名
	private TextView followHint;   // 作者关注提示

	private TextView degreeText; // 难度文字
	private TextView durationText; // 时长文字

	private ViewStub tipStub; // 关于小贴士视图存根
	private TextView tipText;	// 关于小贴士文字

	// -----------------------------------------------------------------------------------

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.image_back);
		topBar = findViewById(R.id.topbar_view);
		recipeList = (ListView) findViewById(R.id.recipe_list);
		titleText = (TextView) findViewById(R.id.title_text);

		addHeader();
		addFooter();

		// 滚动监听使用的阈值
		int threshold = (int) (BaseApplication.deviceInfo[0] * 0.72);
		recipeList.setOnScrollListener(new TitleFadeScrollListener(this,
				threshold));
	}

	/**
	 * 添加尾部“关于小贴士”
	 */
	private void addFooter() {
		// The footer holds an uninflated stub, so the tip view is created only if bindRecipeData
		// finds tip text.
		View footerView = View.inflate(this, R.layout.item_other_attentional,
				null);
		tipStub = (ViewStub) footerView.findViewById(R.id.details_tale_view);
		View divider = footerView.findViewById(R.id.dishdetails_line);
		divider.setVisibility(View.GONE); // 隐藏分割线
		recipeList.addFooterView(footerView);
	}

	/**
	 * 添加头部
	 */
	private void addHeader() {
		headerView = View.inflate(this, R.layout.item_recipe_details, null);
		recipeImage = (ImageView) headerView.findViewById(R.id.recipe_image);
		recipeName = (TextView) headerView.findViewById(R.id.recipe_name);
		curveIcon = (ImageView) headerView.findViewById(R.id.recipe_info_curve_icon);
		curveCount = (TextView) headerView.findViewById(R.id.recipe_info_curveCount);
		commentCount = (TextView) headerView.findViewById(R.id.recipe_info_commentCount);
		recipeContent = (TextView) headerView.findViewById(R.id.recipe_content);
		authorAvatar = (CircleImageView) headerView.findViewById(R.id.recipe_author_avatar);
		followHint = (TextView) headerView.findViewById(R.id.recipe_author_focus);
		authorName = (TextView) headerView.findViewById(R.id.recipe_author_name);
		degreeText = (TextView) headerView.findViewById(R.id.recipe_degree);
		durationText = (TextView) headerView.findViewById(R.id.recipe_time);

		// Header and footer are added before loadRecipe calls setAdapter, because older platform
		// versions reject header views added after an adapter is set.
		recipeList.addHeaderView(headerView);
	}

	private void loadRecipe() {
		recipe = (RecipeDetailsInfo) getIntent().getSerializableExtra("ObjectData");
		// When the extra is missing, no adapter is set and the header stays unfilled.
		if (recipe != null) {
			bindRecipeData();
			detailAdapter = new RecipeDetailsAdapter(this, recipe, 1);
			recipeList.setAdapter(detailAdapter);
		}
	}
	/**
	 * 绑定点击事件
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		recipeImage.setOnClickListener(this);
	}

	/**
	 * 绑定菜谱数据
	 */
	public void bindRecipeData() {
		ImageLoader.displayImage("file://"
				+ recipe.recipe.recipe_image, recipeImage, 4);

		// 菜谱名
		recipeName.setText(recipe.recipe.recipe_name);
		// 菜谱内容
		recipeContent.setText(recipe.recipe.recipe_content);

		// 作者信息
		authorName.setText(BaseApplication.currentUser.nickname);
		// The preview shows the logged-in user as the author, so BaseApplication.currentUser must
		// be set, and the follow hint is hidden.
		ImageLoader.displayImage(BaseApplication.currentUser.photo, authorAvatar, 2);
		followHint.setVisibility(View.GONE);


		// 难度、时长
		degreeText.setText(recipe.recipe.getDegree());
		durationText.setText(recipe.recipe.getDurationTime());

		// A missing counter bean is replaced with an empty one, so later readers of snscount get
		// an object.
		if (recipe.snscount == null) {
			recipe.snscount = new RecipeSNSBean();
		}

		// 曲线和评论文字
		if (recipe.curve != null) {
			ViewUtils.setVisibility(curveCount, View.VISIBLE);
			ViewUtils.setVisibility(curveIcon, View.VISIBLE);
			curveCount.setText(String.format(
					AppUtils.getStringRes(R.string.recipe_curve_count), 0));
			commentCount.setText(String.format(
					AppUtils.getStringRes(R.string.recipe_comment_count), 0));
		} else {
			commentCount.setText(String.format(
					AppUtils.getStringRes(R.string.comment_count),
					0));
			commentCount.setGravity(Gravity.CENTER);
		}

		// 标题栏上的标题
		titleText.setText(recipe.recipe.recipe_name);

		if (recipe.tip != null && !StringUtils.isEmpty(recipe.tip.tip_content)) {
			// A ViewStub inflates only once; the tip text view exists only after this, which is
			// why it is looked up from the activity afterwards.
			tipStub.inflate(); // 展开存根
			tipText = (TextView) findViewById(R.id.recipe_taste_content);
			tipText.setText(recipe.tip.tip_content);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_back:
			finish();
			break;
		case R.id.recipe_image:
			// The photo screen opens only when there is an image path, and it receives the path
			// plus a flag marking the preview case.
			if (!StringUtils.isEmpty(recipe.recipe.recipe_image)) {
				Intent intent = new Intent(this, RecipePhotoAcitivity.class);
				intent.putExtra("ObjectData", recipe.recipe.recipe_image);
				intent.putExtra("PreViewDish", "PreViewDish");
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dish_details);
		initViews();
		loadRecipe();
		bindListeners();
	}
}
