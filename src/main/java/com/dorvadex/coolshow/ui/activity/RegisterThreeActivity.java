/*
 * Runs the last registration step: it collects nickname, birthday, province and city, gender and
 * an optional head photo, registers the account, then logs in with the same credentials. init
 * seeds a new UserBean with the id and password passed from the previous screen, and later steps
 * fill in that bean. initData loads the province list on a background thread, and the address
 * click waits for that result. The head photo goes through capture or gallery, crop, JPEG
 * compression, a local save and an upload, and the returned server path is stored on the user
 * before registration.
 */
package com.dorvadex.coolshow.ui.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.ProvinceBean;
import com.dorvadex.coolshow.bean.UploadResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.business.PhotoBusiness;
import com.dorvadex.coolshow.dao.AddressManager;
import com.dorvadex.coolshow.dao.DishesDao;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.dao.db.DBHelper;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.coolshow.ui.view.CircleImageView;
import com.dorvadex.coolshow.ui.view.MyDatePickerDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.DrawableUtils;
import com.dorvadex.coolshow.utils.FileUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 注册流程3
 */
public class RegisterThreeActivity extends BaseActivity implements View.OnClickListener {

    private TitleView ttv_register_thress;
    private CircleImageView iv_edit_headimg;
    private EditText et_register_name;
    private TextView tv_register_birth;
    private TextView tv_register_address;
    private RadioGroup rg_gender_chose;
    private RadioButton rb_boy;
    private RadioButton rb_girl;
    /**
     * Launching intent, kept so init can read the credentials passed as the "username" and
     * "password" extras.
     */
    private Intent intent;
    /**
     * Registration payload built up across this screen: created in init, filled and sent by
     * finishRegister, and its id, password and login type are reused by userLogin.
     */
    private UserBean user;
    /**
     * Built on the first address click that finds the list loaded, then reused, so later clicks
     * show the same wheel and list.
     */
    private AddressWheelDialog addressWheelDialog;
    /**
     * Created on the first head-image click; onActivityResult calls it for cropping and for the
     * image path.
     */
    private PhotoBusiness photoBusiness;
    /**
     * Uri of the cropped photo, read from photoBusiness when the crop result arrives; when it is
     * null, the save step falls back to a file named after the signed-in user.
     */
    private Uri mOutPutFileUri;
    /**
     * Set when the posted save task starts, and cleared on a failed write or in either upload
     * callback; while it is true, head-image clicks only show a toast.
     */
    private boolean isSaveHead;
    /**
     * Written by the loader thread started in initData and read on the UI thread; volatile makes
     * the finished list visible there, and null means loading has not completed yet.
     */
    private volatile List<ProvinceBean> queryAllProvinceAndCitys;

    @Override
    protected void init() {
        setContentView(R.layout.activity_register_three);
        intent = getIntent();
        // Each screen starts from a fresh bean; only the credentials come from the previous step.
        user = new UserBean();
        user.userId = intent.getStringExtra("username");
        user.passwd = intent.getStringExtra("password");
    }

