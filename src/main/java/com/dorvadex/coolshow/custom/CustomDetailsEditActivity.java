/*
 * Edits the signed-in user's profile. Fields start from BaseApplication.currentUser, and each row
 * opens a sub-screen or dialog whose result updates a text view and sets modified. Saving starts
 * at uploadAvatar, which either submits the text fields directly or first compresses and uploads a
 * newly picked photo; UploadCallback and SaveInfoCallback receive the replies, and editingUser
 * collects the values sent. initData starts a CustomDetailsLoadTask on a new thread, and the area
 * row does nothing until provinces is set. The back key goes through handleBack, which asks for
 * confirmation only when something changed.
 */
package com.dorvadex.coolshow.custom;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.CustomDatePickerDialog;
import com.dorvadex.coolshow.dishes.common.DishApi;
import com.dorvadex.coolshow.general.bean.business.ProvinceBean;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ImageUtils;
import com.dorvadex.yibaker.util.AppPaths;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ImageLoader;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.CircleImageView;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.yibaker.view.dialog.InputDialog;
import com.dorvadex.yibaker.view.dialog.ListDialog;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description : 编辑个人资料页面
 */
public class CustomDetailsEditActivity extends BaseActivity implements View.OnClickListener {

    TextView sexText;
    TextView areaText;
    TextView birthText;
    /**
     * Set true when a picker or sub-screen brings back a different value; it is not cleared
     * anywhere in this file, so once set, handleBack keeps prompting.
     */
    boolean modified;
    /**
     * Request bean for the update; photo starts as the current avatar, and the remaining fields
     * are filled by submitUserInfo.
     */
    UserBean editingUser;
    LoadStateView loadingDialog;
    /**
     * Volatile, so a list assigned on another thread is seen by the UI thread; while it is null,
     * taps on the area row are ignored.
     */
    volatile ArrayList<ProvinceBean> provinces;
    /**
     * Message for the current saving phase: the general loading prompt, or the avatar-upload text
     * while a photo is being uploaded.
     */
    String loadingMessage;
    InputDialog tipDialog;
    private TitleView titleView;
    private CircleImageView avatarImage;
    private TextView nicknameText;
    private TextView signatureText;
    private InputDialog exitDialog;
    private AddressWheelDialog areaPicker;
    /**
     * Image picked in the photo result; null or an empty path means only the text fields are
     * submitted.
     */
    private GalleryImage selectedImage;

    private void initViews() {
        setContentView(R.layout.activity_custom_details_edit);
        titleView = (TitleView) findViewById(R.id.custom_titleview);
        avatarImage = (CircleImageView) findViewById(R.id.custom_details_edit_photo_image);
        nicknameText = (TextView) findViewById(R.id.custom_details_edit_name_text);
        sexText = (TextView) findViewById(R.id.custom_details_edit_gender_text);
        areaText = (TextView) findViewById(R.id.custom_details_edit_address_text);
        birthText = (TextView) findViewById(R.id.custom_details_edit_birthday_text);
        signatureText = (TextView) findViewById(R.id.custom_details_edit_signature_text);
        findViewById(R.id.custom_details_edit_photo).setOnClickListener(this);
        findViewById(R.id.custom_details_edit_name).setOnClickListener(this);
        findViewById(R.id.custom_details_edit_gender).setOnClickListener(this);
        findViewById(R.id.custom_details_edit_address).setOnClickListener(this);
        findViewById(R.id.custom_details_edit_birthday).setOnClickListener(this);
        findViewById(R.id.custom_details_edit_signature).setOnClickListener(this);
    }

