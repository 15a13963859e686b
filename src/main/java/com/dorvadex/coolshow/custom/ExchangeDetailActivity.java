/*
 * Shows a redeem code and its count that the caller passes in. A button tap sends a redeem record
 * for the logged-in user. onCreate looks up the views before showCode fills them. exchange creates
 * one loading dialog on its first call, shows it and passes it with the request to
 * ExchangePageCallback. onDestroy calls HttpClient.cancelRequest.
 */
package com.dorvadex.coolshow.custom;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.widget.TextView;

import com.dorvadex.coolshow.custom.bean.XchngCodeBean;
import com.dorvadex.coolshow.custom.data.UserApi;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.LoadStateView;

public class ExchangeDetailActivity extends BaseActivity {

    private XchngCodeBean exchangeBean;
    private TitleView titleView;
    private TextView codeView;
    private TextView countView;
    private LoadStateView loadingDialog;

    private void bindListeners() {
        titleView.setCallback(new ExchangeDetailTitleListener(this));
        findViewById(R.id.btn_exchange).setOnClickListener(new ExchangeDetailClickListener(this));
    }

    private void showCode() {
        // The caller must pass an XchngCodeBean under "ObjectData". Without it, the lines below
        // fail.
        exchangeBean = (XchngCodeBean) getIntent().getSerializableExtra("ObjectData");
        codeView.setText(exchangeBean.xchng_code);
        // xchng_cnt holds a reference type, since exchange assigns null to it, so String.valueOf
        // shows a null count as the text "null".
        countView.setText(String.valueOf(exchangeBean.xchng_cnt));
    }

    final void exchange() {
        // The dialog is created on the first exchange and reused on later taps, and the same
        // instance goes to ExchangePageCallback.
        if (loadingDialog == null) {
            loadingDialog = new LoadStateView(ExchangeDetailActivity.this);
        }
        loadingDialog.show();
        // Code and count are cleared on the bean before sending, so the request carries only the
        // user id and the other fields. The views keep showing the old values.
        // BaseApplication.currentUser must be set.
        exchangeBean.xchng_code = null;
        exchangeBean.xchng_cnt = null;
        exchangeBean.xchng_user_id = BaseApplication.currentUser.yb_user_id;

        UserApi.getInstance().createRedeemRecord(
                new ExchangePageCallback(this, loadingDialog), exchangeBean,
                "exchangeCode");
    }

    private void initView() {
        setContentView(R.layout.activity_exchange_detail);
        titleView = (TitleView) findViewById(R.id.title_layout);
        codeView = (TextView) findViewById(R.id.tv_exchange_code);
        countView = (TextView) findViewById(R.id.tv_exchange_count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        bindListeners();
        showCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpClient.cancelRequest("");
    }

}
