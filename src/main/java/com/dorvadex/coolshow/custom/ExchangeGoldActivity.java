/*
 * A form for a redeem code and a password. Submit starts disabled at 0.7 alpha, and one
 * ExchangeGoldTextWatcher watches both fields. Submitting checks the code length, copies both
 * fields into a reused XchngCodeBean, shows a non-cancelable loading dialog and sends a verify
 * request whose reply goes to ExchangeResponseCallback. The instruction link opens WebViewActivity
 * on convertUrl.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.XchngCodeBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

public class ExchangeGoldActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    EditText codeEdit, pwdEdit;
    TextView submitView;
    private XchngCodeBean exchangeBean;
    private LoadStateView loadingDialog;
    private final String convertUrl = "http://www.app.example/convert.html";

    private void initView() {
        setContentView(R.layout.activity_exchange_gold);
        titleView = (TitleView) findViewById(R.id.title_layout);
        codeEdit = (EditText) findViewById(R.id.et_exchange_code);
        pwdEdit = (EditText) findViewById(R.id.et_exchange_password);
        submitView = (TextView) findViewById(R.id.tv_exchange_gold);
        submitView.setEnabled(false);
        submitView.setAlpha(0.7f);
    }

    private void bindListeners() {
        titleView.setCallback(new ExchangeGoldTitleListener(this));
        // A view holds a single click listener, so the next line replaces this one and taps on
        // submit reach onClick.
        submitView.setOnClickListener(new ExchangeGoldClickListener(this));
        submitView.setOnClickListener(this);
        findViewById(R.id.tv_exchange_instruction).setOnClickListener(this);
        ExchangeGoldTextWatcher watcher = new ExchangeGoldTextWatcher(this);
        codeEdit.addTextChangedListener(watcher);
        pwdEdit.addTextChangedListener(watcher);
    }

    private void initExtras() {

    }

    private void submitExchange() {
        // Codes shorter than 7 characters are refused with a toast before any request is made; for
        // example, a 6-character code stops here. The password length is not checked.
        if (codeEdit.getText().toString().length() < 7) {
            AppUtils.showToastFromRes(R.string.toast_code_not_enough);
            return;
        }

        if (exchangeBean == null) {
            exchangeBean = new XchngCodeBean();
        }
        // Built once and not cancelable by back or an outside touch, so it stays up while the
        // request runs. ExchangeResponseCallback receives it.
        if (loadingDialog == null) {
            loadingDialog = new LoadStateView(ExchangeGoldActivity.this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
        // The bean is reused across submissions, so each submit overwrites the code and password
        // with the current field text.
        exchangeBean.xchng_code = codeEdit.getText().toString();
        exchangeBean.xchng_pwd = pwdEdit.getText().toString();

        UserApi.getInstance().verifyRedeemCode(
                new ExchangeResponseCallback(this, loadingDialog),
                exchangeBean, "checkExchangeCode");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange_gold:
                submitExchange();
                break;
            case R.id.tv_exchange_instruction:
                // getIntent().setClass changes this activity's own intent in place, so any extras
                // it was started with go to WebViewActivity along with WebUrl and TitleName.
                Intent intent = this.getIntent().setClass(this,
                        WebViewActivity.class);
                intent.putExtra("WebUrl", convertUrl);
                intent.putExtra("TitleName",
                        this.getString(R.string.exchange_gold));
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        bindListeners();
        initExtras();
    }

}
