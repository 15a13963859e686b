/*
 * Shows the first-run guide as five full-screen pages in a ViewPager, with a row of dots and a
 * sliding indicator. onCreate clears the first-run flag, then builds the views, the pages and the
 * dots in that order. The pager's scroll events move the indicator by the dot spacing that
 * PageSpacingListener measures after the first layout. The button to the main screen is shown only
 * on the last page.
 */
package com.dorvadex.coolshow.general;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private String logTag = "GuideActivity";
	private ViewPager viewPager;
	/**
	 * Built once in setupPages and read by GuidePagerAdapter, which reuses these same views for
	 * each position.
	 */
	ArrayList<ImageView> pageViews;
	private int[] guideImages = new int[]{R.drawable.bg_guide_1,R.drawable.bg_guide_2,R.drawable.bg_guide_3,R.drawable.bg_guide_4,R.drawable.bg_guide_5};
	private TextView nextButton;
	LinearLayout dotsContainer;
	private View indicator;
	/**
	 * Pixel distance between the left edges of two adjacent dots; it stays 0 until the first
	 * layout, so the indicator does not move before then.
	 */
	int dotSpacing;
	
	@SuppressLint("NewApi")
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		nextButton = (TextView) findViewById(R.id.btn_next);
		dotsContainer = (LinearLayout) findViewById(R.id.pager_dots);
		indicator = findViewById(R.id.view_indicator);

		nextButton.setOnClickListener(new GoToMainListener(this));
		nextButton.setText(R.string.go_to_main);

	}

	private void setupPages() {
		//把想要演示的view存放到ArrayList<View>
		pageViews = new ArrayList<ImageView>();
		for(int i=0;i<guideImages.length;i++){
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(guideImages[i]);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(imageView);
		}
		//使用构造好的数据内容,构造一个适配器
		GuidePagerAdapter mPagerAdapter = new GuidePagerAdapter(this);
		//设置适配器
		viewPager.setAdapter(mPagerAdapter);
		//----------------以上内容为1个ViewPager的基本用法--------------------
		//添加5个小点
		for(int i=0;i<guideImages.length;i++) {
			View view = new View(this);
			view.setBackgroundResource(R.drawable.page_dot);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					AppUtils.dpToPx(10),AppUtils.dpToPx(10));
			view.setLayoutParams(params);
			if(i != 0) {
				// Every dot but the first gets a 10dp gap, so the spacing measured later is dot
				// width plus gap, about 20dp.
				params.leftMargin = AppUtils.dpToPx(10);
			}
			dotsContainer.addView(view);
		}
		viewPager.setOnPageChangeListener(this);
		dotsContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PageSpacingListener(this));
	}


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Written before anything else, so the welcome screen skips the guide on the next launch
		// even if this screen is left early.
		BaseApplication.getPreferences().edit().putBoolean("GuidFirst",false).commit();
		initViews();
		setupPages();
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Example: with dotSpacing 40 px, position 1 and offset 0.5, the margin is 20 + 40 = 60
		// px, halfway between the second and third dots.
		int left_posittion = (int) (dotSpacing * positionOffset) + position * dotSpacing;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				indicator.getLayoutParams());
		params.leftMargin = left_posittion;
		indicator.setLayoutParams(params);
	}
	
	
	@Override
	public void onPageSelected(int position) {
		// With five images only position 4 shows the button; swiping back hides it again.
		if (position == guideImages.length - 1) {
			nextButton.setVisibility(View.VISIBLE);
		} else {
			nextButton.setVisibility(View.GONE);
		}
	}
}
