/*
 * Static helpers built on the application instance from BaseApplication: resource lookups, dp
 * conversion, thread checks, intent resolution, a click debounce and several ways to show
 * messages. Plain toasts go to the ToastUtils singleton, which posts to the main looper and reuses
 * one Toast. The custom toast builds a stacked layout on top of a system toast and must run on the
 * main thread, so showCustomToastOnUi either calls it directly or posts a CustomToastRunnable
 * through the main handler. The login dialog hands a LoginRedirectAction to InputDialog. The only
 * mutable state is lastClickTime, shared by every isFastClick caller.
 */
package com.dorvadex.yibaker.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.dialog.InputDialog;

import java.util.List;

/**
 * App 相关
 */
public class AppUtils {

	/**
	 * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
	 * pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
	 */
	public static int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getAppContext().getResources().getDisplayMetrics();
		int px = (int) (dp * (displayMetrics.density) + 0.5f);// 四舍五入取整
		return px;
	}

	public static Context getAppContext() {
		return BaseApplication.getInstance();
	}

	/**
	 * The intent is not checked here; isIntentUnresolvable can tell whether any activity handles
	 * the market scheme before it is started.
	 */
	public static Intent getMarketIntent(Context context) {
		String marketUrl = "market://details?id=" + "com.dorvadex.coolshow";
		Uri uri = Uri.parse(marketUrl);
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	public static void showToastById(int id, Activity activity) {
		String tip = AppUtils.getStringRes(id);
		showToastWithActivity(tip, activity);
	}

	/**
	 * InputDialog receives LoginRedirectAction, whose onConfirm starts the login screen; the texts
	 * are the hint, no preset input, then the two button labels.
	 */
	public static void showLoginDialog(Activity activity) {
		new InputDialog(activity, new LoginRedirectAction(activity))
				.setTexts(AppUtils.getStringRes(R.string.login_hint), null,
						AppUtils.getStringRes(R.string.cancel), AppUtils.getStringRes(R.string.login_to))
				.show();
	}

	/**
	 * Needs at least one title, because titles[0] is read at once, and a thread with a looper,
	 * because a Toast is created here; showCustomToastOnUi meets the second rule.
	 */
	@TargetApi(16)
	public static void showCustomToast(Activity activity, String time, String... titles) {
		Toast toast = Toast.makeText(activity, titles[0], Toast.LENGTH_SHORT);
		LinearLayout linearLayout = (LinearLayout) toast.getView();
		// A text toast has no view of its own from Android 11 (target SDK 30) on: build one.
		if (linearLayout == null) {
			linearLayout = new LinearLayout(activity);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			TextView text = new TextView(activity);
			text.setId(android.R.id.message);
			text.setText(titles[0]);
			linearLayout.addView(text);
			toast.setView(linearLayout);
		}
		TextView message = new TextView(activity);
		LinearLayout.LayoutParams params =
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;

		ColorStateList textColors = null;
		float textSize = 0;
		// Copies the color and size of the system message text so the added lines match it, and
		// moves its background onto the container so all lines share one background.
		View sysToast = linearLayout.findViewById(android.R.id.message);
		if (sysToast != null) {
			TextView textView = (TextView) sysToast;
			textColors = textView.getTextColors();
			textSize = textView.getTextSize();
			message.setTextColor(textColors);
			Drawable background = textView.getBackground();
			if (background != null) {
				linearLayout.setBackground(background);
				textView.setBackground(null);
			}
		}
		// A second title is optional and is appended below the existing message.
		if (titles.length > 1) {
			TextView title = new TextView(activity);
			linearLayout.addView(title, params);
			title.setText(titles[1]);
			title.setTextColor(textColors);
			title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		message.setText(time);
		Drawable durationIcon = AppUtils.getDrawableRes(R.drawable.ic_rec_small);
		// setCompoundDrawables draws with the drawable's current bounds, so without setBounds the
		// icon would have empty bounds and not show.
		durationIcon.setBounds(0, 0, durationIcon.getMinimumWidth(), durationIcon.getMinimumHeight());
		message.setCompoundDrawables(durationIcon, null, null, null);
		// Inserted at index 0, so the stack reads: time with icon, titles[0], then titles[1] if
		// given.
		linearLayout.addView(message, 0, params);
		toast.show();
	}

	@SuppressLint("NewApi")
	public static void setMaxSize(final ImageView imageView, int newMaxWidth, int newMaxHeight) {
		// getMaxWidth and getMaxHeight need API 16, so only there can unchanged values be skipped;
		// older versions set both unconditionally.
		if (SystemUtils.getSdkVersion() > 15) { //android 4.1
			if (imageView.getMaxWidth() != newMaxWidth) {
				imageView.setMaxWidth(newMaxWidth);
			}
			if (imageView.getMaxHeight() != newMaxHeight) {
				imageView.setMaxHeight(newMaxHeight);
			}
		} else {
			imageView.setMaxWidth(newMaxWidth);
			imageView.setMaxHeight(newMaxHeight);
		}
	}

	/**
	 * Can be called from any thread, since ToastUtils posts the work to the main looper; null or
	 * empty text shows nothing.
	 */
	public static void showToast(String tip) {
		ToastUtils.getInstance().show(tip);
	}

	public static void showToastWithActivity(String tip, Activity activity) {
		ToastUtils.getInstance().show(tip);
	}

	/**
	 * True when the package manager finds no activity for the intent, or returns a null list.
	 */
	public static boolean isIntentUnresolvable(Context context, Intent intent) {
		List<ResolveInfo> resolveInfoList =
				context.getPackageManager().queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
		return resolveInfoList == null || resolveInfoList.size() <= 0;
	}

	/**
	 * Always queues the action, even when already on the main thread, so it runs later; returns
	 * false if the main looper is exiting.
	 */
	public static boolean runOnUiThread(Runnable action) {
		return getMainHandler().post(action);
	}

	public static long getMainThreadId() {
		return BaseApplication.getMainThreadId();
	}

	public static View inflateView(int resource) {
		return LayoutInflater.from(AppUtils.getAppContext()).inflate(resource, null);
	}

	/**
	 * On the main thread the toast is shown at once; elsewhere the arguments travel in a
	 * CustomToastRunnable to the main handler.
	 */
	public static void showCustomToastOnUi(Activity activity, String time, String... titles) {
		if (isMainThread()) {
			AppUtils.showCustomToast(activity, time, titles);
		} else {
			runOnUiThread(new CustomToastRunnable(activity, time, titles));
		}
	}

	public static boolean hasMarketApp(Context context) {
		Intent marketIntent = new Intent();
		marketIntent.setData(Uri.parse("market://details?id=android.browser"));
		PackageManager p = context.getPackageManager();
		List<ResolveInfo> resList = p.queryIntentActivities(marketIntent, PackageManager.MATCH_DEFAULT_ONLY);
		return resList.size() != 0;
	}

	public static Handler getMainHandler() {
		return BaseApplication.getMainHandler();
	}

	public static String getStringRes(int id) {
		return getResources().getString(id);
	}

	public static int getDimenPx(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	public static Resources getResources() {
		return getAppContext().getResources();
	}

	public static Drawable getDrawableRes(int id) {
		return getResources().getDrawable(id);
	}

	/**
	 * True only when the calling thread's id equals the id BaseApplication reports for the main
	 * thread.
	 */
	public static boolean isMainThread() {
		return android.os.Process.myTid() == getMainThreadId();
	}

	public static int getColorRes(int id) {
		return getResources().getColor(id);
	}

	/**
	 * Time of the last click accepted by isFastClick, shared by all callers; starts at 0, so the
	 * first call is never fast.
	 */
	private static long lastClickTime;

	/**
	 * Rejected clicks do not move lastClickTime, so the window counts from the last accepted
	 * click: clicks at 0, 300 and 600 ms return false, true, false.
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Returns 0 when no user is signed in.
	 */
	public static long getUserId() {
		return BaseApplication.currentUser != null ? BaseApplication.currentUser.yb_user_id : 0;
	}

	public static void showToastFromRes(int stringId) {
		showToast(getStringRes(stringId));
	}
}
