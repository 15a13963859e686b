package com.dorvadex.coolshow.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.c.a.b.g.a_2;
import com.c.a.b.g.b_2;
import com.c.a.b.g.c_2;
import com.dorvadex.coolshow.R;

/**
 * Receives the activity's intents and passes them to wxApi, both on creation and when it is
 * reused.
 */
public class WXPayEntryActivity extends Activity implements b_2 {

	private a_2 wxApi;

	@Override
	@SuppressLint("StringFormatInvalid")
	public void a(com.c.a.b.d.b_2 resp) {
		// type 5 is a pay response; close this entry screen
		if (resp.a() == 5) {
			finish();
		}
	}

	@Override
	public void a(com.c.a.b.d.a_2 req) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpay_entry);
		wxApi = c_2.a(this, "YOUR_WECHAT_APP_ID");
		wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replace the stored intent so that later getIntent() calls return this one, not the
		// intent the activity was first started with.
		setIntent(intent);
		// A reused instance does not run onCreate again, so the new intent has to be handed over
		// here.
		wxApi.a(intent, this);
	}
}
