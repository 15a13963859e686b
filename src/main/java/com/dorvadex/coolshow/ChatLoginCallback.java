/*
 * Receives the result of a chat-server login through the EMCallBack interface and only writes a
 * debug log line on failure or success, ignoring the error code and any progress updates.
 */
package com.dorvadex.coolshow;

import com.hyphenate.EMCallBack;
import com.dorvadex.yibaker.util.LogUtils;

class ChatLoginCallback
  implements EMCallBack
{
  final MainActivity activity;

  ChatLoginCallback(MainActivity activity)
  {
    this.activity = activity;
  }

  public void onError(int code, String error)
  {
    LogUtils.debug("main", "登录聊天服务器失败！");
  }

  public void onProgress(int progress, String status)
  {
  }

  public void onSuccess()
  {
    LogUtils.debug("登录聊天服务器成功！");
  }
}