    private void initData() {
        editingUser = new UserBean();
        setupListeners();

        // Copying the current photo means an update made without a new avatar still sends the
        // existing one.
        editingUser.photo = BaseApplication.currentUser.photo;
        ImageLoader.displayImage(BaseApplication.currentUser.photo, avatarImage, 2);
        nicknameText.setText(BaseApplication.currentUser.nickname);
        sexText.setText(BaseApplication.currentUser.getSex());
        birthText.setText(BaseApplication.currentUser.getBirth());
        areaText.setText(BaseApplication.currentUser.area);
        signatureText.setText(BaseApplication.currentUser.signature);
        new Thread(new CustomDetailsLoadTask(this)).start();
        loadingDialog = new LoadStateView(this, getString(R.string.loading_dialog_text));
        // Neither back nor an outside touch closes the loading dialog, so it stays until the save
        // code dismisses it.
        loadingDialog.setBackCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnCancelListener(new PhotoCancelListener(this));
        loadingDialog.setOnDismissListener(new PhotoDismissListener(this));
    }

    private void setupListeners() {
        titleView.setCallback(new ActivityClickListener(this));
        exitDialog = new InputDialog(this, new ActivityCallback(this));
        exitDialog.setTextResources(0, R.string.exit_input_prompt, R.string.cancel, R.string.exit);
    }

    /**
     * With changes, shows the exit confirmation, and does not show it again while it is already
     * open; with none, the activity finishes at once.
     */
    final void handleBack() {
        if (modified) {
            if (!exitDialog.isShowing()) {
                exitDialog.show();
            }
        } else {
            finish();
        }
    }

