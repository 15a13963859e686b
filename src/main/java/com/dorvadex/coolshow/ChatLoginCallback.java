package com.dorvadex.coolshow;

import com.hyphenate.EMCallBack;
import com.dorvadex.yibaker.util.LogUtils;

class ChatLoginCallback
  implements EMCallBack
{
  final MainActivity activity;

  ChatLoginCallback(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  /**
   * Failure is only logged. The error code and message are dropped and no retry happens here.
   */
  public void onError(int paramInt, String paramString)
  {
    LogUtils.debug("main", "登录聊天服务器失败！");
  }

  public void onProgress(int paramInt, String paramString)
  {
  }

  public void onSuccess()
  {
    LogUtils.debug("登录聊天服务器成功！");
  }
}
