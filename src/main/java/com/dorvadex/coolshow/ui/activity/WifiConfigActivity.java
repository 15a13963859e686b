/*
 * Collects a Wi-Fi password for the network name passed in the "wifiname" extra, then hands it to
 * BarCodeZbarActivity. An eye icon switches the password between masked and plain, using its view
 * tag as the state. A clear icon is visible only while the field holds text. An empty password
 * first asks for confirmation in a TipsDialog. Both paths start the scanner with request code 300.
 * A result code of 301 coming back is passed on to this screen's caller together with its data,
 * and this screen closes.
 */
package com.dorvadex.coolshow.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.coolshow.BarCodeZbarActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.StringUtils;

public class WifiConfigActivity extends BaseActivity implements View.OnClickListener {

	private TitleView ttv_wificonfig;
	private TextView et_wifi_name;
	private EditText et_wifi_password;
	private Button bt_wifi_config_finish;
	private ImageView iv_eye, iv_edt_empty;

	@Override
	protected void init() {
		setContentView(R.layout.activity_wifi_config);
	}

	@Override
	protected void initView() {
		ttv_wificonfig = (TitleView) findViewById(R.id.ttv_wificonfig);
		et_wifi_name = (TextView) findViewById(R.id.et_wifi_name);
		et_wifi_password = (EditText) findViewById(R.id.et_wifi_password);
		bt_wifi_config_finish = (Button) findViewById(R.id.bt_wifi_config_finish);
		iv_eye = (ImageView) findViewById(R.id.iv_eye);
		// The tag holds the eye state: true means the password is masked now, so the first tap
		// reveals it.
		iv_eye.setTag(true);
		iv_edt_empty = (ImageView) findViewById(R.id.iv_edt_empty);
		initListener();
	}

	private void initListener() {
		bt_wifi_config_finish.setOnClickListener(this);
		iv_eye.setOnClickListener(this);
		iv_edt_empty.setOnClickListener(this);
		ttv_wificonfig.setCallback(new CallBackListener() {

			@Override
			public void onImageViewLeftClick(View v) {
				finish();
			}
		});
		et_wifi_password.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reads the field's current text rather than s. INVISIBLE keeps the clear icon's
				// layout space, so the row does not shift as text appears.
				if (et_wifi_password.getText().length()>0) {
					iv_edt_empty.setVisibility(View.VISIBLE);
				}else{
					iv_edt_empty.setVisibility(View.INVISIBLE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	@Override
	protected void initData() {
		String wifiname = getIntent().getStringExtra("wifiname");
		et_wifi_name.setText(wifiname);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, not the request code. Any other code leaves this screen
		// open.
		switch (resultCode) {
		case 301:
			setResult(301, data);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_edt_empty:
			et_wifi_password.setText("");
			break;
		case R.id.iv_eye:
			// The cast relies on the Boolean tag set in initView.
			boolean bool = (Boolean) iv_eye.getTag();
			if (bool) {// 显示
				iv_eye.setImageResource(R.drawable.icon_eye_white_close);
				// HideReturnsTransformationMethod shows the typed characters; the closed-eye icon
				// then offers to hide them again.
				et_wifi_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			} else {// 隐藏
				iv_eye.setImageResource(R.drawable.icon_eye_white_open);
				et_wifi_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			// The stored state is flipped so the next tap takes the other branch.
			iv_eye.setTag(!bool);
			break;
		case R.id.bt_wifi_config_finish:
			// Declared final so the dialog's sure() callback can pass the same value.
			final String wifipassword = et_wifi_password.getText().toString();
			if (StringUtils.isEmpty(wifipassword)) {
				TipsDialog dialog = new TipsDialog(this, new DialogCallBack() {

					@Override
					public void sure() {
						Intent intent = new Intent();
						intent.putExtra("password", wifipassword);
						intent.setClass(WifiConfigActivity.this, BarCodeZbarActivity.class);
						startActivityForResult(intent, 300);
					}
				});
				// Only sure() is overridden in the callback, so choosing cancel just leaves this
				// screen as it is.
				dialog.setMsg(null, "密码为空,确认继续吗?", "取消", "确认");
				dialog.show();
			} else {
				Intent intent = new Intent();
				intent.putExtra("password", wifipassword);
				intent.setClass(this, BarCodeZbarActivity.class);
				startActivityForResult(intent, 300);
			}

			break;
		default:
			break;
		}
	}
}
