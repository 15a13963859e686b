package com.dorvadex.coolshow.baidu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.community.SubjectDetailsActivity;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.TopicDetailActivity;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.coolshow.general.bean.business.PushBean;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.LogUtils;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.util.SystemUtils;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushReceiver extends PushMessageReceiver
{
  /**
   * Pre-incremented before each use, so the first id handed out is 2. Both branches of
   * showNotification draw from this same counter, and it restarts whenever the process restarts.
   */
  private static int notificationCounter = 1;
  /**
   * Maps a module number to its notification id for the life of the process. Entries are never
   * removed.
   */
  private static HashMap<String, Integer> notificationIds;
  public static String channelId;
  /**
   * Holds the value onBind logs as requestId. Both static fields are overwritten on every onBind,
   * whatever the error code.
   */
  public static String pushId;

  static
  {
    HashMap<String, Integer> localHashMap = new HashMap<String, Integer>();
    notificationIds = localHashMap;
  }

  private void onBindFinished(Context paramContext)
  {
  }

  private void recordPushLog(Context context, String msg)
  {
  }

  /**
   * The bind flag is saved as true before the request is sent, whatever the server later answers.
   * userId stays unset when no user is logged in.
   */
  private void reportRegistration()
  {
    PushUtils.saveBindFlag(true);
    PushBean bean = new PushBean();
    if (BaseApplication.currentUser != null)
      bean.userId = ("" + BaseApplication.currentUser.yb_user_id);
    bean.channelId = channelId;
    bean.osType = "Android";
    bean.pushId = pushId;
    PushApi.register(new BaiduRegisterCallback(this), bean);
  }

  /**
   * When grouped is true, a push reuses its module's id and replaces that module's earlier
   * notification. Otherwise each call gets a fresh id, so notifications pile up.
   */
  @SuppressLint({"NewApi"})
  public static void showNotification(Context paramContext, Intent paramIntent, PendingIntent paramPendingIntent, PushBean paramPushBean, boolean paramBoolean)
  {
    NotificationManager localNotificationManager = (NotificationManager)paramContext.getSystemService("notification");
    Notification.Builder localBuilder = new Notification.Builder(paramContext);
    localBuilder.setSmallIcon(R.drawable.ic_launcher).setTicker(paramContext.getResources().getString(R.string.push_notification_title)).setContentTitle(paramContext.getResources().getString(R.string.push_notification_title)).setContentText(paramPushBean.description);
    int i = -1;
    localBuilder.setDefaults(i);
    localBuilder.setAutoCancel(true);
    PendingIntent localPendingIntent = PendingIntent.getActivity(paramContext.getApplicationContext(), paramBoolean ? 1 : notificationCounter + 1, paramIntent, 268435456);
    Notification localNotification;
    // Notification.Builder.build() exists only from API 16. Older systems need the
    // getNotification() call instead.
    if (SystemUtils.getSdkVersion() >= 16)
      localNotification = localBuilder.build();
    else
      localNotification = localBuilder.getNotification();
    localNotification.contentIntent = localPendingIntent;
    if (paramBoolean)
    {
      // one notification id per module, so later pushes replace the earlier one
      if (notificationIds.get(paramPushBean.getModuleNo()) == null)
        notificationIds.put(paramPushBean.getModuleNo(), Integer.valueOf(++notificationCounter));
      localNotificationManager.notify(notificationIds.get(paramPushBean.getModuleNo()), localNotification);
    }
    else
    {
      notificationCounter += 1;
      localNotificationManager.notify(notificationCounter, localNotification);
    }
  }

  /**
   * Registration is reported only when the error code is 0. The ids are stored before that check,
   * so a failed bind still overwrites them.
   */
  public void onBind(Context paramContext, int paramInt, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    LogUtils.info("BaiduPush", "onBind errorCode=" + paramInt + " appid=" + paramString1 + " userId=" + paramString2 + " channelId=" + paramString3 + " requestId=" + paramString4);
    channelId = paramString3;
    pushId = paramString4;
    if (paramInt == 0)
      reportRegistration();
    onBindFinished(paramContext);
  }

  /**
   * Logout is sent even when no tag succeeded; userId is then left unset. Only the first
   * successful tag is used as userId.
   */
  public void onDelTags(Context paramContext, int paramInt, List<String> paramList1, List<String> paramList2, String paramString)
  {
    String str = "onDelTags errorCode=" + paramInt + " sucessTags=" + paramList1 + " failTags=" + paramList2 + " requestId=" + paramString;
    LogUtils.info("BaiduPush", str);
    PushBean localPushBean = new PushBean();
    if ((paramList1 != null) && (paramList1.size() > 0))
      localPushBean.userId = ((String)paramList1.get(0));
    localPushBean.osType = "Android";
    PushApi.logout(new DelTagCallback(this), localPushBean);
    recordPushLog(paramContext, str);
  }

  public void onListTags(Context paramContext, int paramInt, List<String> paramList, String paramString)
  {
    String str = "onListTags errorCode=" + paramInt + " tags=" + paramList;
    LogUtils.debug("BaiduPush", str);
    recordPushLog(paramContext, str);
  }

  @SuppressLint({"NewApi"})
  public void onMessage(Context paramContext, String paramString1, String paramString2)
  {
    LogUtils.info("BaiduPush", " message = " + paramString1 + " \r\n customContentString= " + paramString2);
    PushBean localPushBean = (PushBean)StringUtils.fromJson(paramString1, PushBean.class);
    // A message that does not parse into a PushBean is dropped silently. Unknown msgType values
    // fall through every branch and do nothing.
    if (localPushBean != null)
      if ("drc".equals(localPushBean.msgType))
        if (BaseActivity.getCurrent() == null)
        {
          if ((BaseActivity.activities == null) || (BaseActivity.activities.size() == 0))
          {
            Intent localIntent4 = new Intent(paramContext.getApplicationContext(), MainActivity.class);
            localIntent4.addFlags(268435456);
            localIntent4.putExtra("pushtype", 1);
            Object titleName;
            if (!StringUtils.isEmpty(localPushBean.description) && localPushBean.description.lastIndexOf("[") >= 0 && localPushBean.description.lastIndexOf("]") >= localPushBean.description.lastIndexOf("["))
              titleName = localPushBean.description.substring(localPushBean.description.lastIndexOf("["), localPushBean.description.lastIndexOf("]"));
            else
              titleName = paramContext.getString(R.string.push_default_title);
            localIntent4.putExtra("ObjectData", paramString1);
            localIntent4.putExtra("TitleName", (String)titleName);
            showNotification(paramContext, localIntent4, null, localPushBean, true);
          }
          else
          {
            Intent localIntent3 = new Intent(paramContext.getApplicationContext(), BakeControlActivity.class);
            localIntent3.addFlags(805306368);
            localIntent3.putExtra("type", 10);
            Object titleName;
            if (!StringUtils.isEmpty(localPushBean.description) && localPushBean.description.lastIndexOf("[") >= 0 && localPushBean.description.lastIndexOf("]") >= localPushBean.description.lastIndexOf("["))
              titleName = localPushBean.description.substring(localPushBean.description.lastIndexOf("["), localPushBean.description.lastIndexOf("]"));
            else
              titleName = paramContext.getString(R.string.push_default_title);
            localIntent3.putExtra("ObjectData", paramString1);
            localIntent3.putExtra("TitleName", (String)titleName);
            showNotification(paramContext, localIntent3, null, localPushBean, true);
          }
        }
        else if (!(BaseActivity.getCurrent() instanceof BakeControlActivity))
        {
          Activity topActivity = BaseActivity.getTop();
          if (topActivity == BaseActivity.getCurrent())
          {
            InputDialog dialog = new InputDialog(BaseActivity.getTop(), new PushClickHandler(this, paramContext, localPushBean, paramString1));
            if ("1".equals(localPushBean.ovenStatus))
            {
              // Only exactly two parts set texts. For example, "12#3" shows the description and
              // "#3" (first part empty) shows the fixed strings. "12#" splits to one part, so the
              // dialog shows its default texts.
              String[] arrayOfString = localPushBean.dishesCurveId.split("#");
              if ((arrayOfString != null) && (arrayOfString.length == 2))
                if (!StringUtils.isEmpty(arrayOfString[0]))
                  dialog.setTexts(null, localPushBean.description, null, paramContext.getString(R.string.dialog_ok));
                else
                  dialog.setTexts(null, paramContext.getString(R.string.bake_done_recipe), paramContext.getString(R.string.dialog_close), paramContext.getString(R.string.bake_see_recipe));
            }
            else
            {
              dialog.setTexts(null, localPushBean.description, paramContext.getString(R.string.push_dialog_cancel), paramContext.getString(R.string.push_dialog_view));
            }
            dialog.show();
          }
        }
        else
        {
          return;
        }
    else if ("url".equals(localPushBean.msgType))
    {
      // Only the part before the first "##" is used as the URL.
      String str1 = localPushBean.data.split("##")[0];
      String str2 = localPushBean.urlParam1;
      String str3 = localPushBean.urlParam2;
      Object urlIntent = new Intent(paramContext.getApplicationContext(), WebViewActivity.class);
      ((Intent)urlIntent).addFlags(268435456);
      ((Intent)urlIntent).putExtra("WebUrl", str1);
      ((Intent)urlIntent).putExtra("TitleName", localPushBean.title);
      // ID is added before type. An unparsable urlParam2 skips both extras, while an unparsable
      // urlParam1 leaves ID set without type.
      try
      {
        ((Intent)urlIntent).putExtra("ID", Long.parseLong(str3));
        ((Intent)urlIntent).putExtra("type", Integer.parseInt(str2));
      }
      catch (Exception localException3)
      {
      }
      showNotification(paramContext, (Intent)urlIntent, null, localPushBean, false);
    }
    else if ("recipe".equals(localPushBean.msgType))
    {
      String str1 = localPushBean.data.split("##")[0];
      // An unparsable id is passed on as 0 rather than dropping the push.
      long l3 = 0L;
      try
      {
        long l4 = Long.parseLong(str1);
        l3 = l4;
      }
      catch (Exception localException2)
      {
      }
      Intent localIntent2 = new Intent(paramContext.getApplicationContext(), DishDetailsActivity.class);
      localIntent2.addFlags(268435456);
      localIntent2.putExtra("recipe_id", l3);
      showNotification(paramContext, localIntent2, null, localPushBean, false);
    }
    else if ("recipeTopic".equals(localPushBean.msgType))
    {
      String str1 = localPushBean.data.split("##")[0];
      long l2 = 0L;
      try
      {
        long l5 = Long.parseLong(str1);
        l2 = l5;
      }
      catch (Exception localException1)
      {
      }
      Intent topicIntent = new Intent(paramContext.getApplicationContext(), TopicDetailActivity.class);
      ((Intent)topicIntent).addFlags(268435456);
      ((Intent)topicIntent).putExtra("ID", l2);
      showNotification(paramContext, (Intent)topicIntent, null, localPushBean, false);
    }
    else if ("communitySubject".equals(localPushBean.msgType))
    {
      String str1 = localPushBean.data.split("##")[0];
      long l1 = 0L;
      try
      {
        long l6 = Long.parseLong(str1);
        l1 = l6;
      }
      catch (Exception localException)
      {
      }
      Intent subjectIntent = new Intent(paramContext.getApplicationContext(), SubjectDetailsActivity.class);
      ((Intent)subjectIntent).addFlags(268435456);
      ((Intent)subjectIntent).putExtra("ID", l1);
      showNotification(paramContext, (Intent)subjectIntent, null, localPushBean, false);
    }
    else if ("communityClassroom".equals(localPushBean.msgType))
    {
      // Classroom and activity pushes are dropped without any notification.
      return;
    }
    else if ("communityActivity".equals(localPushBean.msgType))
    {
      return;
    }
  }

  public void onNotificationArrived(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    String str = "onNotificationArrived  title=\"" + paramString1 + "\" description=\"" + paramString2 + "\" customContent=" + paramString3;
    LogUtils.debug("BaiduPush", str);
    boolean bool = TextUtils.isEmpty(paramString3);
    if (!bool)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString3);
        if (!localJSONObject.isNull("mykey"))
          localJSONObject.getString("mykey");
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    recordPushLog(paramContext, str);
  }

  public void onNotificationClicked(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    LogUtils.info("BaiduPush", "通知点击 title=\"" + paramString1 + "\" description=\"" + paramString2 + "\" customContent=" + paramString3);
    boolean bool = TextUtils.isEmpty(paramString3);
    if (!bool)
    {
      try
      {
        JSONObject localJSONObject = new JSONObject(paramString3);
        if (!localJSONObject.isNull("mykey"))
          localJSONObject.getString("mykey");
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
    // Scans from the newest activity down and reopens the first one that is not finishing.
    // MainActivity with type 10 is the fallback when all are finishing or the stack is empty.
    if ((BaseActivity.activities != null) && (BaseActivity.activities.size() > 0))
    {
      // bring back the newest activity that is still alive
      for (int i = -1 + BaseActivity.activities.size(); i >= 0; i--)
      {
        BaseActivity localBaseActivity = BaseActivity.activities.get(i);
        if (!localBaseActivity.isFinishing())
        {
          Intent localIntent2 = new Intent(paramContext.getApplicationContext(), localBaseActivity.getClass());
          localIntent2.addFlags(805306368);
          paramContext.getApplicationContext().startActivity(localIntent2);
          Log.d("BaiduPush", "updateContent");
          return;
        }
      }
      Intent localIntent3 = new Intent(paramContext, MainActivity.class);
      localIntent3.addFlags(268435456);
      localIntent3.putExtra("type", 10);
      paramContext.getApplicationContext().startActivity(localIntent3);
      return;
    }
    Intent localIntent1 = new Intent(paramContext, MainActivity.class);
    localIntent1.addFlags(268435456);
    localIntent1.putExtra("type", 10);
    paramContext.getApplicationContext().startActivity(localIntent1);
  }

  public void onSetTags(Context paramContext, int paramInt, List<String> paramList1, List<String> paramList2, String paramString)
  {
    String str = "onSetTags errorCode=" + paramInt + " sucessTags=" + paramList1 + " failTags=" + paramList2 + " requestId=" + paramString;
    LogUtils.info("BaiduPush", str);
    // Registration is repeated here only when onBind has not yet stored a channel id.
    if (StringUtils.isEmpty(channelId))
      reportRegistration();
    recordPushLog(paramContext, str);
  }

  public void onUnbind(Context paramContext, int paramInt, String paramString)
  {
    String str = "onUnbind errorCode=" + paramInt + " requestId = " + paramString;
    LogUtils.debug("BaiduPush", str);
    // The bind flag is cleared only on error code 0. A failed unbind leaves it true.
    if (paramInt == 0)
      PushUtils.saveBindFlag(false);
    recordPushLog(paramContext, str);
  }
}
