/*
 * Lets the signed-in user change their password. Three MyEdit fields are read by submit, which
 * validates them and sends an MD5 hash of the new password through UserApi, with
 * ChangePasswordCallback handling the reply. The title bar and each edit field get a listener
 * object holding this activity. submit has package access and is not called within this file. A
 * separate row opens MobileCodeActivity with the current user's mobile number, and onResume
 * registers this activity as the current one with the base class.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.MyEdit;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;

/**
 * Description : 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    String newPassword;
    MyEdit oldPasswordEdit;
    MyEdit newPasswordEdit;
    MyEdit confirmPasswordEdit;

    private String oldPassword;
    private TitleView titleView;
    private String confirmPassword;

    private void initViews() {
        setContentView(R.layout.activity_change_password);
        titleView = (TitleView) findViewById(R.id.custom_titleview);
        oldPasswordEdit = (MyEdit) findViewById(R.id.change_password_old_password);
        newPasswordEdit = (MyEdit) findViewById(R.id.change_password_new_password);
        confirmPasswordEdit = (MyEdit) findViewById(R.id.change_password_confirm_password);

        initListeners();
    }

    private void initListeners() {
        titleView.setCallback(new ChangePasswordListener(this));
        oldPasswordEdit.setCallback(new OldPasswordEditListener(this));
        newPasswordEdit.setCallback(new NewPasswordEditListener(this));
        confirmPasswordEdit.setCallback(new ConfirmPasswordEditListener(this));
        findViewById(R.id.change_password_mobile_code).setOnClickListener(this);
    }

    /**
     * Copies all three fields first, then checks them in order: any empty field, an old password
     * different from the one stored in preferences under "password" (default empty), new and
     * confirm differing, new shorter than 6 characters. Only the first failing check shows its
     * toast. For example, "abc12" typed in both new fields passes the match check but fails the
     * length check with 5 < 6.
     */
    final void submit() {
        oldPassword = oldPasswordEdit.getTextValue();
        newPassword = newPasswordEdit.getTextValue();
        confirmPassword = confirmPasswordEdit.getTextValue();

        if (StringUtils.isEmpty(oldPassword) || StringUtils.isEmpty(newPassword)
                || StringUtils.isEmpty(confirmPassword)) {
            AppUtils.showToastFromRes(R.string.input_empty);
        } else if (!BaseApplication.getPreferences().getString("password", "").equals(oldPassword)) {
            AppUtils.showToastFromRes(R.string.old_password_not_match);
        } else if (!newPassword.equals(confirmPassword)) {
            AppUtils.showToastFromRes(R.string.confirm_password_not_match);
        } else if (newPassword.length() < 6) {
            AppUtils.showToastFromRes(R.string.password_too_short);
        } else {
            // Only the hashed password and the user id are set on the request bean.
            UserBean save = new UserBean();
            save.passwd = StringUtils.md5(newPassword);
            save.yb_user_id = BaseApplication.currentUser.yb_user_id;

            UserApi.getInstance().changePassword(save,
                    new ChangePasswordCallback(this), "changePasswd");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_password_mobile_code:
                Intent intent = new Intent(ChangePasswordActivity.this, MobileCodeActivity.class);
                // Mobile type 2 and the current user's mobile number are passed as extras for
                // MobileCodeActivity to read.
                intent.putExtra("MobileType", 2);
                intent.putExtra("ObjectData", BaseApplication.currentUser.mobile);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setCurrentActivity(this);
    }
}
