/*
 * Guides the user to join a device's Wi-Fi network, then continues binding only when the connected
 * SSID matches the device naming pattern. onCreate wires an adapter over scanResults, the item and
 * title-bar listeners, and posts message 1 to WifiScanHandler after 5 seconds. onResume re-reads
 * the connected SSID each time the screen returns, including after the system picker closes. The
 * next button forwards this activity's own intent, with the SSID added, to NewBindActivity.
 */
package com.dorvadex.coolshow.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.wifi.WifiConnectionManager;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.view.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class DeviceWifiConfigActivity extends BaseActivity implements View.OnClickListener {

    private TitleView titleView;
    TextView ssidText;
    ListView wifiList;
    WifiManager wifiManager;

    BaseListAdapter<ScanResult> wifiAdapter;
    /**
     * This list instance is handed to the adapter in onCreate and is never reassigned here.
     */
    List<ScanResult> scanResults = new ArrayList<>();

    Handler handler = new WifiScanHandler(this);
    String ssid;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yb_activity_settings_wifi_config);
        titleView = (TitleView) findViewById(R.id.wifi_title_view);
        ssidText = (TextView) findViewById(R.id.ssid_text);
        findViewById(R.id.ssid_button).setOnClickListener(this);
        findViewById(R.id.next_button).setOnClickListener(this);
        wifiList = (ListView) findViewById(R.id.wifi_listview);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        wifiAdapter = new WifiScanResultAdapter(this, this, R.layout.yb_item_wifi_config, scanResults);
        wifiList.setAdapter(wifiAdapter);
        wifiList.setOnItemClickListener(new WifiItemClickListener(this));
        titleView.setCallback(new DeviceWifiConfigBackListener(this));
        // The first message (what = 1) reaches WifiScanHandler five seconds after creation.
        handler.sendEmptyMessageDelayed(1, 5000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in onCreate, so a network chosen in the system picker is shown
        // when the user comes back.
        ssid = WifiConnectionManager.getInstance(this).getConnectedSsid();
        ssidText.setText(ssid);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.ssid_button:
                Intent intent = new Intent();
                // Opens the system Wi-Fi picker with its button bar shown and "next" enabled once
                // connected.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                intent.putExtra("extra_prefs_show_button_bar", true);
                intent.putExtra("wifi_enable_next_on_connect", true);
                startActivity(intent);
                break;
            case R.id.next_button:
                // Accepts "Yibaker_" followed by exactly 4 more characters, since 8 + 4 = 12; e.g.
                // "Yibaker_A1B2" passes, "Yibaker_A1" does not.
                if (ssid.startsWith("Yibaker_") && ssid.length() == 12) {
                    // Reusing the incoming intent carries its earlier extras to NewBindActivity
                    // along with "currientwifi".
                    getIntent().putExtra("currientwifi", ssid);
                    getIntent().setClass(DeviceWifiConfigActivity.this, NewBindActivity.class);
                    startActivity(getIntent());
                } else {
                    AppUtils.showToast("选择了错误的wifi");
                }
                break;
        }

    }

}
