/*
 * Receives the backend's reply to the push registration sent by BaiduPushReceiver and only logs
 * it. A transport error goes to the base handler and is then logged with its message, and a reply
 * whose isSuccess() is false is logged with its error_mesg.
 */
package com.dorvadex.coolshow.baidu;

import com.squareup.okhttp.Request;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.LogUtils;

class BaiduRegisterCallback extends ResponseCallback<BaseBean>
{
  final BaiduPushReceiver receiver;

  BaiduRegisterCallback(BaiduPushReceiver receiver)
  {
    this.receiver = receiver;
  }

  public void onError(Request request, Exception e)
  {
    super.onError(request, e);
    LogUtils.info("BaiduPush", "baidu register error ! " + e.getMessage());
  }

  public void onSuccess(BaseBean response)
  {
    if (response.isSuccess())
    {
      LogUtils.info("BaiduPush", "baidu register success ! ");
      return;
    }
    LogUtils.info("BaiduPush", "baidu register error ! " + response.error_mesg);
  }
}
