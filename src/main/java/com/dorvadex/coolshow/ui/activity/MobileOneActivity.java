/*
 * Verifies a phone number by SMS for either registration or password recovery, chosen by the
 * MobileType intent extra. The user types an 11-digit number and confirms it in a TipsDialog, and
 * a request then goes out through UserDao. On success, the send time is written to shared
 * preferences and a 60-second MyCountDownTimer locks the code button. The isSend flag is set only
 * after a successful send, and it gates the next button. For registration, the typed code is
 * checked here against the stored record before PasswordTwoActivity opens; for password recovery,
 * the code travels to PasswordTwoActivity inside a ResetBean.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.bean.ResetBean;
import com.dorvadex.coolshow.bean.ResultBean;
import com.dorvadex.coolshow.bean.UserBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.security.SecureRandom;

/**
 * 功    能：注册或忘记密码时验证手机号
 * 传递信息：
 * type:注册还是忘记密码
 * username：忘记密码时如果已经输入用户名带入
 */
public class MobileOneActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "MobileActivity";
    private EditText met_username, met_verification_code;
    private Button bt_next_setp, bt_verification_code;
    private TitleView titleview;
    /**
     * Register and ForgetPassWord are also matched by PasswordTwoActivity when it reads the same
     * MobileType extra, so the two screens must agree on these values.
     */
    public static final int Register = 2001;
    public static final int ForgetPassWord = 2002;
    public static final int BindingMobile = 2003;
    /**
     * False while the countdown runs, so the phone watcher leaves the code button and clear icon
     * alone and the timer keeps control of the button.
     */
    private boolean isCode = true;// 是否可发送验证码
    /**
     * Set true only in the two SMS success branches and not cleared again in this class.
     */
    private boolean isSend;//是否成功发成功短信
    private UserBean user;// 注册用户信息
    public static final String MobileType = "MobileType";
    private int type;
    private ResetBean resetBean;
    /**
     * The SMS_RG value has the form "code,sendTimeMillis,mobile" and the SMS_FG value has the form
     * "sendTimeMillis,mobile". The parsers below read fields by position and check for 3 and 2
     * parts respectively.
     */
    private static final String SMS_RG = "smsrg";// 注册短信发送成功后存的验证码
    private static final String SMS_FG = "smsfg";
    private TipsDialog dialog;
    private MyCountDownTimer myCountDownTimer;
    /**
     * Kept as a field so the success callback stores the same code and number that were sent.
     */
    private ResultBean sms;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
        titleview = (TitleView) findViewById(R.id.ttv_register);
        // 手机号码
        met_username = (EditText) findViewById(R.id.met_username);
        met_username.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 验证码
        met_verification_code = (EditText) findViewById(R.id.met_verification_code);
        bt_next_setp = (Button) findViewById(R.id.bt_register);
        bt_verification_code = (Button) findViewById(R.id.bt_verification_code);

        //下一步按钮
        bt_next_setp.setAlpha(0.5f);
        bt_next_setp.setClickable(false);
        //验证码按钮
        bt_verification_code.setAlpha(0.5f);
        bt_verification_code.setClickable(false);

        initListener();
    }

    private void initListener() {
        bt_verification_code.setOnClickListener(this);
        bt_next_setp.setOnClickListener(this);
        // 标题监听
        titleview.setCallback(new CallBackListener() {

            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }
        });

        // Only edits to the code field re-evaluate the next button. It needs isSend, an
        // 11-character phone and a 6-character code; for example, after a successful send, typing
        // the sixth digit enables it.
        met_verification_code.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (isSend && met_username.getText().toString().length() == 11 && met_verification_code.getText().toString().length() == 6) {
                    bt_next_setp.setAlpha(1);
                    bt_next_setp.setEnabled(true);
                } else {
                    bt_next_setp.setAlpha(0.5f);
                    bt_next_setp.setEnabled(false);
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

        // EditText删除按钮
        final Drawable nav_up = getResources().getDrawable(
                R.drawable.icon_empty);
        // Bounds must be set because setCompoundDrawables draws with the bounds already on the
        // drawable rather than its intrinsic size.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        met_username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 获取EditText的文字
                int length = met_username.getText().toString().trim().length();
                // Length is counted after trimming, and exactly 11 characters enables the code
                // button. While the countdown runs, isCode is false and neither branch runs.
                if (isCode && length > 0) {
                    met_username.setCompoundDrawables(null, null, nav_up, null);
                    if (length == 11) {
                        bt_verification_code.setAlpha(1);
                        bt_verification_code.setClickable(true);
                    } else {
                        bt_verification_code.setAlpha(0.5f);
                        bt_verification_code.setClickable(false);

                    }
                } else if (isCode) {
                    met_username.setCompoundDrawables(null, null, null, null);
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
        // 设置EditText的点击事件
        met_username.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 is the right-hand drawable, in the order left, top, right, bottom.
                Drawable drawable = met_username.getCompoundDrawables()[2];
                // 如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                // 如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A tap hits the clear icon when x lies in the rightmost strip: with a width of
                // 600, paddingRight of 20 and an icon 40 wide, any x above 540 clears the text.
                // Returning false still lets the EditText handle the touch normally.
                if (event.getX() > met_username.getWidth()
                        - met_username.getPaddingRight()
                        - drawable.getIntrinsicWidth()) {
                    met_username.setText("");
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {
        // Runs 60000 ms in total with a tick every second, matching the 60-second resend window
        // checked from preferences.
        myCountDownTimer = new MyCountDownTimer(1 * 60 * 1000l, 1000l);
        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra defaults to Register. Only Register and ForgetPassWord create a
            // bean, so any other value leaves both user and resetBean null.
            type = intent.getIntExtra(MobileType, Register);
            switch (type) {
                case Register:
                    user = new UserBean();
                    break;
                case ForgetPassWord:
                    titleview.setTitle(this, R.string.password_forget);
                    String useName = intent.getStringExtra("username");
                    if (!StringUtils.isEmpty(useName)) {
                        met_username.setText(useName);
                    }
                    resetBean = new ResetBean();
                    break;

            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bt_verification_code:// 验证码
                // verificationMobile only shows a toast and returns nothing, so the same empty and
                // pattern test is repeated here to stop the flow. The pattern needs a 1, then a
                // digit from 3 to 9, then nine more digits: an 11-digit number starting 13 passes,
                // and one starting 12 fails.
                verificationMobile();
                String inputPhone = met_username.getText().toString().trim();
                if (StringUtils.isEmpty(inputPhone) || !inputPhone.matches("^1[3-9]\\d{9}")) {
                    break;
                }

                // The cooldown is read from preferences, so it holds even after the activity is
                // recreated. Remaining time is 60 minus the elapsed seconds; a code sent 25 s ago
                // gives 35 and the toast "35s才可以重新发送!". Register reads the timestamp at index 1
                // and the other branch reads it at index 0, matching the two stored formats.
                if (type == Register) {
                    String rg_old = BaseApplication.getSP().getString(SMS_RG, "");
                    if (!StringUtils.isEmpty(rg_old)) {
                        if (rg_old.split(",").length == 3) {
                            Long time = Long.parseLong(rg_old.split(",")[1]);
                            time = 60 - ((System.currentTimeMillis() - time) / 1000);
                            if (time > 0) {
                                UIUtils.showToastSafe(time + "s才可以重新发送!");
                                break;
                            }
                        }
                    }
                } else {
                    // Every type other than Register uses the password-recovery record here.
                    String fg_old = BaseApplication.getSP().getString(SMS_FG, "");
                    if (!StringUtils.isEmpty(fg_old)) {
                        if (fg_old.split(",").length == 2) {
                            Long time = Long.parseLong(fg_old.split(",")[0]);
                            time = 60 - ((System.currentTimeMillis() - time) / 1000);
                            if (time > 0) {
                                UIUtils.showToastSafe(time + "s才可以重新发送!");
                                break;
                            }
                        }
                    }
                }

                // The dialog is built once and reused. sure() reads type at the moment it is
                // pressed, and only Register and ForgetPassWord send anything.
                if (dialog == null) {
                    dialog = new TipsDialog(this, new DialogCallBack() {

                        @Override
                        public void sure() {
                            // 发送验证码
                            switch (type) {
                                case Register:
                                    sendRegisterSms();
                                    break;
                                case ForgetPassWord:
                                    sendForgetSms();

                                    break;
                            }


                        }
                    });
                }
                // The message re-reads the current phone text each time the dialog is shown.
                dialog.setMsg("确认手机号", "我们将发送验证码到 \r\n+86 " + met_username.getText().toString().trim(), getString(R.string.cancel), getString(R.string.sure));
                dialog.show();

                break;

            case R.id.bt_register:// 下一步
                if (isSend) {
                    switch (type) {
                        case Register:

                            verificationRegister();
                            break;
                        case ForgetPassWord:
                            verificationForget();
                            break;
                        default:
                            break;
                    }
                } else {
                    // Shown when no code has been sent successfully yet.
                    UIUtils.showToastSafe(R.string.have_code);
                }
                break;

        }
    }

    //验证手机号码
    public void verificationMobile() {
        // Empty input shows the null_phone toast, and a number failing the 11-digit pattern shows
        // phone_error.
        String phone = met_username.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToastSafe(R.string.null_phone);
        } else {
            if (!phone.matches("^1[3-9]\\d{9}")) {
                UIUtils.showToastSafe(R.string.phone_error);
                return;
            }
        }

    }


    //请求短信--------------------------
    //注册短信
    private void sendRegisterSms() {
        sms = new ResultBean();
        sms.mobile = met_username.getText().toString().trim();
        // The code is generated on the device and sent with the request. nextInt(899999) returns 0
        // to 899998, so codes range from 100000 to 999998 and always have six digits, which
        // verificationCheckCode relies on.
        sms.check_code = 100000 + new SecureRandom().nextInt(899999);
        showLoadingDialog();
        // The loading dialog is dismissed in both the success and the failure callbacks.
        UserDao.getInstance().userSms(sms, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                dismissLoadingDialog();
                ResultBean result = StringUtils.JsonToObject(responseInfo.result, ResultBean.class);
                // On success, the record is saved with commit, the code button is dimmed, the
                // timer starts and isSend is set. An error_code of "119" shows a
                // registration-failure message that includes the number, and any other result asks
                // the user to resend.
                if ("success".equals(result.result)) {
                    long nowTime = System.currentTimeMillis();
                    BaseApplication.putString(SMS_RG, sms.check_code + "," + nowTime + "," + sms.mobile).commit();
                    UIUtils.showToastSafe("验证码发送成功,60秒后可重新发送!");
                    bt_verification_code.setAlpha((float) 0.5);
                    bt_verification_code.setClickable(false);
                    myCountDownTimer.start();
                    isSend = true;
                } else if ("119".equals(result.error_code)) {
                    UIUtils.showToastSafe("用户注册失败 , (" + sms.mobile + ")" + result.getErrorReason());
                } else {
                    UIUtils.showToastSafe("验证码发送失败,请重新发送!" + result.getErrorReason());
                }


            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                dismissLoadingDialog();
                UIUtils.showToastSafe(R.string.off_line);
            }
        });
    }


    //忘记密码短信
    private void sendForgetSms() {
        // Captured before the request, so the stored record names the number that was actually
        // sent even if the field is edited meanwhile.
        final String mobile = met_username.getText().toString().trim();
        showLoadingDialog();
        UserDao.getInstance().userChangeSms(mobile, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                dismissLoadingDialog();
                BaseBean base = StringUtils.JsonToObject(responseInfo.result, BaseBean.class);
                if ("success".equals(base.result)) {
                    long nowTime = System.currentTimeMillis();
                    BaseApplication.putString(SMS_FG, nowTime + "," + mobile).commit();
                    UIUtils.showToastSafe("验证码发送成功,60秒后可重新发送!");
                    bt_verification_code.setAlpha((float) 0.5);
                    bt_verification_code.setClickable(false);
                    myCountDownTimer.start();
                    isSend = true;
                } else {
                    UIUtils.showToastSafe("验证码发送失败,请重新发送!" + base.getErrorReason());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                dismissLoadingDialog();
                UIUtils.showToastSafe(R.string.off_line);
            }
        });
    }

    //--------------注册验证
    private void verificationRegister() {
        // userId must be set before verificationCheckCode runs, because that method compares it
        // with the number in the stored record.
        user.userId = met_username.getText().toString().trim();
        String msgs = this.verificationCheckCode(met_verification_code.getText().toString());
        if (msgs != null) {
            UIUtils.showToastSafe(msgs);

        } else {
            // When the check passes, type and number go to PasswordTwoActivity, and this activity
            // stays on the back stack.
            Intent intent = new Intent(this, PasswordTwoActivity.class);
            intent.putExtra(MobileType, type);
            intent.putExtra("username", user.userId);
            startActivity(intent);
        }


    }

    //----------------忘记密码
    private void verificationForget() {
        // The number and the typed code ride in the ResetBean extra under the key
        // "MobileActivity"; PasswordTwoActivity sends them together with the new password.
        resetBean.userId = met_username.getText().toString().trim();
        resetBean.check_code = met_verification_code.getText().toString();
        Intent intent = new Intent(this, PasswordTwoActivity.class);
        intent.putExtra(MobileType, type);
        intent.putExtra("MobileActivity", resetBean);
        startActivity(intent);
    }

    //验证收到短信------------------
    public String verificationCheckCode(String code) {
        // Returns null on success or a message on failure. Non-numeric input, including empty
        // input, fails parseInt and returns "验证码不匹配". Otherwise it needs exactly 6 characters, a
        // 3-part SMS_RG record, a send time less than 600000 ms (10 minutes) ago, and both the
        // code and the number matching. A missing or malformed record, or a wrong length, falls
        // through with the default message. For example, the right code checked 9 minutes after
        // sending gives null, and 11 minutes gives the expiry message.
        Integer icode = 0;
        String s = "验证码不匹配";
        try {
            icode = Integer.parseInt(code);
        } catch (Exception e) {
            return s;
        }
        if (!StringUtils.isEmpty(code)) {
            if (code.length() == 6) {
                String checkCodes = BaseApplication.getSP().getString(SMS_RG, "");
                if (!StringUtils.isEmpty(checkCodes)) {
                    if (checkCodes.split(",").length == 3) {
                        int ck = Integer.parseInt(checkCodes.split(",")[0]);
                        long time = Long.parseLong(checkCodes.split(",")[1]);
                        String oldPhone = checkCodes.split(",")[2];
                        if ((System.currentTimeMillis() - time) < (10 * 60 * 1000)) {//短信10分钟内有效
                            if (ck == icode && oldPhone.equals(user.userId)) {
                                s = null;
                            } else {
                                s = "手机验证码验证失败!";
                            }

                        } else {
                            s = "验证码无效,已经超过10分钟!";
                        }
                    }
                }
            }
        }
        return s;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks from touching the button after
        // the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * A non-static inner class, so it can update the activity's isCode flag and code button
     * directly.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example, 45300 ms shows "(45)". isCode stays false on
            // each tick so the phone watcher leaves the button alone.
            isCode = false;
            bt_verification_code.setText(getString(R.string.resend) + "(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Restores isCode and re-enables the button, so the phone watcher resumes control of
            // it.
            isCode = true;
            bt_verification_code.setText("重新发送");
            bt_verification_code.setAlpha(1);
            bt_verification_code.setClickable(true);
        }

    }
}
