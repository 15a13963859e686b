/*
 * Handles push-service events: binding, tag changes, pass-through messages and notification taps.
 * A successful bind stores the channel and request ids in static fields and reports them to the
 * backend through PushApi, together with the current user id. Incoming messages are parsed into a
 * PushBean, and their msgType decides the result: a system notification whose intent opens a
 * matching screen, or an in-app dialog when an activity is in front. Notification ids are shared
 * static state: grouped pushes reuse one id per module number, while the rest take a fresh id from
 * a counter.
 */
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
   * Source of notification ids, shared by all receiver instances; it is incremented before each
   * use, so the first id handed out is 2.
   */
  private static int notificationCounter = 1;
  /**
   * Maps a module number to the id assigned to it, so grouped notifications of one module
   * overwrite each other instead of stacking.
   */
  private static HashMap<String, Integer> notificationIds;
  /**
   * Written by onBind; while it is empty, onSetTags sends the registration again.
   */
  public static String channelId;
  /**
   * requestId from the last onBind, sent to the backend as pushId.
   */
  public static String pushId;

  static
  {
    notificationIds = new HashMap<String, Integer>();
  }

  private void onBindFinished(Context context)
  {
  }

  private void recordPushLog(Context context, String msg)
  {
  }

  /**
   * Marks the device as bound, then posts the channel id, the push id and, when a user is logged
   * in, that user's id turned into a string. The server reply is only logged by
   * BaiduRegisterCallback.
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
   * Posts a notification with the app title as title and ticker and bean.description as its text.
   * Tapping it launches the given intent. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent
   * with the same request code, so all grouped pushes share request code 1 and the newest intent
   * wins.
   */
  @SuppressLint({"NewApi"})
  public static void showNotification(Context context, Intent intent, PendingIntent pendingIntent, PushBean bean, boolean grouped)
  {
    NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification.Builder builder = new Notification.Builder(context);
    builder.setSmallIcon(R.drawable.ic_launcher).setTicker(context.getResources().getString(R.string.push_notification_title)).setContentTitle(context.getResources().getString(R.string.push_notification_title)).setContentText(bean.description);
    builder.setDefaults(Notification.DEFAULT_ALL);
    builder.setAutoCancel(true);
    // For an ungrouped push the request code equals the id the notification gets below: with the
    // counter at 3 the code is 4, and the counter then becomes 4.
    PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), grouped ? 1 : notificationCounter + 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    Notification notification;
    // Notification.Builder.build() exists only from API 16; older systems use getNotification()
    // instead.
    if (SystemUtils.getSdkVersion() >= 16)
      notification = builder.build();
    else
      notification = builder.getNotification();
    // The builder was given no content intent, so the tap action is set directly on the built
    // notification.
    notification.contentIntent = contentIntent;
    if (grouped)
    {
      // one notification id per module, so later pushes replace the earlier one
      if (notificationIds.get(bean.getModuleNo()) == null)
        notificationIds.put(bean.getModuleNo(), Integer.valueOf(++notificationCounter));
      notificationManager.notify(notificationIds.get(bean.getModuleNo()), notification);
    }
    else
    {
      // Each ungrouped push gets a new id, so these notifications pile up rather than replace one
      // another.
      notificationCounter += 1;
      notificationManager.notify(notificationCounter, notification);
    }
  }

  /**
   * Called by the push service after a bind request. The ids are stored even when binding failed,
   * but only errorCode 0 reports them to the backend.
   */
  public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId)
  {
    LogUtils.info("BaiduPush", "onBind errorCode=" + errorCode + " appid=" + appId + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId);
    // Qualified because the channelId parameter hides the static field of the same name.
    BaiduPushReceiver.channelId = channelId;
    pushId = requestId;
    if (errorCode == 0)
      reportRegistration();
    onBindFinished(context);
  }

  /**
   * Reports a logout to the backend after tags are deleted, using the first deleted tag as the
   * user id. It is sent whatever the errorCode is; with no deleted tags, userId is left unset.
   */
  public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId)
  {
    String msg = "onDelTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId;
    LogUtils.info("BaiduPush", msg);
    PushBean bean = new PushBean();
    if ((successTags != null) && (successTags.size() > 0))
      bean.userId = successTags.get(0);
    bean.osType = "Android";
    PushApi.logout(new DelTagCallback(this), bean);
    recordPushLog(context, msg);
  }

  public void onListTags(Context context, int errorCode, List<String> tags, String requestId)
  {
    String msg = "onListTags errorCode=" + errorCode + " tags=" + tags;
    LogUtils.debug("BaiduPush", msg);
    recordPushLog(context, msg);
  }

  /**
   * Parses the message JSON into a PushBean and branches on msgType; if parsing yields null,
   * nothing happens. For url, recipe, recipeTopic and communitySubject, it posts an ungrouped
   * notification that opens the matching screen, with the id taken from the data text before the
   * first "##". The two community types that return here, and any unknown type, produce nothing.
   */
  @SuppressLint({"NewApi"})
  public void onMessage(Context context, String message, String customContentString)
  {
    LogUtils.info("BaiduPush", " message = " + message + " \r\n customContentString= " + customContentString);
    PushBean bean = StringUtils.fromJson(message, PushBean.class);
    if (bean != null)
      if ("drc".equals(bean.msgType))
        if (BaseActivity.getCurrent() == null)
        {
          if ((BaseActivity.activities == null) || (BaseActivity.activities.size() == 0))
          {
            Intent mainIntent = new Intent(context.getApplicationContext(), MainActivity.class);
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("pushtype", 1);
            String titleName;
            // Takes the text from the last "[" up to, but not including, the last "]", so the "["
            // is kept. "Done [Oven A]" gives "[Oven A". With no "[", or a last "]" that comes
            // before it, the default title is used.
            if (!StringUtils.isEmpty(bean.description) && bean.description.lastIndexOf("[") >= 0 && bean.description.lastIndexOf("]") >= bean.description.lastIndexOf("["))
              titleName = bean.description.substring(bean.description.lastIndexOf("["), bean.description.lastIndexOf("]"));
            else
              titleName = context.getString(R.string.push_default_title);
            mainIntent.putExtra("ObjectData", message);
            mainIntent.putExtra("TitleName", titleName);
            showNotification(context, mainIntent, null, bean, true);
          }
          else
          {
            Intent bakeIntent = new Intent(context.getApplicationContext(), BakeControlActivity.class);
            // SINGLE_TOP delivers the intent to an existing BakeControlActivity at the top of the
            // stack instead of creating another one.
            bakeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            bakeIntent.putExtra("type", 10);
            String titleName;
            if (!StringUtils.isEmpty(bean.description) && bean.description.lastIndexOf("[") >= 0 && bean.description.lastIndexOf("]") >= bean.description.lastIndexOf("["))
              titleName = bean.description.substring(bean.description.lastIndexOf("["), bean.description.lastIndexOf("]"));
            else
              titleName = context.getString(R.string.push_default_title);
            bakeIntent.putExtra("ObjectData", message);
            bakeIntent.putExtra("TitleName", titleName);
            showNotification(context, bakeIntent, null, bean, true);
          }
        }
        else if (!(BaseActivity.getCurrent() instanceof BakeControlActivity))
        {
          Activity topActivity = BaseActivity.getTop();
          if (topActivity == BaseActivity.getCurrent())
          {
            // PushClickHandler receives the dialog's button clicks, along with the bean and the
            // raw message.
            InputDialog dialog = new InputDialog(BaseActivity.getTop(), new PushClickHandler(this, context, bean, message));
            if ("1".equals(bean.ovenStatus))
            {
              // String.split drops trailing empty parts, so "12#" gives one part and no texts are
              // set before show(). "#34" gives two parts with an empty first part, which selects
              // the bake-done text with close and see-recipe buttons. "12#34" shows the
              // description with a single OK button.
              String[] parts = bean.dishesCurveId.split("#");
              if ((parts != null) && (parts.length == 2))
                if (!StringUtils.isEmpty(parts[0]))
                  dialog.setTexts(null, bean.description, null, context.getString(R.string.dialog_ok));
                else
                  dialog.setTexts(null, context.getString(R.string.bake_done_recipe), context.getString(R.string.dialog_close), context.getString(R.string.bake_see_recipe));
            }
            else
            {
              // Any other oven status shows the description with cancel and view buttons.
              dialog.setTexts(null, bean.description, context.getString(R.string.push_dialog_cancel), context.getString(R.string.push_dialog_view));
            }
            dialog.show();
          }
        }
        else
        {
          return;
        }
    else if ("url".equals(bean.msgType))
    {
      // The URL is the data text before the first "##". Both parses share one try block, so an ID
      // like "abc" skips the type extra as well, while ID "5" with type "x" keeps the ID. The
      // notification is posted either way.
      String url = bean.data.split("##")[0];
      String typeText = bean.urlParam1;
      String idText = bean.urlParam2;
      Intent urlIntent = new Intent(context.getApplicationContext(), WebViewActivity.class);
      urlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      urlIntent.putExtra("WebUrl", url);
      urlIntent.putExtra("TitleName", bean.title);
      try
      {
        urlIntent.putExtra("ID", Long.parseLong(idText));
        urlIntent.putExtra("type", Integer.parseInt(typeText));
      }
      catch (Exception e)
      {
      }
      showNotification(context, urlIntent, null, bean, false);
    }
    else if ("recipe".equals(bean.msgType))
    {
      // "123##x" yields 123. A text that is not a number leaves 0, which is still passed to the
      // screen.
      String idText = bean.data.split("##")[0];
      long recipeId = 0L;
      try
      {
        recipeId = Long.parseLong(idText);
      }
      catch (Exception e)
      {
      }
      Intent recipeIntent = new Intent(context.getApplicationContext(), DishDetailsActivity.class);
      recipeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      recipeIntent.putExtra("recipe_id", recipeId);
      showNotification(context, recipeIntent, null, bean, false);
    }
    else if ("recipeTopic".equals(bean.msgType))
    {
      // Parsed the same way as a recipe id; 0 is sent when the text is not a number.
      String idText = bean.data.split("##")[0];
      long topicId = 0L;
      try
      {
        topicId = Long.parseLong(idText);
      }
      catch (Exception e)
      {
      }
      Intent topicIntent = new Intent(context.getApplicationContext(), TopicDetailActivity.class);
      topicIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      topicIntent.putExtra("ID", topicId);
      showNotification(context, topicIntent, null, bean, false);
    }
    else if ("communitySubject".equals(bean.msgType))
    {
      // Parsed the same way as a recipe id; 0 is sent when the text is not a number.
      String idText = bean.data.split("##")[0];
      long subjectId = 0L;
      try
      {
        subjectId = Long.parseLong(idText);
      }
      catch (Exception e)
      {
      }
      Intent subjectIntent = new Intent(context.getApplicationContext(), SubjectDetailsActivity.class);
      subjectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      subjectIntent.putExtra("ID", subjectId);
      showNotification(context, subjectIntent, null, bean, false);
    }
    else if ("communityClassroom".equals(bean.msgType))
    {
      return;
    }
    else if ("communityActivity".equals(bean.msgType))
    {
      return;
    }
  }

  /**
   * Logs the arrival and, when custom content is present, parses it as JSON to read "mykey". A
   * JSON error only prints a stack trace.
   */
  public void onNotificationArrived(Context context, String title, String description, String customContentString)
  {
    String msg = "onNotificationArrived  title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString;
    LogUtils.debug("BaiduPush", msg);
    if (!TextUtils.isEmpty(customContentString))
    {
      try
      {
        JSONObject json = new JSONObject(customContentString);
        if (!json.isNull("mykey"))
          json.getString("mykey");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    recordPushLog(context, msg);
  }

  /**
   * Handles a tap on a notification by bringing the app forward. Custom content is checked the
   * same way as in onNotificationArrived.
   */
  public void onNotificationClicked(Context context, String title, String description, String customContentString)
  {
    LogUtils.info("BaiduPush", "通知点击 title=\"" + title + "\" description=\"" + description + "\" customContent=" + customContentString);
    if (!TextUtils.isEmpty(customContentString))
    {
      try
      {
        JSONObject json = new JSONObject(customContentString);
        if (!json.isNull("mykey"))
          json.getString("mykey");
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    // Walks from the newest tracked activity to the oldest and relaunches the class of the first
    // one that is not finishing. SINGLE_TOP lets a live top instance take the intent instead of
    // creating a second one.
    if ((BaseActivity.activities != null) && (BaseActivity.activities.size() > 0))
    {
      // bring back the newest activity that is still alive
      for (int i = BaseActivity.activities.size() - 1; i >= 0; i--)
      {
        BaseActivity activity = BaseActivity.activities.get(i);
        if (!activity.isFinishing())
        {
          Intent intent = new Intent(context.getApplicationContext(), activity.getClass());
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          context.getApplicationContext().startActivity(intent);
          Log.d("BaiduPush", "updateContent");
          return;
        }
      }
      // Reached only when every tracked activity is finishing.
      Intent intent = new Intent(context, MainActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("type", 10);
      context.getApplicationContext().startActivity(intent);
      return;
    }
    // No activities are tracked, so MainActivity is opened with type 10.
    Intent intent = new Intent(context, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("type", 10);
    context.getApplicationContext().startActivity(intent);
  }

  /**
   * While no channel id is stored, the registration is reported from here, whatever the errorCode;
   * an empty channel id is then sent.
   */
  public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId)
  {
    String msg = "onSetTags errorCode=" + errorCode + " sucessTags=" + successTags + " failTags=" + failTags + " requestId=" + requestId;
    LogUtils.info("BaiduPush", msg);
    if (StringUtils.isEmpty(channelId))
      reportRegistration();
    recordPushLog(context, msg);
  }

  public void onUnbind(Context context, int errorCode, String requestId)
  {
    String msg = "onUnbind errorCode=" + errorCode + " requestId = " + requestId;
    LogUtils.debug("BaiduPush", msg);
    // The bind flag is cleared only when unbinding succeeded.
    if (errorCode == 0)
      PushUtils.saveBindFlag(false);
    recordPushLog(context, msg);
  }
}
