/*
 * Shows a static common-problems page whose title bar callback is a CommonProblemBackListener
 * given this activity.
 */
package com.dorvadex.coolshow.custom;

import android.os.Bundle;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.view.TitleView;

/**
 * Description : 常见问题页面
 */
public class CommonProblemActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the title view lookup, or findViewById returns null.
		setContentView(R.layout.activity_common_problem);
		((TitleView) findViewById(R.id.custom_titleview)).setCallback(new CommonProblemBackListener(this));
	}
}
