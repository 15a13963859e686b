/*
 * Bridge object exposed to WebView JavaScript. Its @JavascriptInterface methods are called off the
 * main thread, so UI work is posted through UIUtils.post. The login dialog and PhotoBusiness are
 * built on first use and reused by later calls. savePhoto works on its own thread and returns its
 * result string to the UI thread. setAllState turns one string flag into calls to the other state
 * setters.
 */
package com.dorvadex.coolshow.callback;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.business.PhotoBusiness;
import com.dorvadex.coolshow.ui.dialog.LoginDialog;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import java.io.File;

import poss.xml.adapter.ElementData;
import poss.xml.adapter.XML2Data;

public class JSInterface {

	private Activity context;
	private LoginDialog loginDialog;
	/**
	 * Public, and null until the first callCamera creates it.
	 */
	public PhotoBusiness photoBusiness;
	
	public JSInterface(Activity context){
		this.context = context;
	}
	@JavascriptInterface
	public void startActivity(final String clazz,final String url){
		UIUtils.showToastSafe("js 调用 Android startActivity 函数 跳转到:" + clazz + "界面");
		// Only "LoginActivity" is handled; any other name just shows the toast.
		if ("LoginActivity".equals(clazz)) {
			UIUtils.post(new Runnable() {
				
				@Override
				public void run() {
					// One dialog is kept across calls, and only its URL changes on each call.
					if (loginDialog == null) {
						loginDialog = new LoginDialog(context,R.style.Translucent_NoTitle);
					}
					loginDialog.setUrl(url);
					loginDialog.show();
				}
			});
		}
		
	}
	
	@JavascriptInterface
	public void showMainTitle(final boolean isshow){
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		
	}
	
	@JavascriptInterface
	public void showBottom(final boolean isshow){
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		
	}
	
	@JavascriptInterface
	public void callCamera(final String type,final String id){
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
				if (photoBusiness == null) {
					photoBusiness = new PhotoBusiness(context);
				}
				photoBusiness.callCamera(type,id);
			}
		});
		
	}
	@JavascriptInterface
	public void savePhoto(final String srcss){
		// A null argument starts no thread and does nothing.
		if (srcss != null) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					String data = "";
					// Each input path adds one entry to data; a missing file or a decode error
					// adds "null#file#", so entries stay in input order.
					String[] srcs = srcss.split("#file#");
					try {
						for (int i = 0; i < srcs.length; i++) {
							File file = new File(srcs[i]);
							if (!file.exists()) {
								data += "null" + "#file#";
								continue;
							}
							LogUtils.i("savePhoto file : " + StringUtils.formatFileSize(file.length()));
							byte[] buffer = new byte[10];
							String paths = new String(buffer);
							ElementData rList = null;
							try {
								rList = XML2Data.decodeXMLObject(paths);
							} catch (Throwable e) {
								e.printStackTrace();
								data += "null" + "#file#";
								continue;
							}
							String photoResource = rList.getElementData("resultdata").getAttributeValue("path");
							// The separator is left off after the last path, so two decoded paths
							// x and y give "x#file#y".
							if (srcs.length-1 != i) {
								data += photoResource + "#file#";
							}else {
								data += photoResource;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					final String datas = data;
					// The combined string is passed to the UI thread, where it is only logged.
					context.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							LogUtils.i("datas:"+datas);
						}
					});
				}
			}).start();
		}
	}
	@JavascriptInterface
	public void setSlidingmenuState(boolean isopen){
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
	}
	
	@JavascriptInterface
	public void isCanSwipeRefresh(final boolean isCan){
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
			}
		});

	}
	
	/**
	 * Only the exact string "true" sets the flag; null or "TRUE" gives false.
	 */
	@JavascriptInterface
	public void setAllState(String isCan){
		boolean flag = false;
		if ("true".equals(isCan)) {
			flag = true;
		}
		showMainTitle(flag);
		showBottom(flag);
		setSlidingmenuState(flag);
		isCanSwipeRefresh(flag);
		setInputListener(flag);
	}
	private void setInputListener(boolean flag) {
		UIUtils.post(new Runnable() {
			
			@Override
			public void run() {
			}
		});
	}

}
