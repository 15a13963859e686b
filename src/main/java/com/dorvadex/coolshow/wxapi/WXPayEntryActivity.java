/*
 * Receives the results that the WeChat SDK sends to this screen. onCreate and onNewIntent both
 * hand the incoming intent to the IWXAPI, which calls back onReq or onResp on this activity. A
 * pay-type response closes the screen, and incoming requests are ignored.
 */
package com.dorvadex.coolshow.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorvadex.coolshow.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	/**
	 * Set in onCreate, so onNewIntent relies on it already existing when a later intent reaches
	 * the same instance.
	 */
	private IWXAPI wxApi;

	@Override
	@SuppressLint("StringFormatInvalid")
	public void onResp(BaseResp resp) {
		// a pay response closes this entry screen
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpay_entry);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent before the SDK parses it.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
}
