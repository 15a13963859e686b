/*
 * Builds a reward screen entirely in code: a title bar above an XListView of amounts, inside a
 * vertical layout. onCreate creates the RewardDialog first, then the views and listeners, and
 * reads the user to reward from the "ObjectData" extra. The balance is fetched again on every
 * onResume. sendReward sends a ReWardInfo from the current user to that user, using the amount
 * string parsed as an integer.
 */
package com.dorvadex.coolshow.dishes;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.dishes.bean.business.ReWardInfo;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.dishes.view.dialog.RewardDialog;
import com.dorvadex.coolshow.general.view.StateView;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;
import com.dorvadex.yibaker.view.xlist.XListView;

import java.util.ArrayList;
import java.util.List;

public class ExcepationalActivity extends BaseActivity  {

	private XListView listView;
	private TitleView titleView;
	private StateView loader;
    RewardDialog rewardDialog;
    
    UserBean user;
    BaseListAdapter<Integer> adapter;

    /**
     * The amounts list backs ExcepationalCountAdapter, so items added to it appear after the
     * adapter is notified.
     */
    List<Integer> amounts;
    int balance = 0;
    /**
     * Must hold a decimal integer string before sendReward runs, since Integer.parseInt throws
     * NumberFormatException on anything else.
     */
    String amount;

	private ReWardInfo rewardInfo;

	private void initViews() {
		
		LinearLayout outLayout = new LinearLayout(this);
		outLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		outLayout.setOrientation(LinearLayout.VERTICAL);
		outLayout.setBackgroundColor(getResources().getColor(R.color.bg_gray));
		titleView = new TitleView(this);
		titleView.setBackgroundColor(getResources().getColor(R.color.g_header_bg));
		outLayout.addView(titleView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (SystemUtils.getScreenWidth() * 0.134)));
		listView = new XListView(this);
		listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);
        listView.setClickable(false);
		outLayout.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		setContentView(outLayout);
		
		loader = new StateView(this);
		loader.attachToList(listView);
		
		titleView.setTitle(getString(R.string.excepational_title_text));
        titleView.setLeftImage(R.drawable.user_comment_back);
		// The list is created before the adapter, so the adapter wraps this same instance.
		amounts = new ArrayList<Integer>();
		initAdapter();
		listView.setAdapter(adapter);
		listView.setItemsCanFocus(true);
	}

	private void initAdapter() {
		adapter = new ExcepationalCountAdapter(this,this,
				R.layout.p_excepational_count_item,amounts);
	}

	private void readUser() {
		Intent intent = getIntent();
		user = (UserBean) intent.getSerializableExtra("ObjectData");
		
	}

	private void loadGold() {

		UserApi.getInstance().getMyBalance(new ExcepationalCountCallback(this,loader),
                "getMyGold");
	}

    private void setListeners() {

        titleView.setCallback(new ExcepationalBackListener(this));
	}

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        rewardDialog = new RewardDialog(this, new ExcepationalActionListener(this));
		initViews();
        setListeners();
		readUser();
	}

    @Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume refreshes the balance each time the screen returns to the
		// foreground, not only on first creation.
		loadGold();
	}

	final void sendReward() {

		// One ReWardInfo is created lazily and reused, with its fields overwritten on every send.
		if(this.rewardInfo == null){
			this.rewardInfo = new ReWardInfo();
		}
		rewardInfo.rewarder_user_id = BaseApplication.currentUser.yb_user_id;
		rewardInfo.rewardee_user_id = user.yb_user_id;
		rewardInfo.reward_bakers = Integer.parseInt(amount);

		DishApi.getInstance().rewardBaker(
				new ExcepationalSubmitCallback(this),rewardInfo,"rewardOther");
    }

}
