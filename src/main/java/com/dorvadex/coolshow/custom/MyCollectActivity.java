/*
 * Shows the user's saved items in a two-page ViewPager, with a tab for each page. Fragments for
 * both pages are made once and cached in a SparseArray that the pager adapter reads through
 * getFragment. Tab clicks call selectTab and move the pager, and a page-change listener handles
 * swipes. selectedTab records the active tab, so clicking it again does nothing.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.fragment.CollectRecipseFragment;
import com.dorvadex.coolshow.custom.fragment.CollectTopicFragment;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseFragment;
import com.dorvadex.yibaker.view.TitleView;

/**
 * 我的收藏
 *
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener{
	private TitleView titleView;
	private ViewPager pager;
	TextView allTab;
	View allIndicator;
	TextView topicTab;
	View topicIndicator;
	private TextView selectedTab;
	SparseArray<BaseFragment> fragments;
	private MyCollectPagerAdapter pagerAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collect);
		// Must exist before bindViews, which fills it.
		fragments = new SparseArray<BaseFragment>();
		bindViews();
		setupPager();
		setupListeners();
	}
	
	private void bindViews(){
		titleView = (TitleView) findViewById(R.id.title_view);
		allTab = (TextView) findViewById(R.id.all_collect);
		topicTab = (TextView) findViewById(R.id.topic_collect);
		allIndicator = (View) findViewById(R.id.all_indicator);
		topicIndicator = (View) findViewById(R.id.topic_indicator);
		pager = (ViewPager) findViewById(R.id.collect_pager);
		// Keeps one page on each side alive, so with two pages neither fragment is torn down when
		// switching.
		pager.setOffscreenPageLimit(1);
		// The array is still empty here, so getFragment creates a new fragment for each position.
		fragments.put(0, getFragment(0));
		fragments.put(1, getFragment(1));
		pagerAdapter = new MyCollectPagerAdapter(this, getSupportFragmentManager());
	}
	
	private void setupListeners(){
		allTab.setOnClickListener(this);
		topicTab.setOnClickListener(this);
		titleView.setCallback(new MyCollectClickListener(this));
		pager.addOnPageChangeListener(new MyCollectPageChangeListener(this));
	}
	
	private void setupPager(){
		selectedTab = allTab;
		pager.setCurrentItem(0);
		pager.setAdapter(pagerAdapter);
		titleView.setTitle(getString(R.string.action_my_collect));
	}
	
	/**
	 * Returns the cached fragment, or builds one for position 0 or 1; any other position yields
	 * null.
	 */
	public BaseFragment getFragment(int position) {
		BaseFragment fragment = fragments.get(position);
		if(fragment == null) {
			switch (position) {
			case 0:
				fragment = new CollectRecipseFragment();
				break;
			case 1:
				fragment = new CollectTopicFragment();
				break;
			}
		}
		return fragment;
	}
	
	/**
	 * Swaps colours and indicators between the two tabs and updates selectedTab, so onClick can
	 * skip a tab that is already active.
	 */
	void selectTab(TextView selected, TextView normal, 
			View selectedIndicator, View normalIndicator){
		selected.setTextColor(getResources().getColor(R.color.green_highlight));
		normal.setTextColor(getResources().getColor(R.color.common_tab_text_color));
		selectedIndicator.setVisibility(View.VISIBLE);
		normalIndicator.setVisibility(View.INVISIBLE);
		selectedTab = selected;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.all_collect:
			if (selectedTab != allTab) {
				selectTab(allTab, topicTab, allIndicator, topicIndicator);
				pager.setCurrentItem(0);
			}
			break;
		case R.id.topic_collect:
			if (selectedTab != topicTab) {
				selectTab(topicTab, allTab, topicIndicator, allIndicator);
				pager.setCurrentItem(1);
			}
			break;
		}
	}
}
