/*
 * First Wi-Fi step of device binding. It shows the SSID the phone is connected to, takes the
 * network password and launches NewBindActivity with the network name, the password and, when
 * non-zero, the recipe id passed in. onResume reads the connected SSID again each time the screen
 * returns and opens a dialog when none is found; that name, not the one from the intent, is what
 * startBind sends. An empty password opens a dialog whose callback decides how to go on. A 301
 * result from the bind screen is passed back to this screen's caller, and the screen closes.
 */
package com.dorvadex.coolshow.devices;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.wifi.WifiConnectionManager;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.dialog.InputDialog;

/**
 * 配网-wifi设置
 */
public class WifiConfigActivity extends BaseActivity implements View.OnClickListener {
    private TitleView titleView;
    private TextView ssidText;
    EditText passwordEdit;
    ImageView clearButton;
    private Button nextButton;
    private long recipeId;
    private String wifiName;

    protected void initViews() {
        titleView = (TitleView) findViewById(R.id.wifi_config_titleview);
        ssidText = (TextView) findViewById(R.id.tv_config_ssid);
        passwordEdit = (EditText) findViewById(R.id.wifi_password);
        nextButton = (Button) findViewById(R.id.wifi_next);
        clearButton = (ImageView) findViewById(R.id.wifi_clear);
        // The intent's SSID shows only until onResume overwrites the text with the connected SSID.
        String ssid = getIntent().getStringExtra("wifiname");
        ssidText.setText(ssid);
    }

    void startBind(String password) {
        Intent intent = new Intent();
        intent.putExtra("wifiname", wifiName);
        intent.putExtra("password", password);
        // Zero means no recipe id came in, since onCreate falls back to the field's initial 0.
        if (recipeId != 0) {
            intent.putExtra("recipe_id", recipeId);
        }
        intent.setClass(this, NewBindActivity.class);
        // Request code 300 is not checked on return; onActivityResult looks only at the result
        // code.
        startActivityForResult(intent, 300);
    }

    private void setListeners() {
        nextButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        titleView.setCallback(new WifiConfigBackClickListener(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 301 is forwarded, with its data; any other result leaves this screen open.
        switch (resultCode) {
            case 301:
                setResult(301, data);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifi_next:
                String password = passwordEdit.getText().toString();
                // An empty password does not bind directly; WifiConfigDefaultPasswordCallback
                // handles the dialog's answer.
                if (StringUtils.isEmpty(password)) {
                    InputDialog builder = new InputDialog(this, new WifiConfigDefaultPasswordCallback(this));
                    builder.setTexts(null, getString(R.string.empty_password_alert), getString(R.string.app_input), getString(R.string.next_setup));
                    builder.show();
                    return;
                }
                startBind(password);
                break;
            case R.id.wifi_clear:
                passwordEdit.setText("");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wifi_sel_activity);
        initViews();
        setListeners();
        // Falls back to the field's current value, 0, when the extra is absent.
        recipeId = getIntent().getLongExtra("recipe_id", recipeId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a network joined in system settings while this screen was away
        // is picked up.
        wifiName = WifiConnectionManager.getInstance(this).getConnectedSsid();
        if (StringUtils.isEmpty(wifiName)) {
            InputDialog builder = new InputDialog(this, new WifiConfigCallback(this));
            builder.setTexts(getString(R.string.wifi_settings_title), null, null, getString(R.string.ok));
            builder.show();
        }
        // Also runs when no SSID was found, so the shown name is cleared behind the dialog.
        ssidText.setText(wifiName);
    }
}