    @Override
    protected void initView() {
        ttv_register_thress = (TitleView) findViewById(R.id.ttv_register_thress);
        iv_edit_headimg = (CircleImageView) findViewById(R.id.iv_edit_headimg);
        et_register_name = (EditText) findViewById(R.id.et_register_name);
        tv_register_birth = (TextView) findViewById(R.id.tv_register_birth);
        tv_register_address = (TextView) findViewById(R.id.tv_register_address);
        rg_gender_chose = (RadioGroup) findViewById(R.id.rg_gender_chose);
        rb_boy = (RadioButton) findViewById(R.id.rb_boy);
        rb_girl = (RadioButton) findViewById(R.id.rb_girl);

        //设置回调监听
        rg_gender_chose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button turns white and the other grey; any checked id other than
                // rb_boy is treated as the girl option.
                if (checkedId == rb_boy.getId()) {
                    rb_boy.setTextColor(getResources().getColor(R.color.write_ffffff));
                    rb_girl.setTextColor(getResources().getColor(R.color.button_gray));
                } else {
                    rb_boy.setTextColor(getResources().getColor(R.color.button_gray));
                    rb_girl.setTextColor(getResources().getColor(R.color.write_ffffff));
                }
            }
        });
        //设置事件监听
        iv_edit_headimg.setOnClickListener(this);
        findViewById(R.id.bt_register_finish).setOnClickListener(this);
        findViewById(R.id.bt_register_skip).setOnClickListener(this);
        tv_register_birth.setOnClickListener(this);
        tv_register_address.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //开启子线程查询地址
        new Thread(new Runnable() {
            @Override
            public void run() {
                AddressManager addressManager = new AddressManager(RegisterThreeActivity.this);
                addressManager.openDatabase();
                queryAllProvinceAndCitys = addressManager.queryAllProvinceAndCitys();
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_headimg:
                // A new photo is refused while the previous one is still being saved and uploaded,
                // because that upload writes user.s_photo.
                if(isSaveHead){
                    UIUtils.showToastSafe("正在上传头像信息至服务器,请稍后再试!");
                    return;
                }
                if (photoBusiness == null) {
                    photoBusiness = new PhotoBusiness(this);
                }
                photoBusiness.callCamera("", "");
                break;
            case R.id.tv_register_birth:
                // The picker opens at 1 January 1985, where month argument 0 is January; with a
                // null date listener, the chosen date is read from the picker inside the
                // positive-button handler.
                final DatePickerDialog dd = new MyDatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, null,1985,0,1);
                dd.setTitle("设置生日日期");
                dd.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.finish), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        DatePicker datePicker = dd.getDatePicker();
                        int year = datePicker.getYear();
                        int monthOfYear = datePicker.getMonth();
                        int dayOfMonth = datePicker.getDayOfMonth();
                        monthOfYear++;//因为monthOfYear从0开始,因此加一;
                        String monthOfYears = "" + monthOfYear;
                        String dayOfMonths = "" + dayOfMonth;
                        // Month and day are zero-padded so the text is always yyyy-MM-dd: for
                        // example 1990, month index 2 and day 7 give "1990-03-07", which
                        // finishRegister later sends as "19900307".
                        if (monthOfYear < 10) {
                            monthOfYears = "0" + monthOfYears;
                        }
                        if (dayOfMonth < 10) {
                            dayOfMonths = "0" + dayOfMonths;
                        }
                        String newBirthday = year + "-" + monthOfYears + "-" + dayOfMonths;
                        //会去判断,如果当前时间与设置的时间相同的话,不更新数据 ,若不同,则认为是修改了时间,需要更新数据
                        if (!newBirthday.equals(tv_register_birth.getText().toString())) {
                            tv_register_birth.setText(newBirthday);
                        }
                    }
                });
                dd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {

                    }
                });
                dd.show();
                break;
            case R.id.tv_register_address:
                // Null until the loader thread from initData has finished.
                if (queryAllProvinceAndCitys == null) {
                    UIUtils.showToastSafe("正在加载地址数据,请稍后再试!");
                    break;
                }
                if (addressWheelDialog == null) {
                    addressWheelDialog = new AddressWheelDialog(this, new AddressWheelDialog.WheelCallBack() {
                        @Override
                        public void sure(String province, String city) {
                            // The last character of each name is dropped before joining. When
                            // province and city are equal, only the province is used: "ABC" with
                            // "ABC" gives "AB", while "ABC" with "XYZ" gives "ABXY". An empty
                            // province or city adds nothing.
                            String address = "";
                            if(province.equals(city)){//直辖市或者是台湾省等
                                if(!StringUtils.isEmpty(province)){
                                    address = province.substring(0,province.length() - 1);
                                }
                            }else {
                                if(!StringUtils.isEmpty(province)){
                                    address = province.substring(0,province.length() - 1);
                                }
                                if(!StringUtils.isEmpty(city)){
                                    address+= city.substring(0,city.length() - 1);
                                }
                            }
                            tv_register_address.setText(address);
                        }
                    }, queryAllProvinceAndCitys);
                }
                addressWheelDialog.show();
                break;
            // Finish and skip run the same registration, so skipping still requires a nickname.
            case R.id.bt_register_finish://完成按钮的点击操作
                finishRegister();
                break;
            case R.id.bt_register_skip://跳过按钮的点击操作
                finishRegister();
                break;
        }
    }

    /**
     * Copies the form into user and sends the register request. Only the nickname is required; an
     * empty birthday or address leaves that field on user unchanged. The birthday has its dashes
     * removed, so "1990-03-07" is sent as "19900307". If rb_boy is not checked, including when
     * nothing is checked, the female string is sent.
     */
    private void finishRegister() {
        String nickname = et_register_name.getText().toString();
        String birth = tv_register_birth.getText().toString().replaceAll("-", "");
        String address = tv_register_address.getText().toString();
        String gender;
        if (rg_gender_chose.getCheckedRadioButtonId() == R.id.rb_boy) {
            gender = getString(R.string.male);
        } else {
            gender = getString(R.string.female);
        }
        if (StringUtils.isEmpty(nickname)) {
            UIUtils.showToastSafe("完成注册必须填写用户昵称");
        } else {
            user.nickname = nickname;
            if (!StringUtils.isEmpty(birth)) {
                user.birth = birth;
            }
            if (!StringUtils.isEmpty(address)) {
                user.sample_address = address;
            }
            if (!StringUtils.isEmpty(birth)) {
                user.birth = birth;
            }
            if (!StringUtils.isEmpty(gender)) {
                user.sex = gender;
            }
            // Login type sent with the registration and copied by userLogin for the automatic
            // login.
            user.ltype = "APP";

            // The loading dialog is dismissed in both onSuccess and onFailure.
            showLoadingDialog();
            UserDao.getInstance().userRegister(user, new MyRequestCallBack() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    super.onSuccess(responseInfo);
                    dismissLoadingDialog();
                    // Success means either a "success" result or error code "200". A response that
                    // does not parse falls to the failure toast with no reason appended.
                    BaseBean result = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                    //注册成功
                    if (result != null && ("success".equals(result.result) || "200".equals(result.error_code))) {//200
                        //提示注册成功--->自动登录---->主页
                        UIUtils.showToastSafe("用户注册成功");
                        // The automatic login uses the id and password already stored on user.
                        RegisterThreeActivity.this.userLogin();

                    } else {//注册失败
                        UIUtils.showToastSafe("用户注册失败 , "+(result == null ? "" : result.getErrorReason()));
                    }
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    dismissLoadingDialog();
                    UIUtils.showToastSafe("用户注册失败");
                }
            });
        }
    }

    /**
     * 在注册成功的回调里执行自动登录的操作
     */
    private void userLogin() {
        // A separate bean carries only id, password and login type to the login call.
        final UserBean _user = new UserBean();
        _user.userId = user.userId;
        _user.passwd = user.passwd;
        _user.ltype = user.ltype;
        UserDao.getInstance().userLogin(_user, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                //解析服务器返回的数据
                BaseApplication.user = StringUtils.JsonToObject(responseInfo.result, UserBean.class);
                // A parsed user without boss_user_id counts as a failed login; the global user is
                // cleared and no screen is opened.
                if (BaseApplication.user == null || StringUtils.isEmpty(BaseApplication.user.boss_user_id)) {
                    //登录失败
                    BaseApplication.user = null;
                } else {
                    //登录成功,数据库保存数据
                    if (BaseApplication.user != null) {
                        // The id and password from the request are copied onto the parsed user
                        // before it is written to the database and to preferences.
                        BaseApplication.user.pwd = _user.passwd;//保存密码
                        BaseApplication.user.userId = _user.userId;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                //保存至数据库
                                DBHelper.getInstance().insertUser(BaseApplication.user);
                            }
                        });
                        //保存用户到SharedPrefences
                        BaseApplication.putString("username", BaseApplication.user.userId)
                                .putString("password", BaseApplication.user.pwd)
                                .putBoolean("isremember", true)
                                .commit();
                        //登录成功后，进入首页
                        RegisterThreeActivity.this.startActivity(new Intent(RegisterThreeActivity.this,MainActivity.class));
                    } else {
                        //登录失败
                        BaseApplication.user = null;
                        RegisterThreeActivity.this.startActivity(new Intent(RegisterThreeActivity.this,MainActivity.class));
                    }
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                // A network failure on login still opens MainActivity, and the global user is left
                // unchanged.
                RegisterThreeActivity.this.startActivity(new Intent(RegisterThreeActivity.this,MainActivity.class));
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Back runs the same registration attempt as the finish button, including the toast when
        // the nickname is empty, and then closes the screen.
        finishRegister();
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns here for every request code.
        if(resultCode==RESULT_CANCELED){//用户取消了调用系统图片的Activity
            return;
        }
        switch (requestCode) {
            // Camera result: the crop size is 1.2 times the avatar view, so a 100×100 view asks
            // for 120×120; the null Uri leaves the choice of source image to photoBusiness.
            case 200://系统相机拍摄后返回的结果码
                if (resultCode == RESULT_CANCELED) {
                    //相机取消了操作
                    mOutPutFileUri = null;
                } else {
                    photoBusiness.startPhotoZoom(null, (int) (iv_edit_headimg.getWidth() * 1.2), (int) (iv_edit_headimg.getHeight() * 1.2), true);
                }
                break;
            case 201://系统相片完成后含有Data
                // Gallery result: the returned image Uri is cropped at the same 1.2× size.
                photoBusiness.startPhotoZoom(data.getData(), (int) (iv_edit_headimg.getWidth() * 1.2), (int) (iv_edit_headimg.getHeight() * 1.2), true);
                break;
            case 202://系统裁切图片完成后
                // 取得extra中的cropped数据,用于展示
                final Bundle extras = data.getExtras();
                // Read before the extras check, so the Uri is refreshed on every crop result.
                mOutPutFileUri = photoBusiness.getPhotoUri();
                if (null != extras) {
                    showLoadingDialog();
                    final Bitmap photo = DrawableUtils.getBitmapFromUri(mOutPutFileUri, this);
                    final ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    // Quality drops by 10 on each pass until the JPEG is at most 20 KB by integer
                    // division, meaning under 21 × 1024 bytes. For example, 45 KB at quality 100
                    // is encoded again at 90, 80 and so on, stopping at the first result that
                    // fits.
                    int options = 100;
                    while(stream.toByteArray().length/1024 > 20){
                        stream.reset();//清空stream
                        options-=10;
                        photo.compress(Bitmap.CompressFormat.JPEG, options, stream);//把压缩图片存入输出流中
                    }
                    // The view shows the full bitmap; only the compressed bytes in stream are
                    // written to disk and uploaded.
                    iv_edit_headimg.setImageBitmap(photo);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            String filePath;
                            isSaveHead = true;
                            // Without a crop Uri, the file is named after the signed-in user's
                            // boss_user_id; otherwise photoBusiness supplies the path.
                            if (mOutPutFileUri == null) {//保存处理后的图片,保存至SD卡,返回路径
                                filePath = FileUtils.getImageDir() + BaseApplication.user.boss_user_id + "_headimg.jpg";
                            } else {
                                filePath = photoBusiness.getImagePath();
                            }
                            //把图片保存在本地
                            if (!FileUtils.writeBitMapToFile(stream,filePath)) {
                                dismissLoadingDialog();
                                UIUtils.showToastSafe("头像上传失败!");
                                isSaveHead = false;
                            }else{
                                // On success, the server path goes into user.s_photo and is sent
                                // with the next registration.
                                DishesDao.getSingleton().uploadImageByImagePath(filePath, new MyRequestCallBack() {
                                    @Override
                                    public void onSuccess(ResponseInfo<String> responseInfo) {
                                        super.onSuccess(responseInfo);
                                        dismissLoadingDialog();
                                        UploadResultBean uploadResultBean = StringUtils.JsonToObject(responseInfo.result , UploadResultBean.class);
                                        if ("success".equals(uploadResultBean.result)) {
                                            user.s_photo = uploadResultBean.path;
                                            UIUtils.showToastSafe("头像保存成功!");
                                        } else {
                                            UIUtils.showToastSafe("头像保存失败!"+uploadResultBean.getErrorReason());
                                        }
                                        isSaveHead = false;
                                    }
                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        super.onFailure(error, msg);
                                        dismissLoadingDialog();
                                        UIUtils.showToastSafe(R.string.unline);
                                        isSaveHead = false;
                                    }
                                });
                            }
                        }
                    });
                }
        }
    }
}
