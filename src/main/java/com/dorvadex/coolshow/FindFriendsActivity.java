/*
 * Shows the find-friends screen, which closes when the title's left image is tapped and loads no
 * data.
 */
package com.dorvadex.coolshow;

import android.view.View;

import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;

/**
 * 找好友
 */
public class FindFriendsActivity extends BaseActivity
{
	private TitleView ttv_find_friends;
	@Override
	protected void initView()
	{
		setContentView(R.layout.activity_find_friends);
		ttv_find_friends = (TitleView) findViewById(R.id.ttv_find_friends);	
		initListener();
	}
	private void initListener()
	{
		ttv_find_friends.setCallback(new CallBackListener()
		{
			@Override
			public void onImageViewLeftClick(View v)
			{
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
