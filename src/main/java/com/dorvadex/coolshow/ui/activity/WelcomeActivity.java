/*
 * Shows the welcome screen and tries an automatic login before moving on. Saved username, password
 * and an iscancel flag are read from shared preferences. If the flag is set or either credential
 * is empty, it goes straight to startMain. Otherwise it sends a network login through UserDao.
 * When the request starts, it first logs in from the local database, so BaseApplication.user can
 * be set before the server answers. Each success, error or network-failure callback ends in
 * startMain, which fades the view and after one second opens MainActivity unless isFirstIn is set,
 * then finishes.
 */
package com.dorvadex.coolshow.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;

public class WelcomeActivity extends Activity {

	/**
	 * Root welcome view that startMain fades out. It is assigned in onCreate before initLogin
	 * runs, because every login path may reach startMain.
	 */
	private View mainView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		mainView = findViewById(R.id.welcome_view);
		initLogin();
	}

	// 登录
	public void initLogin() {

		// The empty-string defaults make a missing key count as an empty credential, which takes
		// the startMain branch below.
		String username = BaseApplication.getSP().getString("username", "");
		String password = BaseApplication.getSP().getString("password", "");
		boolean iscancel = BaseApplication.getSP().getBoolean("iscancel", false);
		LogUtils.e(" initlogin " + username + "," + iscancel);
		// When iscancel is true, auto-login is skipped even if credentials are saved.
		if (iscancel) {
			startMain();
		} else {
			LogUtils.e(" initlogin " + username);
			if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
				startMain();
			} else { // 调用网络登录
				final UserBean user = new UserBean();
				user.userId = username;
				user.passwd = password;
				user.ltype = "APP";
				UserDao.getInstance().userLogin(user, new MyRequestCallBack() {
					@Override
					public void onStart() { // 登录开始时读取数据库信息
						// 从本地进行用户登录
						UserBean users = DBHelper.getInstance().userLogin(user.userId, user.passwd);
						// A local record counts as logged in only if its boss_user_id is
						// non-empty. That id also builds the push tags.
						if (!StringUtils.isEmpty(users.boss_user_id)) {
							BaseApplication.user = users;
							PushManager.setTags(getApplicationContext(), StringUtils.getTagsList(BaseApplication.user.boss_user_id));
							LogUtils.i("用户本地登录成功");
					
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) { // 用户联网刷新
						super.onSuccess(responseInfo);
						UserBean users = StringUtils.JsonToObject(responseInfo.result, UserBean.class);
						// A null parse result or an empty boss_user_id counts as failure. On
						// success, the stored row gets the request password in pwd before
						// insertUser, and the server user then replaces the local one and its push
						// tags.
						if (users != null && !StringUtils.isEmpty(users.boss_user_id)) {
							// 更新密码
							users.pwd = user.passwd;
							// 添加到本地
							DBHelper.getInstance().insertUser(users);
							BaseApplication.user = users;
							PushManager.setTags(getApplicationContext(), StringUtils.getTagsList(BaseApplication.user.boss_user_id));
							LogUtils.i("用户网络登录成功");
							startMain();
						} else {
							// BaseApplication.user is not touched here, so a user set by the local
							// login in onStart stays in place.
							LogUtils.e("用户Main登录失败:url:" + getRequestUrl() + ",error:" + (users != null ? users.getErrorReason() : null));
							// 登录失败
							startMain();
						}

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure still reaches the main screen, keeping any local login
						// from onStart.
						super.onFailure(error, msg);
						// 登录失败
						startMain();
					}

				});
			}
		}
	}

	private void startMain() {

		// The fade runs 2000 ms from opaque to transparent, but the delayed step below fires at
		// 1000 ms, so the activity finishes about halfway through the fade.
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alpha = new AlphaAnimation(1, 0.0f);
		alpha.setDuration(2000);
		animationSet.addAnimation(alpha);
		mainView.startAnimation(animationSet);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// 判断的标识控制是不是第一次登录
				boolean isFirstIn = BaseApplication.getSP().getBoolean("isFirstIn", false);
				// When isFirstIn is true, no activity is started here and this screen only
				// finishes.
				if (!isFirstIn) { // 非引导页才进入主界面
					Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
					startActivity(intent);
				}

				// slide_ui_in is the entering animation; 0 means no exit animation for this
				// screen.
				overridePendingTransition(R.anim.slide_ui_in, 0);
				finish();
				System.gc();
			}
		}, 1000);

	}

}
