/*
 * Settings screen that routes every row tap through one onClick switch: share, feedback, about,
 * cache clearing, password change, mobile binding, opening the app market, and logout. onCreate
 * builds the views, hides rows when the user id is 0 or no market app exists, and shows the cache
 * size. onStart checks the signed-in user each time the screen appears. Logout unbinds any
 * third-party login, removes push tags, clears stored credentials, posts an event and signs out of
 * the chat client.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.baidu.android.pushservice.PushManager;
import com.hyphenate.chat.EMClient;
import com.dorvadex.coolshow.baidu.PushUtils;
import com.dorvadex.coolshow.custom.data.ResultBundle;
import com.dorvadex.coolshow.general.share.ShareHelper;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.CacheUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.ViewUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Keeps its layout text unless the cache total exceeds 3 MB. The clean-cache case compares
	 * this text with "0 KB".
	 */
	TextView cacheSizeText;
	LoadStateView loadingDialog;
	private final String shareUrl = "http://share.example/article";
	/**
	 * Created on the first clean-cache tap and reused after that.
	 */
	private InputDialog clearCacheDialog;

	private TitleView titleView;
	private TextView logoutView;
	private View accountRow;
	private View accountDivider;
	private TextView mobileText;
	private TextView changePasswordView;
	private TextView bindAccountView;

	private void initViews() {
		setContentView(R.layout.activity_setting);
		titleView = (TitleView) findViewById(R.id.title_view);
		findViewById(R.id.setting_feedback).setOnClickListener(this);
		findViewById(R.id.setting_about).setOnClickListener(this);
		findViewById(R.id.setting_cleanCache).setOnClickListener(this);
		findViewById(R.id.setting_activity_modifyMobile).setOnClickListener(this);
		logoutView = (TextView) findViewById(R.id.tv_cancel);
		logoutView.setOnClickListener(this);
		changePasswordView = (TextView) findViewById(R.id.settings_password_row);
		findViewById(R.id.setting_share).setOnClickListener(this);
		bindAccountView = (TextView) findViewById(R.id.account_setting);
		accountRow = findViewById(R.id.account_row);
		cacheSizeText = (TextView) findViewById(R.id.cacheSize);
		accountDivider = findViewById(R.id.line3);
		mobileText = (TextView) findViewById(R.id.tv_mobile);

		// With a user id of 0, the password change and logout rows are hidden.
		if (AppUtils.getUserId() == 0) {
			changePasswordView.setVisibility(View.GONE);
			logoutView.setVisibility(View.GONE);
		}
		// Without an installed market app, the market row and its divider are hidden.
		if (!AppUtils.hasMarketApp(SettingActivity.this)) {
			accountDivider.setVisibility(View.GONE);
			bindAccountView.setVisibility(View.GONE);
		}
		bindListeners();
	}

	private void bindListeners() {
		changePasswordView.setOnClickListener(this);
		bindAccountView.setOnClickListener(this);
		titleView.setCallback(new SettingBackListener(this));
	}

	private void refreshCacheSize() {
		File downloadDir = new File(Environment.getExternalStorageDirectory(),"coolshow");
		// Sums the coolshow folder on external storage and the app's data directory, which is the
		// parent of getFilesDir.
		long total = CacheUtils.getSize(downloadDir, this.getFilesDir().getParentFile());
		String sizeText = StringUtils.formatFileSize(total);
		// 缓存超过 3 MB 才显示大小
		if (total > 3 * 1024 * 1024){
			cacheSizeText.setText(sizeText);
		}	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setting_share:// 分享
			// isFastClick keeps rapid repeated taps from opening the share sheet twice.
			if (!AppUtils.isFastClick()) {
				ShareHelper.share(this, shareUrl, getString(R.string.share_title), getString(R.string.share_desc),
						"", 0L, 6);
			}
			break;
		case R.id.setting_feedback:// 意见反馈
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.setting_about:// 关于我们
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.tv_cancel:// 安全退出
			
			// A stored platform name leads to its authorization and cookies being removed and the
			// preference being reset to empty.
			String platName=BaseApplication.getPreferences().getString("platform", "");
			if(!StringUtils.isEmpty(platName)){
				Platform plat=ShareSDK.getPlatform(platName);
				plat.removeAccount(true);
				ShareSDK.removeCookieOnAuthorize(true);
				BaseApplication.putPreference("platform", "").commit();
			}
			
			// Only with a current user are push tags removed, credentials cleared, result 101 set
			// and the screen finished. The event and chat logout below run either way.
			if (BaseApplication.currentUser != null) {
				PushManager.delTags(getApplicationContext(),
						PushUtils.splitComma(""+BaseApplication.currentUser.yb_user_id));
				BaseApplication.currentUser = null;
				BaseApplication.getPreferences().edit()
						.putBoolean("device_list", false)
						.putBoolean("iscancel", true)
						.putString("username", "")
						.putString("password", "")
						.putString("Tooken", "")
						.commit();
				setResult(101);
				finish();
			}
			
			// A ResultBundle with event type 90 goes to subscribers on the default EventBus.
			ResultBundle bundle = new ResultBundle();
			bundle.eventType = 90;
			EventBus.getDefault().post(bundle);
			
			EMClient.getInstance().logout(true, new SettingLogoutCallback(this));
			break;
		case R.id.setting_cleanCache:// 清除缓存
			// A label reading exactly "0 KB" shows a nothing-to-clean toast and returns before the
			// dialog is shown.
			if (cacheSizeText.getText().toString().equals("0 KB")) {
				AppUtils.showToastFromRes(R.string.uncleanCache);
				return;
			}
			if (clearCacheDialog == null) {
				clearCacheDialog = new InputDialog(this, new ClearCacheTask(this));
				clearCacheDialog.setTextResources(-1, R.string.clear_cache_title, R.string.clear_cache_sure, R.string.settings_dialog_cancel);
			}
			clearCacheDialog.show();
			break;
		case R.id.settings_password_row:// 修改密码
			startActivity(new Intent(this, ChangePasswordActivity.class));
			break;
		case R.id.setting_activity_modifyMobile:
			Intent intent = new Intent(this, MobileCodeActivity.class);			
			// MobileType is 3 when the label shows the unbind button text and 4 otherwise. The
			// result comes back under request code 200.
			if (getString(R.string.unbindBtnText).equals(mobileText.getText().toString())) {
				intent.putExtra("MobileType", 3);
			} else {
				intent.putExtra("MobileType", 4);
			}
			startActivityForResult(intent, 200);
			break;
		case R.id.account_setting:
			Intent marketIntent = AppUtils.getMarketIntent(this);
			// The market intent is started only when some activity can resolve it.
			if (!AppUtils.isIntentUnresolvable(this, marketIntent)) {
				startActivity(marketIntent);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadingDialog = new LoadStateView(this);
		initViews();
		refreshCacheSize();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// With no user, a login dialog appears. With a stored mobile number, the masked number is
		// shown and the password and account rows are made visible.
		if (BaseApplication.currentUser == null) {
			AppUtils.showLoginDialog(this);
		} else {
			if (!StringUtils.isEmpty(BaseApplication.currentUser.mobile)) {
				mobileText.setText(StringUtils.maskPhone(BaseApplication.currentUser.mobile));
				ViewUtils.setVisibility(changePasswordView, View.VISIBLE);
				ViewUtils.setVisibility(accountRow, View.VISIBLE);
			}
		}
	}
}
