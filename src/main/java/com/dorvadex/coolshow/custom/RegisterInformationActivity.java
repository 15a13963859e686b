/*
 * Final step of phone registration: it collects nickname, birth date, area, sex and an optional
 * avatar into the `UserRegisterInfo` handed over by the password screen. Pressing finish validates
 * the nickname, fills `registerInfo.userinfo`, and then either registers straight away or first
 * compresses and uploads the avatar. `message` names the stage in progress, and it is shown if the
 * user cancels the progress dialog. `registerUser` and `login` are package-visible and take
 * callbacks built with this activity; nothing in this class calls `login`.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.CustomDatePickerDialog;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 手机注册_完善信息
 * 
 */
public class RegisterInformationActivity extends BaseActivity implements
		OnClickListener {
	private TextView nicknameView;
	TextView birthView;
	TextView areaView;
	private RadioGroup sexGroup;
	RadioButton maleRadio;
	RadioButton femaleRadio;
	private Intent intent;
	private CircleImageView avatarView;
	String password;
	private AddressWheelDialog cityPicker;
	private GalleryImage selectedPhoto;
	/**
	 * Set when a photo comes back from the chooser; nothing in this class reads it.
	 */
	private boolean photoChosen;//是否选择了头像
	UserRegisterInfo registerInfo;
	boolean isUploading;
	String message; // 提示信息
	LoadStateView progressDialog;
	/**
	 * Stays null until it is filled in from outside this class; until then, tapping the area field
	 * does nothing.
	 */
	List<ProvinceBean> provinces;//省份城市信息

	private void loadIntentData() {
		intent = getIntent();
		if (intent != null) {
			// `registerInfo` must be in the intent, because its `userinfo` is replaced with a
			// fresh `UserBean` right away.
			registerInfo = (UserRegisterInfo) intent.getSerializableExtra("ObjectData");
			password = intent.getStringExtra("password");
			registerInfo.userinfo = new UserBean();
		}

		// Starts a background task with this activity; it runs even if the intent was null.
		new Thread(new RegisterInfoLoadTask(this)).start();
	}

	private void bindListeners() {
		nicknameView.setOnClickListener(this);

		// Relies on `initViews` having created `progressDialog`, which is why `onCreate` calls
		// `initViews` before this.
		progressDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				AppUtils.showToastFromRes(R.string.user_cancel);
				if (!StringUtils.isEmpty(message)) {
					AppUtils.showToast(message + AppUtils.getStringRes(R.string.break_up));					
				}
			}
		});
	}

	private void initViews() {
		avatarView = (CircleImageView) findViewById(R.id.iv_avatar);
		nicknameView = (TextView) findViewById(R.id.et_register_nickname);
		birthView = (TextView) findViewById(R.id.et_register_birth);
		areaView = (TextView) findViewById(R.id.et_register_area);
		sexGroup = (RadioGroup) findViewById(R.id.rg_register_sex);
		maleRadio = (RadioButton) findViewById(R.id.rb_male);
		femaleRadio = (RadioButton) findViewById(R.id.rb_female);

		progressDialog = new LoadStateView(this);
		sexGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkId) {
			}
		});
		avatarView.setOnClickListener(this);
		findViewById(R.id.tv_register_finish).setOnClickListener(this);
		birthView.setOnClickListener(this);
		areaView.setOnClickListener(this);
	}

	private void validateAndSave() {
		String nickname = nicknameView.getText().toString();
		// Dashes are removed from the date, so "1985-01-01" becomes "19850101".
		String birth = birthView.getText().toString().replaceAll("-", "");
		String area = areaView.getText().toString();
		String sex;
		// Any state other than the male button checked, including nothing checked, counts as
		// female.
		if (sexGroup.getCheckedRadioButtonId() == R.id.rb_male) {
			sex = getString(R.string.male);
		} else {
			sex = getString(R.string.female);
		}

		// Only the nickname is required. Empty area and birth fields leave the matching `userinfo`
		// fields untouched.
		if (StringUtils.isEmpty(nickname)) {
			AppUtils.showToastFromRes(R.string.nickname_null_hint);
		} else {
			registerInfo.userinfo.nickname = nickname;
			if (!StringUtils.isEmpty(area)) {
				registerInfo.userinfo.area= area;
			}

			if (!StringUtils.isEmpty(birth)) {
				registerInfo.userinfo.birth= birth;
			}

			if (!StringUtils.isEmpty(sex)) {
				// Stores 1 when the chosen string equals the literal "男" and 2 otherwise; 0 only
				// if the resource string is empty.
				if ("男".equals(sex)) {
					registerInfo.userinfo.sex= 1;
				} else {
					registerInfo.userinfo.sex= 2;
				}
			} else {
				registerInfo.userinfo.sex= 0;
			}

			uploadAvatarThenRegister();
		}
	}

	/** 注册用户 */
	final void registerUser() {
		message = AppUtils.getStringRes(R.string.registering);
		UserApi.getInstance().register(new RegisterSubmitCallback(this), registerInfo, "registerUser");
	}

	/** 上传头像后注册 */
	private void uploadAvatarThenRegister() {
		// The dialog opens before either path, and the callbacks take over from here.
		progressDialog.show();

		message = getString(R.string.upload_user_info);
		// With no avatar picked, registration goes ahead at once.
		if (selectedPhoto == null || StringUtils.isEmpty(selectedPhoto.getPath())) {
			registerUser();
			return;
		}

		message = getString(R.string.uploading_avatar);
		// 计算目标尺寸
		double mediumWidth = avatarView.getWidth() * 1.2;
		double mediumHeight = avatarView.getHeight() * 1.2;

		// A timestamped name under the user image directory, so each attempt writes a new file.
		String outputPath = AppPaths.getUserImagePath() + StringUtils.formatFileTimestamp(new Date()) + ".jpg";
		if (ImageUtils.compressScaledFile(selectedPhoto.getPath(), outputPath, (int) mediumWidth, (int) mediumHeight, 20)) {
			try {
				if (false) {
					throw new IOException();
				}
				DishApi.getInstance().uploadUserPhoto(new AvatarUploadCallback(this), registerInfo.userreginfo.mobile, registerInfo.check_code, outputPath, "uploadPhoto");
			} catch (IOException e) {
				e.printStackTrace();
				progressDialog.cancel();
			}
		} else {
			// If compression fails, `cancel` fires the `OnCancelListener`, so the user sees the
			// cancel toasts that name the avatar-upload stage.
			progressDialog.cancel();
		}
	}

	/** 用户登录 */
	final void login() {
		message = getString(R.string.login_a_moment);
		UserApi.getInstance().login(new RegisterLoginCallback(this), registerInfo.userreginfo, "login");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Photo chooser result. A returned list takes priority over the single item, and its first
		// element is used; `selectedPhoto` must end up non-null before it is displayed.
		case 1002:
			if (resultCode == 1000) {
				photoChosen = true;
				selectedPhoto = (GalleryImage) data.getParcelableExtra("result_data");
				@SuppressWarnings("unchecked")
				List<GalleryImage> imageList = (List<GalleryImage>) data.getSerializableExtra("result_list_data");
				if (imageList != null) {
					selectedPhoto = imageList.get(0);
				}
				ImageLoader.displayImage("file:///" + selectedPhoto.getPath(), avatarView, 4);
			}
			break;
		// Result of the nickname editor started with request code 101; an empty nickname keeps the
		// current text.
		case 101:
			switch (resultCode) {
			case 100:
				String nickname = data.getStringExtra("nickname");
				if (!StringUtils.isEmpty(nickname)) {
				    nicknameView.setText(nickname);
				}
				break;	
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_avatar:
			ImageUtils.showPhotoChooser(this, true, 1);
			break;
		case R.id.et_register_nickname:
			Intent intent = new Intent(this, EditDetailsActivity.class);
			intent.putExtra("editdetails_type", 100);
			intent.putExtra("nickname", nicknameView.getText().toString());
			startActivityForResult(intent, 101);
			break;
		case R.id.tv_register_finish:
			validateAndSave();
			break;
		case R.id.et_register_birth:
			// Opens on 1 January 1985 (months count from 0); picking a date is handled by
			// `RegisterDateSetListener`.
			DatePickerDialog datePicker = new CustomDatePickerDialog(this,
					CustomDatePickerDialog.THEME_HOLO_LIGHT, null, 1985, 0, 1);
			datePicker.setTitle(getString(R.string.select_birth));
			datePicker.setButton(DialogInterface.BUTTON_POSITIVE,
					getString(R.string.ok), new RegisterDateSetListener(this, datePicker));
			datePicker.setButton(DialogInterface.BUTTON_NEGATIVE,
					getString(R.string.cancel), new RegisterNoOpClickListener(this));
			datePicker.show();
			break;
		case R.id.et_register_area:
			if (provinces == null) {
				break;
			}
			// Built once from the loaded provinces and reused on later taps.
			if (cityPicker == null) {
                cityPicker = new AddressWheelDialog(this, new RegisterTrimCallback(this), provinces);
            }
			cityPicker.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_information);

		initViews();
		bindListeners();
		loadIntentData();
	}
}
