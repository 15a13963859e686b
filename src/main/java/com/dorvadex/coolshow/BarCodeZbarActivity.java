/*
 * Scans device QR codes, either live through the camera scanner owned by the ZBarFragment or from
 * an image the user picks in a chooser, and sends every decoded text to onResult. onResult cuts
 * off everything through a "te-id=" key and accepts only text starting with "AIT" or "CST". It
 * rejects ids already present in the oven list read from LivehomeDatabase in onCreate, and picks
 * an extra by text length before opening BindingActivity with request code 300. Each rejection
 * shows the overlay, restarts the live scanner and shows a toast, so the user can scan again
 * without leaving the screen.
 */
package com.dorvadex.coolshow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dorvadex.android.livehome.beans.ApplianceInfo;
import com.dorvadex.android.livehome.data.LivehomeDatabase;
import com.dorvadex.android.livehome.zbar.Image;
import com.dorvadex.android.livehome.zbar.ImageScanner;
import com.dorvadex.android.livehome.zbar.Symbol;
import com.dorvadex.android.livehome.zbar.SymbolSet;
import com.dorvadex.android.livehome.zbar.ZBarFragment;
import com.dorvadex.android.livehome.zbar.ZBarScanner;
import com.dorvadex.coolshow.business.PhotoBusiness;
import com.dorvadex.coolshow.callback.CallBackListener;
import com.dorvadex.coolshow.ui.activity.BindingActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.view.TitleView;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.SystemUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 二维码扫描
 */
public class BarCodeZbarActivity extends BaseActivity implements ZBarFragment.ResultListener  {

	private final static int ZBAR_SCANNER_REQUEST = 0;
	private final static int ZBAR_QR_SCANNER_REQUEST = 1;
	private GestureDetector gestureDetector;
	/**
	 * Ovens read once in onCreate and not refreshed afterwards; onResult compares scanned ids
	 * against this list to detect devices that are already bound.
	 */
	private ArrayList<ApplianceInfo> appliances;
	/**
	 * Decodes only the picked gallery image; live camera frames go through scanner instead.
	 */
	private ImageScanner imagescanner;

