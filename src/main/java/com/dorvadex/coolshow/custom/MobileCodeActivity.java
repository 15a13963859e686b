/*
 * Drives a phone-verification screen whose behaviour depends on an integer mode read from the
 * launching Intent. The next button checks the number, enforces a 60-second resend interval from a
 * stored preference, and asks UserApi to send an SMS code. The send-code text then submits the
 * typed code: it opens SetPasswordActivity, checks the code remotely, or binds the new number.
 * Results come back through callback objects that receive this activity, so mobile, checkCode,
 * registerInfo and codeSent are shared with them. initFromIntent must run after bindViews because
 * it writes to the bound views.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

public class MobileCodeActivity extends BaseActivity implements View.OnClickListener{
    private TitleView titleView;
    EditText mobileInput;
    EditText codeInput;
    Button sendButton;
    TextView sendCodeText;
    private LoadStateView progressDialog;
    /**
     * Mode from the "MobileType" extra; onClick handles 1 to 4, and the default 2001 matches none
     * of those cases.
     */
    int mobileType;
    CodeCountDownTimer countDownTimer;
    /**
     * While false, tapping the send-code text only shows a prompt to fetch a code first.
     */
    boolean codeSent;
    /**
     * 注册信息实体
     */
    UserRegisterInfo registerInfo; // 注册信息类
    /**
     * 店铺名称
     */
    String shopName;
    /**
     * Trimmed phone number and code, captured at each click so the API calls and callbacks use
     * what was typed at that moment.
     */
    String mobile;
    String checkCode;
    boolean isValid = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_verify);
        // Created before any click so showProgress and hideProgress can query it.
        progressDialog = new LoadStateView(this);
        bindViews();
        setupListeners();
        initFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Stops the 60-second countdown so its ticks no longer reach this destroyed activity's
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void bindViews() {
        titleView = (TitleView) findViewById(R.id.title_view);
        mobileInput = (EditText) findViewById(R.id.input_mobile);
        mobileInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeInput = (EditText) findViewById(R.id.input_code);
        sendCodeText = (TextView) findViewById(R.id.send_code);
        sendButton = (Button) findViewById(R.id.next_button);
        // Both actions start dimmed to half opacity and disabled, and nothing in this class
        // re-enables them.
        sendCodeText.setAlpha(0.5f);
        sendCodeText.setEnabled(false);
        sendButton.setAlpha(0.5f);
        sendButton.setEnabled(false);
    }

    private void setupListeners() {
        sendButton.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        titleView.setCallback(new BackClickListener(this));
        codeInput.addTextChangedListener(new SubmitButtonWatcher(this));
        // Bounds are set to the drawable's minimum size because a Drawable draws nothing until it
        // has bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.ic_action_cancel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mobileInput.addTextChangedListener(new ClearIconWatcher(this, drawable));
        mobileInput.setOnTouchListener(new ClearTextTouchListener(this));
    }

    private void initFromIntent() {
        registerInfo = new UserRegisterInfo();
        // 60 000 ms in total with a 1 000 ms tick, which matches the 60-second resend interval
        // checked in onClick.
        countDownTimer = new CodeCountDownTimer(this, 60 * 1000, 1000);
        Intent intent = getIntent();
        if (intent != null) {
            mobileType = intent.getIntExtra("MobileType", 2001);
            shopName = intent.getStringExtra("ShopFragment");

            switch (mobileType) {
                // Mode 2 pre-fills the number from "ObjectData" and locks it: the field cannot
                // take focus and its clear icon is removed, so the code can go only to that
                // number.
                case 2: // 找回密码
                    titleView.setTitleFromResource(this, R.string.form_verify_retrieve);
                    String mobileText = intent.getStringExtra("ObjectData");
                    if (!StringUtils.isEmpty(mobileText)) {
                        mobileInput.setText(mobileText);
                        mobileInput.setFocusable(false);
                        mobileInput.setFocusableInTouchMode(false);
                        mobileInput.setCompoundDrawables(null, null,null, null);
                    }
                    break;
                case 3:
                    titleView.setTitleFromResource(this, R.string.action_register);
                    // Mode 3 relabels the submit text only when a "ShopFragment" name was passed.
                    if (!StringUtils.isEmpty(shopName)) {
                        sendCodeText.setText(R.string.action_join_merce);
                    }
                    break;
                case 4:
                    titleView.setTitleFromResource(this, R.string.title_mobile_modify);
                    sendCodeText.setText(R.string.title_modify);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Submit path: a code must have been requested first. Mode 2 then opens password
            // setting, modes 1 and 3 verify remotely, and mode 4 rebinds the phone number.
            case R.id.send_code: // 发送验证码进行验证
                mobile = mobileInput.getText().toString().trim();
                checkCode = codeInput.getText().toString().trim();
                if (!this.codeSent) {
                    // 获取手机验证码
                    AppUtils.showToastFromRes(R.string.tip_mobile_code);
                    return;
                }

                switch (mobileType) {
                    case 2: // 找回密码
                        openSetPassword();
                        break;
                    case 3: // 商家入驻
                        checkCodeRemote();
                        break;
                    case 4: // 修改手机号码
                        changeMobile();
                        break;
                    case 1: // 注册时验证手机号码
                        checkCodeRemote();
                }
                break;
            case R.id.next_button: // 获取验证码
                mobile = mobileInput.getText().toString().trim();
                // Accepts 11 digits that start with 1 and have 3 to 9 as the second digit, e.g.
                // 13812345678. String.matches needs the whole string to match, so extra digits
                // fail.
                if (!mobile.matches("^1[3-9]\\d{9}")) { // 验证手机号码的有效性
                    AppUtils.showToastFromRes(R.string.form_error_mobile);
                    return;
                }

                // 验证码获取时间间隔判断
                String mobileData = BaseApplication.getPreferences().getString("smsfg", "");
                // Expects "number,millis". Example: if the same number was stored 15 999 ms ago,
                // 15999/1000 = 15, so difference is 60 - 15 = 45 and the toast reports 45 seconds.
                // Once 60 or more seconds pass the difference is zero or less and sending goes
                // ahead. A different number skips the wait.
                if (!StringUtils.isEmpty(mobileData)) {
                    String[] numbers = mobileData.split(",");
                    if (mobile.equals(numbers[0])) {
                        Long dateLong = Long.parseLong(numbers[1]);
                        Long difference = 60L
                                - ((System.currentTimeMillis() - dateLong) / 1000);
                        if (difference > 0) {
                            AppUtils.showToast(getString(R.string.tip_message_interval) + difference
                                    + AppUtils.getStringRes(R.string.second));
                            return;
                        }
                    }
                }

                // Progress is shown before the request; hiding it is left to whoever calls
                // hideProgress.
                showProgress();
                switch (mobileType) {
                    // Mode 2 asks the server for SMS type 2; modes 1, 3 and 4 ask for type 1.
                    case 2:
                        // 找回密码
                        sendCode(2);
                        break;
                    case 1:
                    case 3:
                    case 4:
                        sendCode(1);
                        break;
                }
                break;
        }
    }

    public void showProgress() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 向服务器发送验证码
     */
    private void sendCode(int type){
        // Uses a fresh local request object, so sending a code leaves the shared registerInfo
        // field untouched.
        UserRegisterInfo registerInfo = new UserRegisterInfo();
        registerInfo.mobile = mobile;
        registerInfo.type = type;
        UserApi.getInstance().sendSmsCode(new SendCodeCallback(this), registerInfo, "sendCode");
    }

    /**
     * Maps server result codes to string resources. 2042 gives a different text in modes 3 and 4,
     * and any unknown or null code gives the generic register error.
     */
    String messageForCode(String code){
        String messageString;
        if ("2030".equals(code)) {
            messageString = getString(R.string.msg_verify_success);
        } else if ("2031".equals(code)) {
            messageString = getString(R.string.msg_code_verified);
        } else if ("2042".equals(code)) {
            if (mobileType == 4
                    || mobileType == 3) {
                messageString = getString(R.string.verify_code_sended_same);
            } else {
                messageString = getString(R.string.tip_code_sendout);
            }
        } else if ("2043".equals(code)) {
            messageString = getString(R.string.verify_code_yet);
        } else {
            messageString = getString(R.string.str_error_register);
        }
        return messageString;
    }

    /**
     * Returns true and shows a toast only when error_mesg is set. For retcode 2030 or 2031 the
     * message is first replaced with fixed text, and a null retcode keeps the server's text.
     * Returns false otherwise.
     */
    boolean handleError(BaseBean bean){
        boolean result = false;
        if (bean.error_mesg != null) {
            if (bean.retcode != null &&
                    2030 == bean.retcode.intValue()) {
                bean.error_mesg = "验证码填写错误";
            } else if (bean.retcode != null &&
                    2031 == bean.retcode.intValue()) {
                bean.error_mesg = "验证码超时";
            }
            AppUtils.showToast(bean.error_mesg);
            result = true;
        }
        return result;
    }

    private void changeMobile(){
        // Relies on BaseApplication.currentUser being set. An existing userreginfo is reused, so
        // only its id and number are overwritten.
        registerInfo.check_code = checkCode;
        if (registerInfo.userreginfo == null) {
            registerInfo.userreginfo = new UserBean();
        }
        registerInfo.userreginfo.yb_user_id = BaseApplication.currentUser.yb_user_id;
        registerInfo.userreginfo.mobile = mobile;

        UserApi.getInstance().bindMobile(new SetMobileCallback(MobileCodeActivity.this), registerInfo, "changeMobile");
    }

    private void openSetPassword(){
        Intent intent = new Intent(this, SetPasswordActivity.class);
        // Mode 2 sends the number at top level. Any other mode nests it with the current user id
        // in userreginfo and forwards MobileType 3. The whole registerInfo goes into the Intent as
        // "ObjectData".
        if (mobileType == 2) {
            intent.putExtra("MobileType", 2);
            registerInfo.mobile = mobile;
        } else {
            intent.putExtra("MobileType", 3);
            if (registerInfo.userreginfo == null) {
                registerInfo.userreginfo = new UserBean();
            }
            registerInfo.userreginfo.mobile = mobile;
            registerInfo.userreginfo.yb_user_id = BaseApplication.currentUser.yb_user_id;
        }
        registerInfo.check_code = checkCode;
        intent.putExtra("ObjectData", registerInfo);
        startActivity(intent);
    }

    private void checkCodeRemote(){
        registerInfo.check_code = checkCode;
        registerInfo.mobile = mobile;
        // userreginfo is dropped so nested data left by changeMobile or openSetPassword is not
        // sent with the code check.
        if (registerInfo.userreginfo != null) {
            registerInfo.userreginfo = null;
        }
        UserApi.getInstance().checkSmsCode(new MobileCodeVerifyCallback(this), registerInfo, "checkcode");
    }
}
