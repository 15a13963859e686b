/*
 * Response handler for a tag-deletion request: it only logs under the "BaiduPush" tag whether the
 * returned BaseBean reports success, adding the server's error_mesg when it does not.
 */
package com.dorvadex.coolshow.baidu;

import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.LogUtils;

class DelTagCallback extends ResponseCallback<BaseBean> {
	final BaiduPushReceiver receiver;

	DelTagCallback(BaiduPushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onSuccess(BaseBean response) {
		if (response.isSuccess()) {
			LogUtils.debug("BaiduPush", "baidu delTag success ! ");
		} else {
			LogUtils.debug("BaiduPush", "baidu delTag error ! " + response.error_mesg);
		}
	}
}