    /**
     * With no network it shows a toast and returns before the dialog appears. With no picked image
     * it goes straight to submitUserInfo. Otherwise it writes a compressed copy of the image under
     * the app image path, named from the current time, and uploads that. It dismisses the dialog
     * if compression fails or the upload throws.
     */
    final void uploadAvatar() {
        if (!SystemUtils.isNetworkAvailable(this)) {
            AppUtils.showToastFromRes(R.string.network_down_toast);
            return;
        }

        loadingDialog.show();
        loadingMessage = getString(R.string.loading_prompt);
        if (selectedImage == null || StringUtils.isEmpty(selectedImage.getPath())) {
            submitUserInfo();
        } else {
            loadingMessage = getString(R.string.uploading_avatar);
            String path = AppPaths.getImagePath() + StringUtils.formatFileTimestamp(new Date()) + ".jpg";

            // Target size is 1.2 times the avatar view, truncated to int; for example, a 100 by
            // 100 view gives 120 by 120.
            if (ImageUtils.compressScaledFile(selectedImage.getPath(), path,
                    (int) (avatarImage.getWidth() * 1.2), (int) (avatarImage.getHeight() * 1.2), 20)) {
                try {
                    DishApi.getInstance().uploadFile(new UploadCallback(this),
                            "uploadImages", path);
                } catch (IOException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                }
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Builds the update from what the screen shows now, not from currentUser.
     */
    final void submitUserInfo() {
        loadingMessage = getString(R.string.loading_prompt);
        editingUser.yb_user_id = BaseApplication.currentUser.yb_user_id;
        // Sex is 1 only when the text equals the male string; any other text, including empty,
        // gives 2.
        editingUser.sex = AppUtils.getStringRes(R.string.male).equals(sexText.getText()
                .toString()) ? 1 : 2;
        editingUser.nickname = nicknameText.getText().toString();
        editingUser.area = areaText.getText().toString();
        // Dashes are stripped, so 1985-01-01 becomes 19850101, the yyyyMMdd form that the birthday
        // row parses.
        editingUser.birth = birthText.getText().toString().replaceAll("-","");
        // An empty signature is sent as a single space rather than an empty string.
        if (TextUtils.isEmpty(signatureText.getText())) {
            editingUser.signature = " ";
        } else {
            editingUser.signature = signatureText.getText().toString();
        }
        UserApi.getInstance().updateUserInfo(editingUser,
                new SaveInfoCallback(this), "updateInfro");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result codes of 100 or more are handled; lower codes are ignored for every request.
        if (resultCode >= 100) {
            switch (requestCode) {
                case 100:
                    // 修改昵称
                    String nickname = data.getStringExtra("nickname");
                    // An empty nickname, or one equal to currentUser's, leaves both the text and
                    // modified unchanged.
                    if (!StringUtils.isEmpty(nickname)) {
                        if (!nickname.equals(BaseApplication.currentUser.nickname)) {
                            nicknameText.setText(nickname);
                            modified = true;
                        }
                    }
                    break;
                case 101:
                    // 修改地址
                    String address = data.getStringExtra("address");
                    // Compared with currentUser's stored value, not with the text now on screen.
                    if (!address.equals(BaseApplication.currentUser.area)) {
                        areaText.setText(address);
                        modified = true;
                    }
                    break;
                case 102:
                    // 修改个性签名
                    String signature = data.getStringExtra("signature");
                    if (!signature.equals(BaseApplication.currentUser.signature)) {
                    	signatureText.setText(signature);
                        modified = true;
                    }
                    break;
                // Photo result, used only when the result code is exactly 1000. A list extra, when
                // present, replaces the single parcelable with its first element.
                case 1002:
                    if (resultCode == 1000) {
                        modified = true;
                        selectedImage = data.getParcelableExtra("result_data");
                        List<GalleryImage> list = (List<GalleryImage>) data.
                                getSerializableExtra("result_list_data");
                        if (list != null) {
                            selectedImage = list.get(0);
                        }
                        // Previews the local file through a file URI; nothing is uploaded until
                        // uploadAvatar runs.
                        ImageLoader.displayImage("file:///" + selectedImage.getPath(), avatarImage, 4);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.custom_details_edit_photo:
                ImageUtils.showPhotoChooser(this, true, 1);
                break;
            case R.id.custom_details_edit_name:
                intent.setClass(this, EditDetailsActivity.class);
                // Type 100 with request 100 edits the nickname; the signature row uses type 101
                // with request 102, the code onActivityResult matches.
                intent.putExtra("editdetails_type", 100);
                intent.putExtra("nickname", nicknameText.getText().toString());
                startActivityForResult(intent, 100);
                break;
            case R.id.custom_details_edit_gender:
                // Female is listed first; TextPickerListener receives the choice.
                new ListDialog(this, new TextPickerListener(this),
                        new String[]{getString(R.string.female), getString(R.string.male)}).show();
                break;
            case R.id.custom_details_edit_address:
                if (provinces == null) {
                    break;
                }
                // The picker is built on first use from the provinces list at that moment and then
                // reused.
                if (areaPicker == null) {
                    areaPicker = new AddressWheelDialog(this, new AreaPickerListener(this),
                            provinces);
                }
                areaPicker.show();
                break;
            case R.id.custom_details_edit_birthday:
                // Defaults to 1 January 1985 when no birthday is stored. A parse failure partway
                // keeps the parts already read; for example, "1990ab" gives year 1990 with month
                // and day left at 1.
                String birthday = BaseApplication.currentUser.birth;
                int year = 1985;
                int month = 1;
                int day = 1;

                if (!StringUtils.isEmpty(birthday)) {
                    try {
                        year = Integer.parseInt(birthday.substring(0, 4));
                        month = Integer.parseInt(birthday.substring(4, 6));
                        day = Integer.parseInt(birthday.substring(6, 8));
                    } catch (Exception ignored) {
                    }
                }
                DatePickerDialog dialog = new CustomDatePickerDialog(this,
                        DatePickerDialog.THEME_HOLO_LIGHT, null, year, month - 1, day);
                dialog.setTitle(getString(R.string.choose_birthday));
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok),
                        new CustomDetailsDateSetListener(this, dialog));
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                        new CustomDetailsNoOpClickListener(this));
                dialog.show();
                break;
            case R.id.custom_details_edit_signature:
                intent.setClass(this, EditDetailsActivity.class);
                intent.putExtra("editdetails_type", 101);
                intent.putExtra("signature", signatureText.getText().toString());
                startActivityForResult(intent, 102);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it closes the activity only through handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }
}
