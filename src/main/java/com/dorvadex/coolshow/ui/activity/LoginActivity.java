/*
 * Signs a user in either with a phone number and password checked by the server or through WeChat,
 * QQ or Weibo via ShareSDK, then keeps the session in BaseApplication.user and returns result code
 * 100 to the caller. Password login runs from the login button through checkUserNameAndPassword to
 * UserDao.userLogin. Third-party login runs from thirdLogin through MyPlatformActionListener,
 * which posts messages to the Handler made in init, into handleMessage and then threadLogin. Both
 * paths save credentials in shared preferences, which onStart reads back to prefill the fields,
 * and both set push tags from the returned boss_user_id.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.baidu.android.pushservice.PushManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.ThreadLoginBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		Handler.Callback {
	private EditText et_login_password, et_login_username;
	private ImageView iv_edt_empty, iv_eye;
	/**
	 * Password visibility toggle state; it starts false, so the first tap on the eye icon applies
	 * the masking transformation and each later tap alternates.
	 */
	private boolean flag;
	/**
	 * Intent this activity was started with, or a new one if none; reused as the result for
	 * setResult and as the intent that opens the profile editor, so its extras travel with it.
	 */
	private Intent resultIntent;
	private static final int MSG_SMSSDK_CALLBACK = 1;
	private static final int MSG_AUTH_CANCEL = 2;
	private static final int MSG_AUTH_ERROR = 3;
	private static final int MSG_AUTH_COMPLETE = 4;
	private Handler handler;
	private MyPlatformActionListener listener;
	/**
	 * Set by thirdLogin and cleared when authorisation is cancelled or fails, or when the server
	 * login fails or returns nothing; onPause reshows the loading dialog while it is set.
	 */
	private boolean isThread;
	/**
	 * Replaced by the bean built in MyPlatformActionListener.onComplete each time an authorisation
	 * completes.
	 */
	private ThreadLoginBean loginBean;

	@Override
	protected void onStart() {
		super.onStart();
		// 加载存储的用户名和密码
		et_login_username.setText(BaseApplication.getSP().getString("username",
				""));
		et_login_username.setSelection(et_login_username.getText().length());
		// Relies on initView having assigned the fields; the saved password is only restored once
		// the isremember flag was written, which remberPassword does after either login path.
		if (BaseApplication.getSP().getBoolean("isremember", false)) {
			et_login_password
					.setText(BaseApplication.getSP().getString("password", ""));
		}
	}

	@Override
	protected void init() {
		// Must exist before any platform callback arrives, since MyPlatformActionListener hands
		// every result to this Handler, which dispatches to handleMessage on the thread that
		// created it.
		handler = new Handler(this);
	}

	@Override
	protected void initView() {
		this.setContentView(R.layout.activity_login);
		findViewById(R.id.tv_login_forget).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.iv_login_wx).setOnClickListener(this);
		findViewById(R.id.iv_login_wb).setOnClickListener(this);
		findViewById(R.id.iv_login_qq).setOnClickListener(this);
		findViewById(R.id.bt_stroll).setOnClickListener(this);
		findViewById(R.id.tv_register_account).setOnClickListener(this);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		et_login_username = (EditText) findViewById(R.id.et_login_username);
		iv_edt_empty = (ImageView) findViewById(R.id.iv_edt_empty);
		iv_eye = (ImageView) findViewById(R.id.iv_eye);
		// 将光标移位至于末尾
		et_login_username.setSelection(et_login_username.getText().length());
		iv_edt_empty.setOnClickListener(this);
		iv_eye.setOnClickListener(this);
		// Shows the clear button only while the password field has text; deleting the last
		// character hides it again.
		et_login_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (et_login_password.length() > 0) {
					iv_edt_empty.setVisibility(View.VISIBLE);
				} else {
					iv_edt_empty.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		resultIntent = getIntent();
		if (resultIntent == null) {
			resultIntent = new Intent();
		}

		setLoadingTips("登录中....");
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.iv_edt_empty:// 清除密码
			et_login_password.setText("");
			break;
		case R.id.iv_eye:// 密码可视
			if (flag) {
				iv_eye.setImageResource(R.drawable.icon_eye_close);
				// 设置密码可见
				et_login_password
						.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
			} else {
				iv_eye.setImageResource(R.drawable.icon_eye_open);
				// 设置密码不可见
				et_login_password
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			// Changing the transformation method can move the caret, so focus is taken back and
			// the selection is put at the end of the text.
			flag = !flag;
			et_login_password.requestFocus();
			Editable text = et_login_password.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		case R.id.bt_login:/* 登录 */
			String useraName = et_login_username.getText().toString();
			String userPwd = et_login_password.getText().toString();
			// Empty fields stop here with a toast; the phone-number format is checked later in
			// checkUserNameAndPassword.
			if (StringUtils.isEmpty(useraName) || StringUtils.isEmpty(userPwd)) {
				UIUtils.showToastSafe(R.string.login_checked_error);
				return;
			}
			login();
			break;
		case R.id.bt_stroll:
			finish();
			break;
		case R.id.tv_register_account:/* 注册新用户 */
			intent.setClass(LoginActivity.this, MobileOneActivity.class);
			// MobileType tells MobileOneActivity which flow to run: 2001 is sent from the register
			// link and 2002 from forget password.
			intent.putExtra("MobileType", 2001);
			startActivity(intent);
			break;
		case R.id.tv_login_forget:/* 忘记密码 */
			intent.setClass(LoginActivity.this, MobileOneActivity.class);
			intent.putExtra("MobileType", 2002);
			intent.putExtra("username", et_login_username.getText().toString());
			// Request code 100 is matched in onActivityResult, which fills both fields from the
			// returned username and password extras.
			startActivityForResult(intent, 100);
			break;
		case R.id.iv_login_wx:/* 微信登录 */
			// The dialog stays up until handleMessage or threadLogin reaches an outcome.
			showLoadingDialog();
			thirdLogin(ShareSDK.getPlatform(this, Wechat.NAME));
			break;
		case R.id.iv_login_qq:/* QQ登录 */
			showLoadingDialog();
			thirdLogin(ShareSDK.getPlatform(this, QQ.NAME));
			break;
		case R.id.iv_login_wb:/* 微博登录 */
			showLoadingDialog();
			thirdLogin(ShareSDK.getPlatform(this, SinaWeibo.NAME));
			break;
		default:
			break;
		}
	}

	/**
	 * One listener instance is created lazily and shared by all three platforms; showUser(null)
	 * asks for the current user's info, whose outcome arrives in the listener as
	 * ACTION_USER_INFOR.
	 */
	private void thirdLogin(Platform p) {
		isThread = true;
		p.SSOSetting(false);
		if (listener == null) {
			listener = new MyPlatformActionListener();
		}
		BaseApplication.platform = p;
		p.setPlatformActionListener(listener);
		p.showUser(null);
	}

	/** 记住用户名和密码 */
	private void remberPassword(String username, String password) {
		// Writes under the same keys onStart reads and sets isremember true so the password is
		// restored next time; iscancel is reset to false.
		BaseApplication.putString("username", username)
				.putString("password", password)
				.putBoolean("isremember", true).putBoolean("iscancel", false)
				.commit();
	}

	public void login() {
		checkUserNameAndPassword();
	}

	/**
	 * 检查用户输入账号和密码: 与已登录账号一致时设置返回结果, 否则清空已登录用户; 然后执行登录操作, 重新给BaseApplication
	 * 的static UserBean中赋值
	 */
	private void checkUserNameAndPassword() {
		// If someone is already signed in with the typed number, result 100 is set up front; any
		// other stored user is dropped before the new attempt.
		if (BaseApplication.user != null) {
			if (BaseApplication.user.boss_user_id
					.equals(et_login_username.getText().toString())) {
				setResult(100, resultIntent);
			} else {
				BaseApplication.user = null;

			}
		}
		final UserBean user = new UserBean();
		user.userId = et_login_username.getText().toString();
		user.passwd = et_login_password.getText().toString();
		user.ltype = "APP";

		// matches needs the whole string to fit: 11 digits starting with 1 then 3 to 9, so
		// 13000000000 passes while 12000000000 or a 10-digit number is rejected.
		if (!user.userId.matches("^1[3-9]\\d{9}")) {// 手机号格式判断...
			UIUtils.showToastSafe(R.string.phone_error);
			return;
		}

		showLoadingDialog();
		try {
			UserDao.getInstance().userLogin(user, new MyRequestCallBack() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					super.onSuccess(responseInfo);
					dismissLoadingDialog();
					BaseApplication.user = StringUtils.JsonToObject(
							responseInfo.result, UserBean.class);
					// A response counts as success only when it parses to a UserBean with a
					// non-empty boss_user_id; otherwise the stored user is cleared and a
					// wrong-credentials toast is shown.
					if (BaseApplication.user != null
							&& !StringUtils
									.isEmpty(BaseApplication.user.boss_user_id)) {
						if (BaseApplication.user != null) {
							UIUtils.showToastSafe("用户登录成功! ");
							// The typed password and number are copied onto the parsed user before
							// it is saved to preferences and the database.
							BaseApplication.user.pwd = user.passwd;
							BaseApplication.user.userId = user.userId;
							remberPassword(user.userId, user.passwd);
							// The database insert is queued with post rather than run inline in
							// this callback.
							post(new Runnable() {

								@Override
								public void run() {
									(DBHelper.getInstance()).insertUser(BaseApplication.user);
								}
							});
							// Registers push tags built from boss_user_id by
							// StringUtils.getTagsList.
							PushManager.setTags(getApplicationContext(),
									StringUtils
											.getTagsList(BaseApplication.user.boss_user_id));

							// A user with no nickname is sent to CustomDetailsEditActivity
							// carrying resultIntent instead of returning result 100 to the caller.
							if (StringUtils.isEmpty(BaseApplication.user.nickname)) {
								resultIntent.setClass(LoginActivity.this,
										CustomDetailsEditActivity.class);
								LoginActivity.this.startActivity(resultIntent);
								finish();
							} else {
								setResult(100, resultIntent);
								finish();
							}
						} else {
							UIUtils.showToastSafe("用户登录失败,用户名或密码错误!");
							BaseApplication.user = null;
						}
					} else {
						BaseApplication.user = null;
						ResultBean bean = StringUtils.JsonToObject(
								responseInfo.result, ResultBean.class);
						UIUtils.showToastSafe("用户登录失败,用户名或密码错误!");
					}

				}

				@Override
				public void onFailure(HttpException error, String msg) {
					super.onFailure(error, msg);
					dismissLoadingDialog();
					UIUtils.showToastSafe("用户登录失败, 请检查网络是否正常!");

				}
			});
		} catch (Throwable e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Data is null when the started activity returned none, and then the fields stay
		// unchanged.
		if (data != null) {
			switch (requestCode) {
			case 100:
				String username = data.getStringExtra("username");
				String password = data.getStringExtra("password");
				et_login_username.setText(username);
				et_login_password.setText(password);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back opens MainActivity without calling super, so the key does not finish this activity.
		startActivity(new Intent(this, MainActivity.class));
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The loading dialog is shown for every message; the cancel and error branches dismiss it
		// again right away.
		showLoadingDialog();
		switch (msg.what) {
		case MSG_AUTH_COMPLETE:// 三方登录成功..

			if (loginBean == null) {
				loginBean = new ThreadLoginBean();
			}
			// msg.obj is the array built in onComplete: platform name, the raw user-info map, the
			// prefilled ThreadLoginBean, then the token.
			Object[] objs = (Object[]) msg.obj;
			String platform = (String) objs[0];
			@SuppressWarnings("unchecked")
			HashMap<String, Object> res = (HashMap<String, Object>) objs[1];
			// The bean created above is replaced by the one from onComplete; only its
			// sample_address is filled in here, from the region fields each platform reports.
			loginBean = (ThreadLoginBean) objs[2];
			if (Wechat.NAME.equals(platform)) {
				loginBean.sample_address = wxLogin(res);
			} else if (SinaWeibo.NAME.equals(platform)) {
				loginBean.sample_address = slLogin(res);
			} else if (QQ.NAME.equals(platform)) {
				loginBean.sample_address = qqLogin(res);
			}

			Log.i("zcw", loginBean.ltype+",loginBean "+loginBean.toString());
			threadLogin();

			break;

		case MSG_AUTH_CANCEL:
			isThread = false;
			UIUtils.showToastSafe("授权取消!");
			dismissLoadingDialog();
			break;

		case MSG_AUTH_ERROR:
			isThread = false;
			UIUtils.showToastSafe("授权错误!");
			dismissLoadingDialog();
			break;
		}
		return false;

	}

	private void threadLogin() {
		// Sends the third-party bean to the server; a body that does not parse to a UserBean ends
		// the attempt and clears isThread.
		UserDao.getInstance().threadLogin(loginBean, new MyRequestCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				dismissLoadingDialog();
				BaseApplication.user = StringUtils.JsonToObject(
						responseInfo.result, UserBean.class);
				if (BaseApplication.user == null) {
					isThread = false;
					UIUtils.showToastSafe("用户登录失败!");
					return;
				}
				Log.i("zcw", "BaseApplication.user = "+BaseApplication.user.boss_user_id);
				// boss_user_id and rnd are stored as username and password, so onStart later
				// prefills the fields with them.
				remberPassword(BaseApplication.user.boss_user_id,
						BaseApplication.user.rnd);
				PushManager.setTags(getApplicationContext(),
						StringUtils.getTagsList(BaseApplication.user.boss_user_id));
				setResult(100, resultIntent);
				finish();

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				super.onFailure(error, msg);
				dismissLoadingDialog();
				isThread = false;
				UIUtils.showToastSafe("用户登录失败, 请检查网络是否正常!");

			}
		});
	}

	private String qqLogin(HashMap<String, Object> res) {
		String city = (String) res.get("city");
		String province = (String) res.get("province");
		// Joins the province and city values by string concatenation, so province A and city B
		// give AB.
		return province + city;

	}

	private String slLogin(HashMap<String, Object> res) {
		// 微博地区格式为 "省 市", 合并为 "省市"
		String location = (String) res.get("location");
		// A location with a space is split and its first two parts joined, so X Y becomes XY; one
		// without a space comes back as is, and null or the placeholder value are returned
		// unchanged.
		if (location != null && !"其他".equals(location)) {
			String[] locationArray = location.split(" ");
			String province = locationArray[0];
			String city = locationArray.length > 1 ? locationArray[1] : "";
			location = province + city;
		}
		return location;
	}

	private String wxLogin(HashMap<String, Object> res) {
		String province = (String) res.get("province");
		String city = (String) res.get("city");
		return province + city;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the loading dialog up while a third-party login is in progress.
		if (isThread) {
			showLoadingDialog();
		}
	}

	/**
	 * Receives ShareSDK callbacks and forwards only ACTION_USER_INFOR outcomes to handler as
	 * messages, so the activity reacts in handleMessage.
	 */
	class MyPlatformActionListener implements PlatformActionListener {
		@Override
		public void onCancel(Platform plat, int action) {
			if (action == Platform.ACTION_USER_INFOR) {
				handler.sendEmptyMessage(MSG_AUTH_CANCEL);
			}
		}

		@Override
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			if (action == Platform.ACTION_USER_INFOR) {
				PlatformDb platDB = plat.getDb();// 获取平台数据DB
				// 通知
				Message msg = Message.obtain();
				msg.what = MSG_AUTH_COMPLETE;
				String token = platDB.getToken();
				ThreadLoginBean threadLoginBean = new ThreadLoginBean();
				// ltype is the platform name in upper case; openid, nickname and both photo fields
				// come from the platform's stored data.
				threadLoginBean.ltype = plat.getName().toUpperCase();
				threadLoginBean.openid = platDB.getUserId();
				threadLoginBean.nickname = platDB.getUserName();

				threadLoginBean.s_photo = platDB.getUserIcon();
				threadLoginBean.photo = platDB.getUserIcon();
				String gender = platDB.getUserGender();
				// Only m and f are mapped to the localized male and female strings; any other
				// gender leaves sex unset.
				if ("m".equals(gender)) {
					threadLoginBean.sex = getResources()
							.getString(R.string.male);
				} else if ("f".equals(gender)) {
					threadLoginBean.sex = getResources().getString(
							R.string.female);
				}
				msg.obj = new Object[] { plat.getName(), res, threadLoginBean,
						token };
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onError(Platform plat, int action, Throwable t) {
			if (action == Platform.ACTION_USER_INFOR) {
				handler.sendEmptyMessage(MSG_AUTH_ERROR);
			}
			// The stack trace is printed for every action, while only user-info errors notify the
			// handler.
			t.printStackTrace();
		}
	}
}
