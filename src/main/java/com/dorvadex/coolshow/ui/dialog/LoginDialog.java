/*
 * Login choice dialog: any tap on an option closes the dialog first, and the option then decides
 * what follows. The username and password option opens LoginActivity with the stored url as the
 * jumpaddress extra, using startActivityForResult when a url was set. The WeChat, Weibo and QQ
 * options go through thirdLogin. url is cleared after every click, so setUrl must be called again
 * before each show that needs it.
 */
package com.dorvadex.coolshow.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.business.MyPlatformActionListener;
import com.dorvadex.coolshow.ui.activity.LoginActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

public class LoginDialog extends BaseDialog {

    public LoginDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }

    public LoginDialog(Context context, int Rtheme) {
        super(context, Rtheme);
    }

    private String url;
    private LoginCallBackLintener callback;
    private Platform name;
    private MyPlatformActionListener listener;

    private void initView() {
        findViewById(R.id.ll_wx_login).setOnClickListener(this);
        findViewById(R.id.ll_wb_login).setOnClickListener(this);
        findViewById(R.id.ll_qq_login).setOnClickListener(this);
        findViewById(R.id.ll_register_login).setOnClickListener(this);
        findViewById(R.id.iv_login_back).setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login);
        initView();

    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so every click closes the dialog whichever option was tapped.
        dismiss();
        Intent intent = new Intent();
        // The intent is built on every click but only used by the username and password option.
        intent.putExtra("jumpaddress", url);
        intent.setClass(context, LoginActivity.class);
        switch (v.getId()) {
            case R.id.ll_wx_login:
                thirdLogin(Wechat.NAME);
                break;
            case R.id.ll_wb_login:
                thirdLogin(SinaWeibo.NAME);
                break;
            case R.id.ll_qq_login:
                thirdLogin(QQ.NAME);
                break;
            // Without a url the activity starts plainly; with one it starts for a result with
            // request code 100, which the host activity's onActivityResult must match. context
            // must be a BaseActivity for these casts, which also apply its start animations.
            case R.id.ll_register_login:
                // 普通的用户名密码登录
                if (StringUtils.isEmpty(url)) {
                    ((BaseActivity) context).startActivity(intent);
                } else {
                    ((BaseActivity) context).startActivityForResult(intent, 100);
                }
                break;
            case R.id.ll_setting_login:
                UIUtils.showToastSafe(R.string.unrealized);
                break;

            default:
                break;
        }
        // Cleared after each click, so a later show without setUrl takes the plain start.
        url = "";
    }

    private void thirdLogin(String platformName) {
        // Shows the unrealized toast whichever platform name is passed.
        UIUtils.showToastSafe(R.string.unrealized);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLoginCallBackLintener(LoginCallBackLintener callback) {
        this.callback = callback;
    }

    public interface LoginCallBackLintener {
    }


}
