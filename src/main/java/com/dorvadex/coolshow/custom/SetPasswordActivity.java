/*
 * One password screen serves three flows, chosen by the "MobileType" extra: 1 for registration, 2
 * for password reset and 3 for phone binding. Submit stays disabled until at least 6 characters
 * are typed. On submit, the password must be 6 to 18 letters or digits, and then its MD5 is put
 * into the `UserRegisterInfo` from the intent. Registration carries on to
 * `RegisterInformationActivity`, while reset and binding call `UserApi` directly. `initViews` must
 * run before `loadIntent`, because the title is set there.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.TitleView.ClickCallback;

/**
 * 设置密码
 * 
 */
public class SetPasswordActivity extends BaseActivity implements OnClickListener {
	private TitleView titleView;
	EditText passwordEdit;
	ImageView clearButton;
	private ImageView visibilityButton;
	TextView submitButton; // 提交按钮
	private Intent intent;
	UserRegisterInfo registerInfo;
	String password; // 密码
	/**
	 * 0 when the extra is missing. Any value other than 1 to 3 keeps the default title, and submit
	 * then does nothing after validation.
	 */
	private int mobileType;

	private void loadIntent() {
		intent = getIntent();
		if (intent != null) {
			mobileType = intent.getIntExtra("MobileType", 0);
			registerInfo = (UserRegisterInfo) intent.getSerializableExtra("ObjectData");
			switch (mobileType) {
			case 1: 
				titleView.setTitleFromResource(this, R.string.register);
				break;
			case 2: 
				titleView.setTitleFromResource(this, R.string.modify_psw);
				break;
			case 3: 
				titleView.setTitleFromResource(this, R.string.phone_bind);
				break;
			}
		}
	}

	/** 绑定监听器 */
	private void bindListeners() {
		submitButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		visibilityButton.setOnClickListener(this);
		titleView.setCallback(new ClickCallback() {
			@Override
			public void OnClickRight() {
			}

			@Override
			public void OnClickLeft() {
				finish();
			}
		});

		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Clearing the text, including through the clear button, hides both icons and
				// disables submit again. With 5 characters submit stays at half alpha; with 6 it
				// is enabled at full alpha.
				clearButton.setVisibility(TextUtils.isEmpty(passwordEdit.getText()) ? View.INVISIBLE : View.VISIBLE);
				visibilityButton.setVisibility(TextUtils.isEmpty(passwordEdit.getText()) ? View.INVISIBLE : View.VISIBLE);
				boolean isSubmitUseful;
				if (TextUtils.isEmpty(s)) {
					isSubmitUseful = false;
				} else {
					isSubmitUseful = s.length() >= 6 ? true : false;
				}
				submitButton.setEnabled(isSubmitUseful);
				submitButton.setAlpha(isSubmitUseful ? 1 : 0.5f);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initViews() {
		setContentView(R.layout.activity_set_password);

		passwordEdit = (EditText) findViewById(R.id.et_edit_password);
		titleView = (TitleView) findViewById(R.id.title);
		titleView.setTitleFromResource(this, R.string.phone_bind);
		clearButton = (ImageView) findViewById(R.id.iv_edit_password_clear);
		visibilityButton = (ImageView) findViewById(R.id.iv_edit_password_visibility);
		// The tag holds whether the next tap should reveal the password; it starts true because
		// the field starts masked.
		visibilityButton.setTag(true);
		submitButton = (TextView) findViewById(R.id.tv_register_confirm);
		// Starts disabled and half transparent, matching the empty field.
		submitButton.setAlpha(0.5f);
		submitButton.setEnabled(false); // 禁用
	}

	/** 手机绑定 */
	private void bindMobile() {
		String hashedPassword = StringUtils.md5(password);

		registerInfo.userreginfo.passwd = hashedPassword;
		// Binding requires a logged-in `currentUser`, whose id goes into the request.
		registerInfo.userreginfo.yb_user_id = BaseApplication.currentUser.yb_user_id;

		 UserApi.getInstance().firstBindMobile(new SetPasswordCallback(this), registerInfo, "bindMobile"); //绑定手机
	}

	/** 重置密码 */
	private void resetPassword() {
		String hashedPassword = StringUtils.md5(password);
		registerInfo.new_passwd = hashedPassword;
		UserApi.getInstance().resetPassword(new LogoutCallback(this), registerInfo, "resetPassword");
	}

	@Override
	public void onClick(View v) {
		boolean show;
		switch (v.getId()) {
		case R.id.tv_register_confirm: // 提交
			password = passwordEdit.getText().toString();
			if (StringUtils.isEmpty(password)) {
				AppUtils.showToastFromRes(R.string.password_null_hint);
			} else {
				// This is stricter than the button's length check: 19 characters, or any symbol,
				// is rejected here.
				if (password.matches("[a-zA-Z0-9]{6,18}")) { // 密码符合格式

					switch (mobileType) {
					case 1: // 注册
						// Registration forwards both the hash inside `registerInfo` and the plain
						// password on the reused launching intent.
						registerInfo.userreginfo.passwd = StringUtils.md5(password);
						intent.setClass(this, RegisterInformationActivity.class);
						intent.putExtra("ObjectData", registerInfo);
						intent.putExtra("password", password);
						startActivity(intent);
						break;
					case 2: // 重置密码
						resetPassword();
						break;
					case 3: // 手机绑定
						bindMobile();
						break;
					}
				} else {
					AppUtils.showToastFromRes(R.string.invalid_password_hint);
				}
			}
			break;
		case R.id.iv_edit_password_clear:
			passwordEdit.setText("");
			break;
		case R.id.iv_edit_password_visibility: // 密码显隐（图标和显隐状态相反）
			// The icon shows the opposite of the current state. Revealing sets `pass_invisible`
			// and plain text, hiding sets `pass_visible` and the mask, and then the tag flips.
			show = (Boolean) visibilityButton.getTag();
			if (show) {
				visibilityButton.setImageResource(R.drawable.pass_invisible);
				passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {
				visibilityButton.setImageResource(R.drawable.pass_visible);
				passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// Moves the cursor back to the end after the transformation change.
			passwordEdit.setSelection(passwordEdit.getText().length());
			visibilityButton.setTag(!show);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
		loadIntent();
	}

}
