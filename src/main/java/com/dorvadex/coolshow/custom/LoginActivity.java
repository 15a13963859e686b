/*
 * Runs the sign-in screen, which offers a mobile-and-password login through UserApi and WeChat, QQ
 * and Sina Weibo logins through ShareSDK. The activity is its own click listener and its own
 * Handler callback, so messages posted to its handler arrive in handleMessage. In handleMessage,
 * what 1 and 2 clear the pending flag and hide the loading dialog, while what 3 fills in the area
 * and calls the server's third-party login. A single LoadStateView is shared by every path through
 * showLoading and hideLoading, and onCreate creates it before anything can use it.
 */
package com.dorvadex.coolshow.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.custom.bean.business.UserRegisterInfo;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.custom.view.MyEdit;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Built in onCreate with this activity as its callback, so every message sent to it goes
     * through handleMessage.
     */
    Handler handler;
    EditText mobileEdit;
    ImageView clearButton;
    MyEdit passwordEdit;
    boolean passwordLogin;
    boolean cancelled = false;
    /**
     * Set when a platform login starts and cleared in handleMessage on what 1 or 2. While it is
     * set, onPause puts the loading dialog back up.
     */
    private boolean thirdPartyPending;
    /**
     * Created on the first third-party login and reused for every later platform.
     */
    private ShareLoginListener platformListener;
    private LoadStateView loadingDialog;

    /**
     * Joins province and city from the platform profile map, and a missing or empty province
     * counts as "". For example, province "P" and city "C" give "PC", and no province with city
     * "C" gives "C". An empty city returns only the province, or "" when both are empty.
     */
    private String formatArea(HashMap<String, Object> user) {
        String city = (String) user.get("city");
        String province = (String) user.get("province");
        province = StringUtils.isEmpty(province) ? "" : province;
        province = StringUtils.isEmpty(city) ? province : province + city;
        return province;
    }

    /**
     * Marks a third-party login as pending, attaches the shared listener and asks the platform for
     * the profile with showUser(null). The result comes back through the listener, not as a return
     * value.
     */
    private void loginWithPlatform(Platform platform) {
        thirdPartyPending = true;
        platform.SSOSetting(false);
        if (platformListener == null) {
            platformListener = new ShareLoginListener(this);
        }
        platform.setPlatformActionListener(platformListener);
        platform.showUser(null);

    }

    /**
     * Sends the collected profile to the server's third-party login, and the RegisterCallback is
     * given both this activity and the same info object.
     */
    private void loginByThird(final UserRegisterInfo info) {
        UserApi.getInstance().thirdPartyLogin(new RegisterCallback(this, info), info, "loginByThird");
    }

    /**
     * Used only for Sina Weibo, whose profile gives one "location" value instead of province and
     * city. An empty or missing value falls back to the fixed label.
     */
    private String getLocationName(HashMap<String, Object> user) {
        String location = (String) user.get("location");
        return StringUtils.isEmpty(location) ? "其他" : location;
    }

    /**
     * Writes the mobile number and password and resets "iscancel" to false in one commit.
     * restoreUsername reads back the same "username" and "password" keys.
     */
    final void saveCredentials(String mobile, String password) {
        BaseApplication.putPreference("username", mobile)
                .putString("password", password)
                .putBoolean("iscancel", false)
                .commit();
    }

    private void restoreUsername() {
        String username = BaseApplication.getPreferences().getString("username", "");
        // The form is prefilled only when the saved username is longer than 10 characters. An
        // 11-digit number is restored with its password, while an empty or shorter value leaves
        // both fields blank.
        if (username.length() > 10) {
            mobileEdit.setText(username);
            mobileEdit.setSelection(mobileEdit.getText().length());
            passwordEdit.setTextVlaue(BaseApplication.getPreferences().getString("password", ""));
        }
    }

    private void initViews() {
        passwordEdit = (MyEdit) findViewById(R.id.password_edit);
        mobileEdit = (EditText) findViewById(R.id.mobile_edit);
        clearButton = (ImageView) findViewById(R.id.clear_username);
        mobileEdit.setSelection(mobileEdit.getText().length());// 将光标移至文字末尾
        if (getIntent() != null) {
            // Defaults to false when the extra is absent, and it decides whether leaving the
            // screen also opens MainActivity.
            passwordLogin = getIntent().getBooleanExtra("password_login", false);
        }
        passwordEdit.setCallback(new LoginClickListener(this));
    }

    private void bindListeners() {
        findViewById(R.id.login_confirm).setOnClickListener(this);
        findViewById(R.id.close_dialog).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget_password).setOnClickListener(this);
        findViewById(R.id.login_weixin).setOnClickListener(this);
        findViewById(R.id.login_qq).setOnClickListener(this);
        findViewById(R.id.login_weibo).setOnClickListener(this);
        findViewById(R.id.clear_username).setOnClickListener(this);

        // mobileEdit must already be found by initViews before these listeners are attached.
        mobileEdit.addTextChangedListener(new MobileTextWatcher(this));
        mobileEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
    }

    /**
     * The plain password goes to LoginCallback, while the bean carries the StringUtils.md5 result.
     */
    private void doLogin() {
        UserBean user = new UserBean();
        String password = passwordEdit.getTextValue();
        user.mobile = mobileEdit.getText().toString();
        user.passwd = StringUtils.md5(password);
        // The number must be 11 characters and either match 1, then 3-9, then nine digits, or
        // start with "100". For example, "13812345678" passes the pattern, "10012345678" passes
        // the second test, and "12345678901" fails both and only shows a toast.
        if (user.mobile.matches("^1[3-9]\\d{9}") || (user.mobile.length() == 11 && user.mobile.startsWith("100"))) {
            showLoading();
            UserApi.getInstance().login(new LoginCallback(this, user, password), user, "login");
        } else {
            AppUtils.showToastFromRes(R.string.not_true_mobile_number);
        }
    }

    public void showLoading() {
        // The guard keeps repeated calls, such as a click followed by handleMessage, from showing
        // the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void loginEaseMob(String userName, String password) {
        UserApi.getInstance().getEasemobUser(new HuanxinLoginCallback(this, password, userName), "getEaseMob");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        // Every message shows the loading dialog first. Cases 1 and 2 hide it again, while case 3
        // leaves it up during the third-party login request. Returning false lets the Handler's
        // own handleMessage run afterwards as well.
        showLoading();
        switch (msg.what) {
            case 1: {
                AppUtils.showToastFromRes(R.string.login_canceled);
                thirdPartyPending = false;
                hideLoading();
            }
            break;
            case 2: {
                thirdPartyPending = false;
                // Errors are told apart only by the simple class name of msg.obj. Any of the three
                // WeChat names gives the client-unavailable toast, and every other error gives the
                // generic one.
                String className = msg.obj.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(className)
                        || "WechatTimelineNotSupportedException".equals(className)
                        || "WechatFavoriteNotSupportedException".equals(className)) {
                    AppUtils.showToastFromRes(R.string.wechat_client_inavailable);
                } else {
                    AppUtils.showToastFromRes(R.string.login_error);
                }
                hideLoading();
            }
            break;
            case 3: {
                // msg.obj must be an Object[] holding the platform, the profile map and the
                // UserRegisterInfo, in that order. Any other shape fails these casts with a
                // ClassCastException.
                Object[] data = (Object[]) msg.obj;
                Platform platform = (Platform) data[0];
                HashMap<String, Object> res = (HashMap<String, Object>) data[1];
                UserRegisterInfo userInfo = (UserRegisterInfo) data[2];
                String name = platform.getName();
                if (SinaWeibo.NAME.equals(name)) {
                    userInfo.userinfo.area = getLocationName(res);
                } else {
                    userInfo.userinfo.area = formatArea(res);
                }
                // The platform name is saved to preferences before the server request is made.
                BaseApplication.savePreference("platform", platform.getName());
                loginByThird(userInfo);
            }
            break;
        }
        return false;
    }

    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with "password_login", going back also starts MainActivity
        // before this screen finishes.
        if (passwordLogin) {
            startActivity(new Intent(this, MainActivity.class));
        }
        this.finish();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_confirm:
                String mobile = mobileEdit.getText().toString();
                String password = passwordEdit.getTextValue();
                // Only empty checks happen here, and the number's format is checked in doLogin.
                if (StringUtils.isEmpty(mobile)) {
                    AppUtils.showToastFromRes(R.string.mobile_can_not_empty);
                } else if (StringUtils.isEmpty(password)) {
                    passwordEdit.requestFocus();
                    AppUtils.showToastFromRes(R.string.password_can_not_empty);
                } else {
                    doLogin();
                }
                break;
            case R.id.close_dialog:// 返回
                if (passwordLogin) {
                    onBackPressed(); // 强制到主界面
                } else {
                    finish();
                }
                break;
            case R.id.tv_register:// 注册
                // MobileCodeActivity serves both flows, which it tells apart by "MobileType": 1
                // for register and 2 for a forgotten password.
                intent.setClass(this, MobileCodeActivity.class);
                intent.putExtra("MobileType", 1);
                startActivity(intent);
                break;
            case R.id.tv_forget_password:// 密码
                intent.setClass(this, MobileCodeActivity.class);
                intent.putExtra("MobileType", 2);
                startActivity(intent);
                break;
            case R.id.login_weixin:
                // The dialog stays up from here until handleMessage hides it on what 1 or 2.
                showLoading();
                loginWithPlatform(ShareSDK.getPlatform(this, Wechat.NAME));
                break;
            case R.id.login_qq:
                showLoading();
                loginWithPlatform(ShareSDK.getPlatform(this, QQ.NAME));
                break;
            case R.id.login_weibo:
                showLoading();
                loginWithPlatform(ShareSDK.getPlatform(this, SinaWeibo.NAME));
                break;
            case R.id.clear_username:
                mobileEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters here. The dialog must exist before showLoading can run, and initViews
        // must find the fields before bindListeners and restoreUsername use them.
        setContentView(R.layout.activity_login);
        loadingDialog = new LoadStateView(this);
        initViews();
        handler = new Handler(this);
        bindListeners();
        restoreUsername();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the loading dialog on screen while a platform login is still pending.
        if (thirdPartyPending) {
            showLoading();
        }
    }
}
