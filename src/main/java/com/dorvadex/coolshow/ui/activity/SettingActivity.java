/*
 * Shows the settings screen, which opens the phone-binding, change-password, feedback and update
 * screens, reports and clears the cache size, and logs out. When no user is signed in, the
 * change-password row and the logout button are hidden. The cache total covers the coolshow folder
 * on external storage and the app's data directory. After the user confirms in a TipsDialog,
 * clearing sets the label to "0 KB", and later clicks read that label to skip the dialog.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dorvadex.coolshow.CheckUpdateActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DataCleanUtils;
import com.dorvadex.coolshow.utils.FileUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.File;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements
		View.OnClickListener {
	private TitleView ttv_setting;
	private RelativeLayout rl_change_pwd;
	private RelativeLayout rl_bd_mobile;
	private TextView tv_cleaning_cache;
	private Button bt_exit_;
	private ImageView iv_check_updates;
	private TipsDialog tipsDialog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_setting);
		ttv_setting = (TitleView) findViewById(R.id.ttv_setting);
		findViewById(R.id.tv_wx_help).setOnClickListener(this);
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.rl_check_updates).setOnClickListener(this);
		findViewById(R.id.rl_cleaning_cache).setOnClickListener(this);
		rl_bd_mobile = (RelativeLayout) findViewById(R.id.rl_bd_mobile);
		rl_bd_mobile.setOnClickListener(this);
		bt_exit_ = (Button) findViewById(R.id.bt_exit_);
		bt_exit_.setOnClickListener(this);
		rl_change_pwd = (RelativeLayout) findViewById(R.id.rl_change_pwd);
		tv_cleaning_cache = (TextView) findViewById(R.id.tv_cleaning_cache);
		// With no signed-in user, the password and logout controls are hidden rather than
		// disabled.
		if (BaseApplication.user == null) {
			rl_change_pwd.setVisibility(View.GONE);
			bt_exit_.setVisibility(View.GONE);
		}
		initListener();
	}

	private void initListener() {
		rl_change_pwd.setOnClickListener(this);
		// The back arrow in the title bar closes the screen.
		ttv_setting.setCallback(new CallBackListener() {

			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}

		});
	}

	@Override
	protected void initData() {
		// The parent of getFilesDir is the app's own data directory, so its size is added to the
		// size of the external coolshow folder.
		long size = DataCleanUtils.getAllSize( 
									new File(Environment.getExternalStorageDirectory(),"coolshow") ,getFilesDir().getParentFile());
		//获取缓存大小并格式化显示
		tv_cleaning_cache.setText(StringUtils.formatFileSize(size));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_bd_mobile:
			Intent intent = new Intent(SettingActivity.this,
					MobileOneActivity.class);
			intent.putExtra("MobileType", 2003);
			startActivity(intent);
			break;
		case R.id.rl_change_pwd://修改密码的处理
			startActivity(new Intent(SettingActivity.this,ChangePasswordActivity.class));
			break;
		case R.id.rl_feedback://意见反馈
            startActivity(new Intent(SettingActivity.this,FeedbackActivity.class));
            break;
		case R.id.rl_check_updates://检查更新
            startActivity(new Intent(SettingActivity.this, CheckUpdateActivity.class));
            break;
		case R.id.rl_cleaning_cache:
			// The label text decides whether anything is left to clear, so this literal must match
			// what the clean step writes and what formatFileSize shows for zero.
			if(tv_cleaning_cache.getText().toString().equals("0 KB")){
				UIUtils.showToastSafe(R.string.no_cache);
				return;
			}
			// The dialog is built once and reused on later clicks.
			if(tipsDialog==null){
				tipsDialog = new TipsDialog(SettingActivity.this,new DialogCallBack() {
					@Override
					public void sure() {
						showLoadingDialog("正在清除数据中");
						post(new Runnable() {
							@Override
							public void run() {
								//清除应用数据及图片、下载目录
								DataCleanUtils.cleanApplicationData(getApplicationContext(),FileUtils.getImageDir(),FileUtils.getDownloadDir());

								// After cleaning there is a fixed four-second pause before the
								// label resets; the reset runs through runOnUiThread and is
								// skipped when the activity is finishing.
								try {
									Thread.sleep(4000);
								} catch (InterruptedException e) {

								}
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (isFinishing()) {
											return;
										}
										dismissLoadingDialog();
										tv_cleaning_cache.setText("0 KB");
									}
								});
							}
						});
					}
				});
				tipsDialog.setMsg(-1,R.string.delete_cash, R.string.cancle, R.string.sure);
			}
			tipsDialog.show();
			break;
		case R.id.bt_exit_:
			//退出登录状态
			if(BaseApplication.user != null){
				// Logout removes the user's push tags, clears the global user, sets iscancel,
				// empties the stored password and token, removes the platform account when one
				// exists, and closes the screen.
				PushManager.delTags(getApplicationContext(), StringUtils.getTagsList(BaseApplication.user.boss_user_id));
				BaseApplication.user = null;
				BaseApplication.getSP().edit().putBoolean("iscancel", true).putString("password", "").commit();
				BaseApplication.putStringToSp("Tooken", "");
				if(BaseApplication.platform != null){
					BaseApplication.platform.removeAccount(true);
				}
				finish();
			}else{
				UIUtils.showToastSafe("请先登录", this);
			}
			
			break;
		}
	}

}