	private ZBarScanner scanner;
	private ImageView iv_scan;
	private View overlay_frame;
	private static final String TAG = "BarCodeZbarActivity";
	private TitleView ttv_barcode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bar_code_zbar);

		ttv_barcode = (TitleView) findViewById(R.id.ttv_barcode);
		iv_scan = (ImageView) findViewById(R.id.iv_scan);
		overlay_frame = (View) findViewById(R.id.overlay_frame);

		// The live scanner belongs to the fragment declared in the layout, so it exists only after
		// setContentView has inflated that fragment.
		ZBarFragment fragment = (ZBarFragment) getSupportFragmentManager().findFragmentById(R.id.scan_fragment);
		scanner = fragment.getScanner();
		imagescanner = new ImageScanner();
		// 扫描的码制
		int[] formats = { 128, 64 };
		scanner.setModes(formats);
		
		appliances = LivehomeDatabase.getInstance(this).queryApplianceByType("oven");
		ttv_barcode.setCallback(new CallBackListener() {
			

			@Override
			public void onImageViewLeftClick(View v) {
				BarCodeZbarActivity.this.finish();
			}
			
			@Override
			public void onTextRightClick(View v) {
				// 获取内容，使用ACTION_GET_CONTENT
				Intent innerIntent = new Intent();
				if (Build.VERSION.SDK_INT < 19) {
					// Android 4.4以下
					innerIntent.setAction(Intent.ACTION_GET_CONTENT);
				} else {
					innerIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
				}
				// 指定类型为图片
		         innerIntent.setType("image/*");
				Intent wrapperIntent = Intent.createChooser(innerIntent, "选择二维码图片");
				// Whatever request code comes back, any RESULT_OK result with data goes down the
				// image-decoding path in onActivityResult.
				startActivityForResult(wrapperIntent, 999);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Stopping before starting restarts the scanner from a clean state, whether or not it was
		// still running.
		showOverlay();
		
		scanner.stopScanning();
		scanner.startScanning();

	}

	@Override
	public void onPause() {
		super.onPause();
		// The null and isScanning checks let onPause run even when the scanner is absent or
		// already stopped.
		if (scanner != null && scanner.isScanning())
			scanner.stopScanning();
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			final Intent data) {
		if (resultCode == RESULT_OK) {
			if (data != null) {
				// Loading and decoding the bitmap runs on a new thread, and onResult is called
				// from this background thread.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						int[] rl = SystemUtils.getResolution();
						//设置扫描图片的最大分辨率
						Bitmap bitmap = PhotoBusiness.getBitmap(BarCodeZbarActivity.this, data.getData(), rl[0], rl[1]);
						
						// The pixels are read row by row with a stride equal to the bitmap width,
						// so the array holds height times width values. For example, 640 by 480
						// gives 307200 ints.
						Image image = new Image(bitmap.getHeight(), bitmap.getWidth(), "RGB4");
						int[] pixels = new int[bitmap.getHeight() * bitmap.getWidth()];
						bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
						image.setData(pixels);
						// The image is converted to "Y800" before scanning, and a result of 0 is
						// treated as no code found.
						int result_1 = imagescanner.scanImage(image.convert("Y800"));
						if (result_1 ==0) {
							UIUtils.showToastSafe("二维码图片识别失败!");
						}
						else{
							SymbolSet syms = imagescanner.getResults();
				            // Only the first decoded symbol goes to onResult, so an image holding two
				            // codes is handled once.
				            for (Symbol sym : syms) {
				            	LogUtils.i("sym.getData():"+sym.getData());
				            	onResult(sym.getData());
				            	break;
				            }
						}
					}
				}).start();

			}
			
		} else if (requestCode == 300) {
			// Reached only when resultCode is not RESULT_OK and the request was the
			// BindingActivity launch. Code 301 is passed back with its data, and in every case
			// this screen then closes.
			switch (resultCode) {

			case 301:
				setResult(resultCode, data);
				break;
			}
			finish();
		}
	}

	/**
	 * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
	 * both streams before returning the bytes.
	 */
	private byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = null;
		// 创建一个Buffer
		byte[] buffer = new byte[1024];
		// 每次读取的字符串长度，如果为-1，代表全部读取完毕
		int len = 0;
		outSteam = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			// 用输出流往buffer里写入数据，中间参数代表从哪个位置开始读，len代表读取的长度
			outSteam.write(buffer, 0, len);
		}
		// 关闭输出流
		byte[] data = outSteam.toByteArray();
		outSteam.close();
		// 关闭输入流
		inStream.close();
		return data;
	}

	@Override
	public void onResult(String result) {
		// String.valueOf turns a null result into the text "null". That text fails the prefix
		// test, so a null result ends in the unrecognised-device toast instead of a
		// NullPointerException.
		String finalResult = String.valueOf(result);
		if (finalResult.contains("te-id=")) {
			int index = finalResult.indexOf("te-id=");
			// Everything up to and including the "te-id=" key is cut off.
			// For example, "x?te-id=ABC" becomes "ABC".
			finalResult = finalResult.substring(index + "te-id=".length());
		}
		LogUtils.i("result:"+result);
		// The prefix test, the bound check and the length test below all use
		// the trimmed finalResult.
		if (finalResult.startsWith("AIT")|| finalResult.startsWith("CST")) {
			// A match here means the device is already bound. The method then restarts scanning
			// and returns without opening BindingActivity.
			for (ApplianceInfo appliance: appliances) {
				if (appliance.getAppliancesId().equals(finalResult)) {
					showOverlay();
					scanner.stopScanning();
					scanner.startScanning();
					UIUtils.showToastSafe("该设备已经绑定过!");
					return;
				}
			}
			// The intent that launched this screen is reused, so any extras it already carries are
			// passed on to BindingActivity together with the new one.
			Intent mIntent = getIntent();
			if (mIntent == null) {
				mIntent = new Intent();
			}
			// The length decides the extra. For example, "AIT" followed by 18 characters (21 in
			// total) is sent as appliance_id, 23 characters is sent as appliance_model, and any
			// other length is rejected.
			if (21 == finalResult.length()) {
				mIntent.putExtra("appliance_id", finalResult);
			} else if (23 == finalResult.length()) {
				mIntent.putExtra("appliance_model", finalResult);
			} else {
				showOverlay();
				scanner.stopScanning();
				scanner.startScanning();
				UIUtils.showToastSafe("二维码校验失败!");
				return;
			}
			mIntent.setClass(BarCodeZbarActivity.this, BindingActivity.class);
			startActivityForResult(mIntent, 300);
		} else {
			showOverlay();
			
			scanner.stopScanning();
			scanner.startScanning();
			UIUtils.showToastSafe("无法识别的设备!");
		}

	}

	/**
	 * Only makes the scan rectangle visible; nothing in this class hides it again.
	 */
	private void showOverlay() {
		findViewById(R.id.overlay_rectangle).setVisibility(View.VISIBLE);
	}

}
