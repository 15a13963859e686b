/*
 * Changes the logged-in user's password from three fields: old, new and confirm. checkedPwd
 * validates them locally against the password kept in shared preferences. It then sends the new
 * password through UserDao and, on a "success" result, clears the stored session and returns to
 * LoginActivity. A separate link opens MobileOneActivity for a reset instead. That path sets
 * isChange so the overridden finish uses open animations.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.MyEdit;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Filled from the fields each time checkedPwd runs; they hold the values of the last submit.
	 */
	private String new_pwd_checked_str;
	private String new_pwd_str;
	private String old_pwd_str;
	private MyEdit new_pwd_checked;
	private MyEdit new_pwd;
	private MyEdit old_pwd;
	private TitleView ttv_change_pwd;

	@Override
	protected void initView() {
		super.initView();
		// The layout is set before any findViewById call, since the lookups need the inflated
		// views.
		setContentView(R.layout.activity_change_pwd);

		ttv_change_pwd = (TitleView) findViewById(R.id.ttv_change_pwd);
		old_pwd = (MyEdit) findViewById(R.id.old_pwd);
		new_pwd = (MyEdit) findViewById(R.id.new_pwd);
		new_pwd_checked = (MyEdit) findViewById(R.id.new_pwd_checked);

		initListener();
	}

	private void initListener() {
		ttv_change_pwd.setCallback(new CallBackListener() {
			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}

			@Override
			public void onTextRightClick(View v) {
				checkedPwd();
			}
		});

		// On each of the three password fields the centre icon empties the text and the right icon
		// calls isShow.
		old_pwd.setCallback(new CallBackListener() {
			@Override
			public void onImageViewCenterClick(View v) {
				old_pwd.setTextVlaue("");
			}

			@Override
			public void onImageViewRightClick(View v) {
				old_pwd.isShow();
			}
		});

		new_pwd.setCallback(new CallBackListener() {
			@Override
			public void onImageViewCenterClick(View v) {
				new_pwd.setTextVlaue("");
			}

			@Override
			public void onImageViewRightClick(View v) {
				new_pwd.isShow();
			}
		});

		new_pwd_checked.setCallback(new CallBackListener() {
			@Override
			public void onImageViewCenterClick(View v) {
				new_pwd_checked.setTextVlaue("");
			}

			@Override
			public void onImageViewRightClick(View v) {
				new_pwd_checked.isShow();
			}
		});
		findViewById(R.id.tv_reset_forget).setOnClickListener(this);
	}

	// 提交做提交确定检验。
	private void checkedPwd() {
		old_pwd_str = old_pwd.getTextValue();
		new_pwd_str = new_pwd.getTextValue();
		new_pwd_checked_str = new_pwd_checked.getTextValue();

		// The checks run in a fixed order and only the first failure shows a toast. For example,
		// old "a", new "12345" and confirm "12345" fail the stored-password check before the
		// length rule is reached.
		if (StringUtils.isEmpty(old_pwd_str) || StringUtils.isEmpty(new_pwd_str)
				|| StringUtils.isEmpty(new_pwd_checked_str)) {
			UIUtils.showToastSafe(R.string.error_empty);
		} else if (!BaseApplication.getSP()
				.getString("password", "").equals(old_pwd_str)) {
			UIUtils.showToastSafe(R.string.password_failed);
		} else if (!new_pwd_str.equals(new_pwd_checked_str)) {
			UIUtils.showToastSafe(R.string.diffrent_pwd);
		} else if (!(new_pwd_str.length() >= 6)) {
			UIUtils.showToastSafe("密码长度不能小于6!");
		} else {
			UserBean userReset = new UserBean();
			userReset.passwd = new_pwd_str;
			// Only the new password and the user id are sent; the old password is checked locally,
			// not in the request.
			userReset.userId = BaseApplication.user.boss_user_id;
			UserDao.getInstance().changePassword(userReset,
					new MyRequestCallBack() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							super.onSuccess(responseInfo);
							ResultBean result = StringUtils.JsonToObject(
									responseInfo.result, ResultBean.class);
							// The result is parsed as ResultBean, and only the literal "success"
							// counts. Any other value shows the server's error reason.
							if ("success".equals(result.result)) {
								UIUtils.showToastSafe(R.string.password_reset);
								// Logs the user out locally: it drops the in-memory user, sets
								// iscancel, and blanks the saved password and token, so the login
								// screen starts fresh.
								if (BaseApplication.user != null) {
									BaseApplication.user = null;
									BaseApplication.getSP().edit()
											.putBoolean("iscancel", true)
											.putString("password", "").commit();
									BaseApplication.putStringToSp("Tooken", "");
								}
								Intent intent = new Intent();
								intent.setClass(ChangePasswordActivity.this,
										LoginActivity.class);
								// CLEAR_TOP removes activities above an existing LoginActivity in
								// the task instead of stacking a new one on top.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							} else {
								UIUtils.showToastSafe(result.getErrorReason());
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
							UIUtils.showToastSafe(R.string.unline);
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		switch (i) {
		case R.id.tv_reset_forget:
			Intent intent = new Intent(this, MobileOneActivity.class);
			// MobileType selects the mode MobileOneActivity runs in, and username passes the
			// current user's userId.
			intent.putExtra("MobileType", 2002);
			intent.putExtra("username",
					BaseApplication.user.userId);
			startActivity(intent);
			// The flag must be set before finish(), because the override reads it to choose the
			// transition.
			isChange = true;
			finish();
			break;
		}
	}
	
	private boolean isChange; 
	@Override
	public void finish() {
		if (isChange) {
			setFinishAnim(R.anim.activity_open_enter, R.anim.activity_open_exit);
		}
		super.finish();
	}
}
