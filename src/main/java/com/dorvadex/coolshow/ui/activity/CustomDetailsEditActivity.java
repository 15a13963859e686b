/*
 * Lets the signed-in customer edit their nickname, gender, region, birthday, signature and head
 * photo, and saves them to the server. Each field starts from BaseApplication.user and is changed
 * through a dialog or a child activity, and any real change sets isEdit. The head photo takes its
 * own path: camera or picked image, crop, JPEG compression, a local file, then an upload, with
 * isSaveHead held true until the upload ends. Saving copies the shown text into a separate
 * UserBean and sends it through UserDao. Only a success reply writes the values back into
 * BaseApplication.user and closes the screen, while back and the title's left text go through the
 * unsaved-changes prompt when isEdit is set.
 */
package com.dorvadex.coolshow.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ProvinceBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UploadResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.business.PhotoBusiness;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.AddressManager;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.coolshow.ui.dialog.SelectDialog;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.MyDatePickerDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.FileUtils;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * 客户编辑资料
 */
public class CustomDetailsEditActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code handled in onActivityResult by starting a crop with no source uri.
	 */
	public static final int CAMERA_RESULT = 200;
	private TitleView ttv_custom_details_edit;
	private TextView tv_custom_edit_changename, tv_custom_edit_changegender,
			tv_custom_edit_changeaddress, tv_custom_edit_changebirthday,
			tv_custom_edit_changesignature;
	private CircleImageView iv_edit_headimg;

	/**
	 * Working copy sent on save: only photo is set at start, the other fields are copied from the
	 * text views in updataUserInfo, and photo is replaced by the server path after a head upload.
	 */
	private UserBean user;
	/**
	 * Unsaved-changes prompt: sure saves, cancel closes without saving.
	 */
	private TipsDialog tipsDialog;
	private PhotoBusiness photoBusiness;
	private Uri mOutPutFileUri;// 照相机拍照的时候,设置的原图的地址
	/**
	 * Set by any field change that differs from the compared value and by a successful head
	 * upload; cleared only by a successful save.
	 */
	private boolean isEdit;
	private AddressWheelDialog addressWheelDialog;
	/**
	 * Assigned by the background thread started in initData; volatile so the UI thread sees it
	 * once set, and null means the list is still loading.
	 */
	private volatile ArrayList<ProvinceBean> queryAllProvinceAndCitys;
	private SimpleDateFormat format;
	private boolean isSaveHead = false;// 该头像是否正在上传到服务器
	private String headSrc;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_custom_details_edit);
		ttv_custom_details_edit = (TitleView) findViewById(R.id.ttv_custom_details_edit);
		iv_edit_headimg = (CircleImageView) findViewById(R.id.iv_edit_headimg);
		tv_custom_edit_changename = (TextView) findViewById(R.id.tv_custom_edit_changename);
		tv_custom_edit_changegender = (TextView) findViewById(R.id.tv_custom_edit_changegender);
		tv_custom_edit_changeaddress = (TextView) findViewById(R.id.tv_custom_edit_changeaddress);
		tv_custom_edit_changebirthday = (TextView) findViewById(R.id.tv_custom_edit_changebirthday);
		tv_custom_edit_changesignature = (TextView) findViewById(R.id.tv_custom_edit_changesignature);

		// Clicks land on the row layouts, not the text views, and all go to onClick by view id.
		findViewById(R.id.rl_custom_edit_head).setOnClickListener(this);
		findViewById(R.id.rl_custom_edit_nickname).setOnClickListener(this);
		findViewById(R.id.rl_custom_edit_gender).setOnClickListener(this);
		findViewById(R.id.rl_custom_edit_address).setOnClickListener(this);
		findViewById(R.id.rl_custom_edit_birthday).setOnClickListener(this);
		findViewById(R.id.rl_custom_edit_signture).setOnClickListener(this);
	}

	@Override
	protected void initData() {
		user = new UserBean();
		format = new SimpleDateFormat("yyyyMMdd_hhmmss");
		initListener();

		// Carrying over the current photo means a save without a new upload sends the existing
		// photo back as both photo and s_photo.
		user.photo = BaseApplication.user.photo;
		DrawableUtils.loadImager(BaseApplication.user.photo, iv_edit_headimg, 2);

		tv_custom_edit_changename.setText(BaseApplication.user.nickname);
		tv_custom_edit_changegender.setText(((UserBean) BaseApplication.user).sex);
		tv_custom_edit_changebirthday.setText(BaseApplication.user.getBirth());
		tv_custom_edit_changeaddress.setText(((UserBean) BaseApplication.user).sample_address);
		tv_custom_edit_changesignature.setText(BaseApplication.user.signature);

		// Address data is read from the local database off the UI thread; until it finishes, the
		// address row only shows a wait toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				AddressManager manager = new AddressManager(CustomDetailsEditActivity.this);
				manager.openDatabase();
				queryAllProvinceAndCitys = manager.queryAllProvinceAndCitys();
			}
		}).start();
	}

	private void initListener() {
		// Right title text saves at once behind a loading dialog; left title text goes through
		// saveAll like the back key.
		ttv_custom_details_edit.setCallback(new CallBackListener() {
			@Override
			public void onTextRightClick(View v) {
				showLoadingDialog("正在保存数据,请稍后......");
				updataUserInfo();
			}

			@Override
			public void onTextLeftClick(View v) {
				saveAll();
			}
		});
		tipsDialog = new TipsDialog(this, new DialogCallBack() {
			@Override
			public void sure() {
				showLoadingDialog("正在保存数据,请稍后......");
				updataUserInfo();
			}

			@Override
			public void cancle() {
				finish();
			}
		});
		tipsDialog.setMsg(0, R.string.tips_nosave, R.string.cancel, R.string.sure);
	}

	/**
	 * Closes straight away when nothing changed; otherwise shows the prompt once, so repeated
	 * presses don't stack dialogs.
	 */
	private void saveAll() {
		if (isEdit) {
			if (!tipsDialog.isShowing()) {
				tipsDialog.show();
			}
		} else {
			finish();
		}
	}

	/**
	 * Copies the shown text into user, sends it for boss_user_id, and on a success reply copies it
	 * back into the shared profile and finishes.
	 */
	private void updataUserInfo() {
		// The flag is cleared only when the server accepts the save. After a failed save, back
		// still raises the unsaved-changes prompt.
		user.sex = tv_custom_edit_changegender.getText().toString();
		user.nickname = tv_custom_edit_changename.getText().toString();
		user.sample_address = tv_custom_edit_changeaddress.getText().toString();
		// The screen shows yyyy-MM-dd and the stored form is yyyyMMdd, e.g. "1990-03-05" becomes
		// "19900305", which the birthday row parses back.
		user.birth = tv_custom_edit_changebirthday.getText().toString().replaceAll("-", "");
		user.signature = tv_custom_edit_changesignature.getText().toString();
		user.s_photo = user.photo;
		try {
			UserDao.getInstance().userUpdate(BaseApplication.user.boss_user_id, user,
					new MyRequestCallBack() {
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							super.onSuccess(responseInfo);
							dismissLoadingDialog();
							ResultBean result = StringUtils.JsonToObject(responseInfo.result,
									ResultBean.class);
							if ("success".equals(result.result)) {
								UIUtils.showToastSafe("用户修改信息成功!");
								// Writing into BaseApplication.user only here leaves the shared
								// profile unchanged when the server rejects the save or the
								// request fails.
								isEdit = false;
								((UserBean) BaseApplication.user).sex = user.sex;
								BaseApplication.user.nickname = user.nickname;
								((UserBean) BaseApplication.user).sample_address = user.sample_address;
								((UserBean) BaseApplication.user).birth = user.birth;
								BaseApplication.user.signature = user.signature;
								BaseApplication.user.photo = user.photo;
								BaseApplication.user.s_photo = user.photo;
								finish();
							} else {
								UIUtils.showToastSafe("用户修改信息失败！");
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							super.onFailure(error, msg);
							dismissLoadingDialog();
							UIUtils.showToastSafe(R.string.unline);
						}
					});
		} catch (Throwable e) {
			// Reached only when something throws while the request is being made, not from the
			// server callbacks.
			UIUtils.showToastSafe("用户修改信息失败!");
			LogUtils.e("userUpdate:" + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_custom_edit_head:
			// Blocks a new photo while an upload runs, since the upload writes into user.photo
			// when it returns.
			if(isSaveHead){
				UIUtils.showToastSafe("正在上传头像信息至服务器,请稍后再试!");
				return;
			}
			if (null == photoBusiness) {
				photoBusiness = new PhotoBusiness(this);
			}
			photoBusiness.callCamera("", "");
			break;
		case R.id.rl_custom_edit_nickname:// 设置用户昵称
			intent.setClass(this, EditDetailsActivity.class);
			// Request code 100 matches the nickname branch of onActivityResult; the shown nickname
			// is passed in as the starting text.
			intent.putExtra("type", 100);
			intent.putExtra("nickname", tv_custom_edit_changename.getText().toString());
			startActivityForResult(intent, 100);
			break;
		case R.id.rl_custom_edit_gender:// 设置性别
			new SelectDialog(this, new SelectDialog.DialogCallBack() {
				@Override
				public void dialogClickCallBack(String textName) {
					if ("男".equals(textName)) {
					} else if ("女".equals(textName)) {
					}
					// Picking the gender already shown leaves isEdit untouched.
					if (!textName.equals(tv_custom_edit_changegender.getText().toString())) {
						tv_custom_edit_changegender.setText(textName);
						isEdit = true;
					}
				}
			}, new String[] { "女", "男" }).show();
			break;
		case R.id.rl_custom_edit_birthday:// 设置生日
			// Starts from the stored birthday, not the shown text. "19900305" gives 1990, 3, 5; if
			// it is empty the picker opens on 1985-01-01, and if parsing fails partway, the parts
			// read before the failure are kept and the rest stay at the defaults.
			String birth = ((UserBean) BaseApplication.user).birth;
			int year = 1985;
			int month = 1;
			int day = 1;
			if (!StringUtils.isEmpty(birth)) {
				try {
					year = Integer.parseInt(birth.substring(0, 4));
					month = Integer.parseInt(birth.substring(4, 6));
					day = Integer.parseInt(birth.substring(6, 8));
				} catch (Exception e) {

				}
			}
			final DatePickerDialog dd = new MyDatePickerDialog(this,
					DatePickerDialog.THEME_HOLO_LIGHT, null, year, month - 1, day);
			dd.setTitle("设置生日日期");
			dd.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.finish),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							DatePicker datePicker = dd.getDatePicker();
							int year = datePicker.getYear();
							int monthOfYear = datePicker.getMonth();
							int dayOfMonth = datePicker.getDayOfMonth();
							// Turns the 0-based month back into 1 to 12 and pads to two digits,
							// e.g. year 1990, month index 2, day 5 gives "1990-03-05".
							monthOfYear++;
							String monthOfYears = monthOfYear + "";
							String dayOfMonths = dayOfMonth + "";
							if (monthOfYear < 10) {
								monthOfYears = "0" + monthOfYears;
							}
							if (dayOfMonth < 10) {
								dayOfMonths = "0" + dayOfMonths;
							}
							String newBirthday = year + "-" + monthOfYears + "-" + dayOfMonths;
							// Only a date different from the shown one marks the form edited.
							if (!newBirthday.equals(tv_custom_edit_changebirthday.getText()
									.toString())) {
								tv_custom_edit_changebirthday.setText(newBirthday);
								isEdit = true;
							}
						}
					});
			// Cancel has no action of its own; the dialog button just closes the picker.
			dd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancle),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dd.show();
			break;
		case R.id.rl_custom_edit_address:// 设置城市地址
			if (null == queryAllProvinceAndCitys) {
				UIUtils.showToastSafe("正在加载地址数据,请稍后再试!");
				return;
			}
			// Built once with the loaded list and reused on later clicks, so it is only created
			// after the data is present.
			if (null == addressWheelDialog) {
				addressWheelDialog = new AddressWheelDialog(this,
						new AddressWheelDialog.WheelCallBack() {

							@Override
							public void sure(String province, String city) {
								String address = "";
								// Each name loses its last character. When province and city are
								// equal, the name is used once, not doubled.
								if (!province.equals(city)) {
									if (!StringUtils.isEmpty(province)) {
										address = province.substring(0, province.length() - 1);
									}
									if (!StringUtils.isEmpty(city)) {
										address += city.substring(0, city.length() - 1);
									}
								} else {
									if (!StringUtils.isEmpty(province)) {
										address = province.substring(0, province.length() - 1);
									}
								}
								// The check is against the text currently shown.
								if (!address.equals(tv_custom_edit_changeaddress.getText().toString())) {
									LogUtils.i("address:" + address);
									tv_custom_edit_changeaddress.setText(address);
									isEdit = true;
								}
							}
						}, queryAllProvinceAndCitys);
			}
			addressWheelDialog.show();
			break;
		case R.id.rl_custom_edit_signture:// 设置用户介绍
			intent.setClass(this, EditDetailsActivity.class);
			intent.putExtra("type", 102);
			intent.putExtra("signature", tv_custom_edit_changesignature.getText().toString());
			startActivityForResult(intent, 102);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		// Cancelled results are ignored entirely, so a cancelled edit screen or crop changes
		// nothing.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			// Crops the camera shot at 1.2 times the avatar view's size, e.g. a 100×100 px view
			// asks for 120×120.
			case CAMERA_RESULT:
				if (resultCode == RESULT_CANCELED) {
					mOutPutFileUri = null;
				} else {
					// 裁剪照片
					photoBusiness.startPhotoZoom(null,
							(int) (iv_edit_headimg.getWidth() * 1.2),
							(int) (iv_edit_headimg.getHeight() * 1.2), true);
				}
				return;
			case 100:// 编辑昵称
				// Compared with the stored nickname, not the shown one; an empty result is
				// ignored.
				String nickName = data.getStringExtra("nickname");
				if (!StringUtils.isEmpty(nickName) && !nickName.equals(BaseApplication.user.nickname)) {
					tv_custom_edit_changename.setText(nickName);
					isEdit = true;
				}
				return;
			case 101:// 编辑地址
				String address = data.getStringExtra("address");
				if (!address.equals(((UserBean) BaseApplication.user).sample_address)) {
					tv_custom_edit_changeaddress.setText(address);
					isEdit = true;
				}
				return;
			case 102:// 编辑简介
				String signature = data.getStringExtra("signature");
				if (!signature.equals(BaseApplication.user.signature)) {
					tv_custom_edit_changesignature.setText(signature);
					isEdit = true;
				}
				return;
			// Crops the image uri returned in data, at the same 1.2 times target size.
			case 201:
				photoBusiness.startPhotoZoom(data.getData(),
						(int) (iv_edit_headimg.getWidth() * 1.2),
						(int) (iv_edit_headimg.getHeight() * 1.2), true);
				break;
			// Crop result: the cropped image is read back from the uri held by photoBusiness, not
			// from the extras.
			case 202:
				Bundle extras = data.getExtras();
				if (extras != null) {
					mOutPutFileUri = photoBusiness.getPhotoUri();
					if (extras != null) {
						// 读取裁剪后的图片并压缩
						Bitmap photo = DrawableUtils.getBitmapFromUri(mOutPutFileUri, this);
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
						int quality = 100;
						// Re-encodes 10 quality points lower until the JPEG is at most 20 KB by
						// integer kilobytes, e.g. 35 KB at 100, 26 KB at 90, then 19 KB at 80,
						// which stops.
						while (stream.toByteArray().length / 1024 > 20) {
							stream.reset();
							quality -= 10;
							photo.compress(Bitmap.CompressFormat.JPEG, quality, stream);
						}
						// The avatar shows the cropped bitmap at once; the server path only
						// replaces user.photo once the upload succeeds.
						iv_edit_headimg.setImageBitmap(photo);
						// 上传头像到服务器
						post(new Runnable() {
							@Override
							public void run() {
								// Raised inside the posted task and lowered on every exit: a
								// failed file write, a success or failure reply.
								isSaveHead = true;
								// 先将头像保存到本地,再将本地头像文件上传到服务器
								String filePath = null;
								// Without a crop uri the file goes into the image directory, named
								// from boss_user_id followed by "_headimg.jpg".
								if (null == mOutPutFileUri) {
									filePath = FileUtils.getImageDir()
											+ BaseApplication.user.boss_user_id + "_headimg.jpg";
								} else {
									filePath = photoBusiness.getImagePath();
								}
								// The compressed bytes are written, so the uploaded file matches
								// the size reached by the loop.
								if (!FileUtils.writeBitMapToFile(stream, filePath)) {
									UIUtils.showToastSafe("头像上传失败!");
									isSaveHead = false;
								} else {
									DishesDao.getSingleton().uploadImageByImagePath(filePath,
											new MyRequestCallBack() {
												@Override
												public void onSuccess(
														ResponseInfo<String> responseInfo) {
													super.onSuccess(responseInfo);
													UploadResultBean result = StringUtils
															.JsonToObject(responseInfo.result,
																	UploadResultBean.class);
													if ("success".equals(result.result)) {
														// The new path counts as an edit, so the photo only
														// reaches the profile when the form is saved.
														user.photo = result.path;
														user.s_photo = user.photo;
														isEdit = true;
														UIUtils.showToastSafe("头像保存成功!");
													} else {
														UIUtils.showToastSafe("头像保存失败!"
																+ result.getErrorReason());
													}
													// Cleared after either reply, so a rejected upload
													// still lets the user pick another photo.
													isSaveHead = false;
												}

												@Override
												public void onFailure(HttpException error,
														String msg) {
													super.onFailure(error, msg);
													UIUtils.showToastSafe(R.string.unline);
													isSaveHead = false;
												}
											});
								}
							}
						});
					}
				}
				break;
			}
		}
	}

	/**
	 * Back is consumed and sent through saveAll; other keys keep their default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveAll();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
