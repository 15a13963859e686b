/*
 * Shows one recipe photo full-width on a black, centred screen. The photo comes either from a
 * local file or from a value passed to the image loader as it is, and a tap on the background goes
 * to PhotoBackClickListener.
 */
package com.dorvadex.coolshow.dishes;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;

import easeui.widget.photoview.EasePhotoView;

public class RecipePhotoAcitivity extends BaseActivity {
	private ImageView photoView;
	private LinearLayout rootLayout;
	private String previewPath;

	/**
	 * 加载图片的方法
	 */
	private void loadImage() {
		previewPath = getIntent().getStringExtra("PreViewDish");
		String previewUrl = getIntent().getStringExtra("ObjectData");
		// A non-empty "PreViewDish" marks the "ObjectData" value as a local path, loaded with a
		// "file://" prefix. Otherwise that value is passed to the loader as it is.
		if (!StringUtils.isEmpty(previewPath)) {
			ImageLoader.displayImage("file://" + previewUrl, photoView, 4);
		} else {
			ImageLoader.displayImage(previewUrl, photoView);
		}

	}

	private void bindListeners() {
		rootLayout.setOnClickListener(new PhotoBackClickListener(this));
	}

	/**
	 * 初始化控件的方法
	 */
	private void initViews() {
		// The layout is built in code: a black root that centres a zoomable photo view. The view
		// is as tall as the first deviceInfo entry and as wide as the screen.
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(0xFF000000);
		rootLayout.setGravity(Gravity.CENTER);
		setContentView(rootLayout);
		photoView = new EasePhotoView(this);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams photoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				BaseApplication.deviceInfo[0]);
		rootLayout.addView(photoView, photoParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, because loadImage needs photoView to exist.
		initViews();
		loadImage();
		bindListeners();
	}

}
