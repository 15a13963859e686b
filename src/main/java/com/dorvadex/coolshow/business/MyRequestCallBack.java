/*
 * Base HTTP callback for string responses. While a request runs, it shows a loading dialog over
 * the foreground activity and hides it on success or failure. On success it parses the body as a
 * BaseBean. Before the result is checked, any Set-Cookie value is saved to shared preferences and
 * to DaoUtils.Tooken, which initRequestParams later sends back as the Cookie header. Subclasses
 * that override a callback must call super to keep this dialog and token handling.
 */
package com.dorvadex.coolshow.business;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorvadex.coolshow.bean.BaseBean;
import com.dorvadex.coolshow.callback.DialogCallBack;
import com.dorvadex.coolshow.dao.DaoUtils;
import com.dorvadex.coolshow.ui.activity.LoginActivity;
import com.dorvadex.coolshow.ui.activity.MainActivity;
import com.dorvadex.coolshow.ui.base.BaseActivity;
import com.dorvadex.coolshow.ui.base.BaseApplication;
import com.dorvadex.coolshow.ui.dialog.LoadingDialog;
import com.dorvadex.coolshow.ui.dialog.TipsDialog;
import com.dorvadex.coolshow.utils.LogUtils;
import com.dorvadex.coolshow.utils.StringUtils;
import com.dorvadex.coolshow.utils.UIUtils;

import org.apache.http.Header;

public abstract class MyRequestCallBack extends RequestCallBack<String>{

	/**
	 * Created lazily in onStart or onLoading and reused for the rest of the request.
	 */
	private LoadingDialog loading;
	//是否显示动画
	private boolean isShowLoadingDialog;
	//设置动画时下面的显示的文字
	private String msg;
	/**
	 * msg is the text shown under the loading animation; the other constructors leave it null.
	 */
	public MyRequestCallBack(boolean isShowLoadingDialog,String msg) {
		this.isShowLoadingDialog = isShowLoadingDialog;
		this.msg = msg;
	}
	public MyRequestCallBack(boolean  isShowLoadingDialog) {
		this.isShowLoadingDialog = isShowLoadingDialog;
	}
	public MyRequestCallBack() {
		this(false);
	}
	
	@Override
	public void onStart() {
		// If no activity is in the foreground, onStart shows nothing and loading stays null, so
		// the success and failure paths skip dismissal.
		if (isShowLoadingDialog) {
			if (loading == null) {
				BaseActivity activity = BaseActivity.getForegroundActivity();
				if (activity != null) {
					loading = new LoadingDialog(activity,msg);
					
				}
			}
			if (loading != null) {
				loading.show();
			}
		}
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (isShowLoadingDialog) {
			if (loading != null) {
				if (loading.isShowing()) {
					loading.dismiss();
				}
			}
		}
		// Parsed before the headers are read, so a body that yields a null result still has its
		// cookie stored.
		BaseBean result = StringUtils.JsonToObject(responseInfo.result,BaseBean.class);
		//获取HTTP响应头,获取token
		Header[] headers = responseInfo.getHeaders("Set-Cookie");
		if (headers != null) {
			for (Header header : headers) {
				if ("Set-Cookie".equals(header.getName())) {
					// An empty value never overwrites the stored token, so a response without a
					// cookie keeps the old session.
					if (!StringUtils.isEmpty(header.getValue())) {
						// Stored in both places because initRequestParams reloads the preference
						// when the static field is empty, for example after a restart.
						BaseApplication.putStringToSp("Tooken", header.getValue());
						DaoUtils.Tooken = header.getValue();
					}
					LogUtils.i("onSuccess 返回 "+getRequestUrl());
				}
			}
		}
		if (result == null) {
			
			LogUtils.e("请求路径:"+getRequestUrl()+",error:"+"没有返回值!");
		}else {
			// Any result other than "success", including null, is treated as an error.
			if (!"success".equals(result.result)) {
				
				//117代表要重新登陆
				if ("117".equals(result.error_code) && BaseApplication.user != null) {
					BaseApplication.user = null;
					BaseApplication.putStringToSp("password", "");
					TipsDialog tips = new TipsDialog(BaseActivity.getForegroundActivity(),new DialogCallBack() {
						
						@Override
						public void sure() {
							Intent intent = new Intent(UIUtils.getContext(),LoginActivity.class);
							intent.putExtra("ObjectData","Relogin");
							UIUtils.startActivity(intent);
						}
						
						@Override
						public void cancle() {
							UIUtils.startActivity(new Intent(UIUtils.getContext(), MainActivity.class));
						}
					});
					tips.setTips("您的账号已在其它设备上登录，是否重新登录!").show();
					
				}else if("116".equals(result.error_code)){
					
				}
				
				// A null or empty result field skips the error log even though this branch counts
				// it as an error.
				if (!StringUtils.isEmpty(result.result)) {
					
					LogUtils.e("请求路径:"+getRequestUrl()+",error:"+result.error_code+","+result.getErrorReason());
				}
			}
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LogUtils.e("请求路径:"+getRequestUrl()+",error:"+error.getExceptionCode()+","+msg);
		if (isShowLoadingDialog) {
			if (loading != null) {
				if (loading.isShowing()) {
					loading.dismiss();
				}
			}
		}
	}
	
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Unlike onStart, this builds the dialog without msg and without a foreground-activity
		// check; if show throws, it is dismissed instead.
		if (isShowLoadingDialog) {
			if (loading == null) {
				loading = new LoadingDialog(BaseActivity.getForegroundActivity());
			}
			try {
				loading.show();
			} catch (Exception e) {
				loading.dismiss();
			}
		}
		super.onLoading(total, current, isUploading);
	}
}
