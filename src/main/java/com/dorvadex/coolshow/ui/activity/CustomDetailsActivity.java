/*
 * Shows a read-only profile for a UserBean passed through the User_Id extra: avatar, name, id,
 * sex, address and signature. initData reads that bean and, for anyone but the logged-in user,
 * puts their nickname in the title and hides the title's right button, whose click otherwise opens
 * the edit screen. Each onResume closes the screen if no bean was read, otherwise fills the views
 * from the app-wide user when the ids match or from the passed bean.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.StringUtils;

public class CustomDetailsActivity extends BaseActivity {

	private TitleView ttv_custom_details;

	// 头像
	private CircleImageView rl_custom_center_headimg;
	// 用户名
	private TextView rl_custom_center_name;
	// 地区
	private TextView rl_custom_center_city;
	// 下载次数
	private TextView tv_byloadcounts;
	// 性别
	private TextView tv_showgender;
	// 地址
	private TextView tv_showaddress;
	// 简介
	private TextView tv_custom_signature;

	// 头像
	private CircleImageView rl_custom_center_wbheadimg;
	// 用户名
	private TextView rl_custom_center_wbname;
	// 头像
	private CircleImageView rl_custom_center_accountimg;
	// 账户余额
	private TextView rl_custom_center_account_balances;
	/**
	 * Set in initData; stays null if the extra is missing or not a UserBean, which makes onResume
	 * finish the activity.
	 */
	private UserBean user;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_custom_details);
		ttv_custom_details = (TitleView) findViewById(R.id.ttv_custom_details);
		rl_custom_center_headimg = (CircleImageView) findViewById(R.id.rl_custom_center_headimg);
		rl_custom_center_name = (TextView) findViewById(R.id.rl_custom_center_name);
		rl_custom_center_city = (TextView) findViewById(R.id.rl_custom_center_city);
		tv_byloadcounts = (TextView) findViewById(R.id.tv_byloadcounts);
		tv_showgender = (TextView) findViewById(R.id.tv_showgender);
		tv_showaddress = (TextView) findViewById(R.id.tv_showaddress);
		tv_custom_signature = (TextView) findViewById(R.id.tv_custom_signature);

		rl_custom_center_wbheadimg = (CircleImageView) findViewById(R.id.rl_custom_center_wbheadimg);
		rl_custom_center_wbname = (TextView) findViewById(R.id.rl_custom_center_wbname);

		rl_custom_center_accountimg = (CircleImageView) findViewById(R.id.rl_custom_center_accountimg);
		rl_custom_center_account_balances = (TextView) findViewById(R.id.rl_custom_center_account_balances);
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (user == null) {
			finish();
			return;
		}
		// For one's own profile the app-wide user object is shown instead of the passed copy, so
		// any change made to that object since launch appears on each resume.
		if(BaseApplication.user != null
				&& BaseApplication.user.boss_user_id.equals(user.boss_user_id)){
			loadData(BaseApplication.user);
		}else{
			loadData(user);
		}
	}

	private void initListener() {
		// The right title text opens the edit screen and the left image closes this one.
		ttv_custom_details.setCallback(new CallBackListener() {

			@Override
			public void onTextRightClick(View v) {
				// 跳转到编辑个人信息界面
				startActivity(new Intent(CustomDetailsActivity.this,
						CustomDetailsEditActivity.class));
			}

			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initData() {
		// Any exception here, such as from a missing extra, is swallowed and leaves user null.
		try {
			user = (UserBean) getIntent().getSerializableExtra(
					CustomCenterActivity.User_Id);
			// 判断是否是当前登录用户
			if (BaseApplication.user == null
					|| !BaseApplication.user.boss_user_id
							.equals(user.boss_user_id)) {
				ttv_custom_details.bt_title_middle.setText(user.nickname);
				ttv_custom_details.bt_title_right.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

	private void loadData(UserBean user) {
		// 设置头像
		DrawableUtils.loadImager(user.photo,
				rl_custom_center_headimg, 2);
		// The account row avatar shows the same photo as the header avatar.
		DrawableUtils.loadImager(user.photo,
				rl_custom_center_accountimg, 2);
		rl_custom_center_name.setText(user.nickname);
		rl_custom_center_city.setText(user.boss_user_id);
		tv_showgender.setText(user.sex);
		tv_showaddress.setText(user.sample_address);
		// The signature is shown when non-empty; otherwise the view is cleared.
		if (!StringUtils.isEmpty(user.signature)) {
			tv_custom_signature.setText(user.signature);
		} else {
			tv_custom_signature.setText("");
		}
	}
}
