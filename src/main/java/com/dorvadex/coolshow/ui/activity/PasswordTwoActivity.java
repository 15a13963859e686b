/*
 * Second step of registration and password recovery: it collects a new password, checks its
 * format, and then either forwards it or submits a reset. The flow is picked by the MobileType
 * extra from MobileOneActivity. For Register, the received intent is reused to open
 * RegisterThreeActivity with the password added, so the phone number extra travels along. For
 * ForgetPassWord, the ResetBean from the previous screen gets the new password and goes to
 * UserDao.resetPassword, and success clears saved login data and returns to LoginActivity.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.bean.ResetBean;
import com.dorvadex.coolshow.business.MyRequestCallBack;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.dao.UserDao;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.view.MyEdit;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

/**
 * 传递信息 ：MobileType   2001.注册 | 2002.找回密码
 */
public class PasswordTwoActivity extends BaseActivity implements
        View.OnClickListener {
    private MyEdit met_password;
    private TitleView ttv_register;
    private Intent intent;
    private int type;
    private ResetBean userReset;
    private String password;

    /**
     * The layout is set here because initView's view lookups depend on it.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_register_two);
    }

    @Override
    protected void initView() {
        met_password = (MyEdit) findViewById(R.id.met_password);
        ttv_register = (TitleView) findViewById(R.id.ttv_register);
        findViewById(R.id.bt_register).setOnClickListener(this);
        met_password.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ttv_register.setCallback(new CallBackListener() {

            @Override
            public void onImageViewLeftClick(View v) {
                finish();
            }
        });

        // The center icon clears the field and the right icon calls isShow.
        met_password.setCallback(new CallBackListener() {
            @Override
            public void onImageViewCenterClick(View v) {
                met_password.setTextVlaue("");
            }

            @Override
            public void onImageViewRightClick(View v) {
                met_password.isShow();
            }
        });
    }

    @Override
    protected void initData() {
        intent = getIntent();
        if (intent != null) {
            // The default of 0 matches neither case, so the button would validate the password and
            // then do nothing more.
            type = intent.getIntExtra(MobileOneActivity.MobileType, 0);
            switch (type) {
                case MobileOneActivity.Register:
                    break;
                case MobileOneActivity.ForgetPassWord:
                    // userReset is assigned only here, and checkPassword depends on it.
                    userReset = (ResetBean) intent.getSerializableExtra("MobileActivity");
                    ttv_register.setTitle(this, R.string.password_forget);
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_register:
                password = met_password.getTextValue();
                if (StringUtils.isEmpty(password)) {
                    UIUtils.showToastSafe("密码不能为空!");
                    break;
                } else if (!password.matches("[a-zA-Z0-9]{6,18}")) {
                    UIUtils.showToastSafe("密码必须是6-18位的数字或者字母");
                    break;
                } else {
                    switch (type) {
                        case MobileOneActivity.Register:
                            //将密码传递到注册下一个界面！
                            intent.setClass(PasswordTwoActivity.this, RegisterThreeActivity.class);
                            intent.putExtra("password", password);
                            startActivity(intent);
                            return;

                        case MobileOneActivity.ForgetPassWord:
                            checkPassword();
                            break;
                    }


                }


        }
    }

    //------------重置密码
    private void checkPassword() {
        showLoadingDialog();
        // The new password is added to the same bean that already carries the number and the check
        // code.
        userReset.newpasswd = password;
        UserDao.getInstance().resetPassword(userReset, new MyRequestCallBack() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                super.onSuccess(responseInfo);
                dismissLoadingDialog();
                ResetBean result = StringUtils.JsonToObject(responseInfo.result, ResetBean.class);
                if ("success".equals(result.result)) {
                    UIUtils.showToastSafe(R.string.password_reset_succeed);
                    // Only when a user is logged in: the in-memory user is cleared, iscancel is
                    // set, and the stored password and token are blanked so old credentials are
                    // not kept.
                    if (BaseApplication.user != null) {
                        BaseApplication.user = null;
                        BaseApplication.getSP().edit().putBoolean("iscancel",true).putString("password","").commit();
                        BaseApplication.putStringToSp("Tooken","");
                    }
                    Intent intent = new Intent();
                    intent.setClass(PasswordTwoActivity.this, LoginActivity.class);
                    // CLEAR_TOP brings an existing LoginActivity to the front and removes the
                    // activities above it in the task, and finish closes this screen as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else if ("121".equals(result.error_code)) {
                    UIUtils.showToastSafe(result.getErrorReason());
                    finish();
                } else {
                    UIUtils.showToastSafe(R.string.password_reset_fail);
                }

            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                dismissLoadingDialog();
                UIUtils.showToastSafe(R.string.unline);
            }
        });
    }

}
