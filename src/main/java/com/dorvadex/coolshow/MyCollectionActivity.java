/*
 * Shows the collection screen, which closes when the title's left image is tapped and loads no
 * data.
 */
package com.dorvadex.coolshow;

import android.view.View;

import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity
{
	private TitleView ttv_my_collcetion;
	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_my_collection);
		ttv_my_collcetion = (TitleView) findViewById(R.id.ttv_my_collcetion);
		
		initListener();
	}
	private void initListener()
	{
		ttv_my_collcetion.setCallback(new CallBackListener()
		{
			@Override
			public void onImageViewLeftClick(View v)
			{
				//返回
				finish();
			}
		});
		
	}
	/**
	 * Left empty because the screen has nothing to load.
	 */
	@Override
	protected void initData()
	{
		
	}

}
