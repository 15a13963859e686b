/*
 * Runs a camera barcode and QR scanner with a looping scan-line animation, and turns each decoded
 * text into a device-binding request. On a result it keeps only the text after "te-id=", accepts
 * it only if it starts with "AIT" or "CST" and is 21 or 23 characters long, and adds it as an
 * extra to the launching intent. It then opens BindingActivity and finishes; any other text
 * restarts the scanner and shows a toast. onResume restarts scanning and onPause stops it. Results
 * from activities it started are decoded on a new thread, or, for request 300, ended here.
 */
package com.dorvadex.coolshow.devices;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dorvadex.android.livehome.bean.PendingDevice;
import com.dorvadex.android.livehome.db.DeviceDao;
import com.dorvadex.android.livehome.zbar.ImageScanner;
import com.dorvadex.android.livehome.zbar.ZBarFragment;
import com.dorvadex.android.livehome.zbar.ZBarScanner;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.view.TitleView;

import java.util.ArrayList;

/**
 * 条形码扫描
 */
public class BarCodeZbarActivity extends BaseActivity
        implements ZBarFragment.ResultListener {
    /**
     * Taken from the ZBar fragment in onCreate; onResume and onResult use it without a null check,
     * so the fragment must be present in the layout.
     */
    private ZBarScanner scanner;

    private TitleView titleView;

    ImageScanner imageScanner;

    private ArrayList<PendingDevice> appliances;

    private void startScanLine() {

        ImageView eyeLineImageView = (ImageView) findViewById(R.id.scan_eye_line);

        // Only the Y axis moves, from the top of the parent to 90% of its height; X stays at 0.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);

        animation.setDuration(5000);
        // A repeat count of -1 repeats without end, so with REVERSE the line sweeps down for 5 s,
        // then up for 5 s, and so on.
        animation.setRepeatCount(-1);
        animation.setRepeatMode(Animation.REVERSE);

        eyeLineImageView.startAnimation(animation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // Decoding runs off the UI thread, and only when the returned intent carries data.
                new Thread(new ImageDecodeRunnable(this, data)).start();
            }
        } else if (requestCode == 300) {
            switch (resultCode) {
                case 301:
                    setResult(resultCode, data);
                    break;
                case 300:
                default:
                    break;
            }
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bar_code_scan);

        titleView = (TitleView) findViewById(R.id.title_view);

        scanner = ((ZBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_zbar)).getScanner();

        imageScanner = new ImageScanner();

        startScanLine();
        // CODE128 与 QR 码
        int[] symbols = new int[]{
                128,
                64
        };
        scanner.setModes(symbols);
        appliances = DeviceDao.getInstance(this).getDevicesByType("oven");
        // 顶部标题
        titleView.setCallback(new ScanTitleCallback(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scanner != null) {
            boolean r = scanner.isScanning();
            if (r) {
                scanner.stopScanning();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stopping first resets any scan still running before a new one starts.
        scanner.stopScanning();
        scanner.startScanning();
    }

    @Override
    public void onResult(String result) {

        String type = String.valueOf(result);
        // Keeps what follows the "te-id=" key, e.g. "x?te-id=ABC" becomes "ABC".
        if (type.contains("te-id=")) {
            type = type.substring(type.indexOf("te-id=") + "te-id=".length());
        }
        LogUtils.debug("result:" + result);
        // The prefix test and the length test below both run on the trimmed text.
        if (type.startsWith("AIT") || type.startsWith("CST")) {

            Intent intent = null;
            // Reusing the launching intent carries its existing extras on to BindingActivity.
            intent = getIntent();
            if (intent == null) {
                intent = new Intent();

            }
            //判断是条形码还是二维码
            if (21 == type.length()) {
                intent.putExtra("appliance_id", type);
            } else if (23 == type.length()) {
                intent.putExtra("appliance_model", type);
            } else {
                // Restarting lets the camera decode the next code after a rejected one.
                scanner.stopScanning();
                scanner.startScanning();
                AppUtils.showToastFromRes(R.string.hint_failure_to_scan_device_id);
                return;

            }
            intent.setClass(this, BindingActivity.class);
            startActivity(intent);
            finish();
        } else {
            scanner.stopScanning();
            scanner.startScanning();
            AppUtils.showToastFromRes(R.string.device_id_error);
        }
    }
}
