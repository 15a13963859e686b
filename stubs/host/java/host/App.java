package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;

import com.dorvadex.coolshow.devices.fragment.NewDeviceListFragment;
import com.dorvadex.coolshow.dishes.TianzhuoDeviceListActivity;
import com.dorvadex.coolshow.general.gallery.PhotoBaseActivity;
import com.dorvadex.yibaker.base.BaseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.AppUtils;
import com.dorvadex.yibaker.util.ToastUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.dorvadex.yibaker.wifi.WifiConnectionManager;

import com.squareup.okhttp.Dispatcher;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, which Robolectric leaves to the caller: it starts the backend replacement, builds
 * the activities and services that the app starts, follows the intents it fires, and runs the
 * main looper's delayed work. The start command and the tests run the app through it.
 */
public final class App {
    private static Backend backend;

    private App() {
    }

    /** The backend replacement, started once per JVM; its state is cleared with {@link #reset()}. */
    public static synchronized Backend backend() {
        if (backend == null) {
            try {
                backend = new Backend().start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return backend;
    }

    /**
     * A fresh start, as a new process of the app has it: the old backend stops (the next call of
     * backend() starts a new one), and the app's statics that would outlive a test are cleared:
     * nobody signed in, no screens, no earlier tap (taps within 500 ms of it are dropped), no toast,
     * no open database or Wi-Fi manager of an earlier application, no ovens' states, no photos
     * chosen in a photo chooser that was never destroyed.
     */
    public static synchronized void reset() {
        drain();
        if (backend != null) backend.stop();
        backend = null;
        BaseApplication.currentUser = null;
        HttpClient.loginDialogShown = false;
        BaseActivity.activities.clear();
        ReflectionHelpers.setStaticField(BaseActivity.class, "currentActivity", null);
        ReflectionHelpers.setStaticField(AppUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.setStaticField(ToastUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(WifiConnectionManager.class, "instance", null);
        NewDeviceListFragment.ovenStates.clear();
        TianzhuoDeviceListActivity.ovenStates.clear();
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(PhotoBaseActivity.class, "selectedPhotos").clear();
    }

    /** Lets the answers still on their way land (on the main looper) in the test that asked for
     *  them, so that none lands in the next test's start, before its application exists. */
    private static void drain() {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getField(HttpClient.getInstance(), "okHttpClient").getDispatcher();
        long end = System.currentTimeMillis() + 3000;
        while (calls.getRunningCallCount() + calls.getQueuedCallCount() > 0 && System.currentTimeMillis() < end) {
            settle(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Creates, starts, resumes and shows the activity that the intent names; as Android does, one
     *  that finished in onCreate (a redirect) is neither started nor resumed. */
    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent(app(), cls) : intent);
        if (c.create().get().isFinishing()) return c.get();
        return c.start().postCreate(null).resume().visible().get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, null);
    }

    /** The next intent that the activity started (null if none). */
    public static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the activity that the given activity started last; fails if it started none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        Intent next = nextStarted(from);
        if (next == null) next = shadowOf(app()).getNextStartedActivity();
        if (next == null) throw new AssertionError("no activity started by " + from.getClass().getName());
        return follow(next);
    }

    /** Builds the activity that the intent names; one that finished in onCreate and started another
     *  (a redirect) hands on to that one, which is built in its place. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent next) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity built = launch((Class<Activity>) cls, next);
            return built.isFinishing() && shadowOf(built).peekNextStartedActivity() != null ? follow(built) : built;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates the service that was started or bound and hands its binder to those who bind it: by
     *  its class, or by the intent's action and the app's package (an implicit bindService). */
    public static <T extends Service> T startService(Class<T> cls, Intent intent) {
        ServiceController<T> c = Robolectric.buildService(cls, intent);
        T service = c.create().startCommand(0, 1).get();
        IBinder binder = service.onBind(intent);
        if (binder != null) {
            ComponentName name = new ComponentName(app(), cls);
            shadowOf(app()).setComponentNameAndServiceForBindService(name, binder);
            if (intent != null && intent.getAction() != null) {
                Intent implicit = new Intent(intent.getAction()).setPackage(app().getPackageName());
                shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(implicit, name, binder);
            }
        }
        return service;
    }

    /** Runs the main looper's work due within the given time, and what is due now. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's work that is due now, waiting up to the given time for answers of
     *  the backend, which come back on other threads. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; fails after the given time. */
    public static void waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + millis + " ms");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The build directory (where resources.ap_ is), from the test configuration. */
    public static java.io.File buildDir() {
        java.util.Properties p = new java.util.Properties();
        try (java.io.InputStream in = App.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            p.load(in);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return new java.io.File(p.getProperty("android_resource_apk")).getParentFile();
    }

    /** Draws the activity's window as it is laid out on a 360x640 dp screen into a PNG file. */
    public static java.io.File screenshot(Activity activity, java.io.File file) throws java.io.IOException {
        View root = activity.getWindow().getDecorView();
        android.util.DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int w = root.getWidth() > 0 ? root.getWidth() : dm.widthPixels;
        int h = root.getHeight() > 0 ? root.getHeight() : dm.heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Clicks the visible view under the root that shows the text; fails if there is none. */
    public static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        v.performClick();
    }

    /** Clicks the text in the dialog shown last. */
    public static void clickInDialog(String text) {
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the list until the row at the position (headers counted) shows, and returns that row. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        idle(100);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.isShown()) throw new AssertionError("row " + position + " does not show");
        return row;
    }

    /** Scrolls the list to its end and taps its footer, which loads more; fails if the footer is hidden. */
    public static void loadMore(ListView list) {
        list.setSelection(list.getCount() - 2);
        idle(100);
        View footer = list.findViewById(R.id.xlistview_footer_content);
        if (footer == null || !footer.isShown()) throw new AssertionError("no footer shows");
        footer.performClick();
    }

    /** Moves to the text's first link and presses it, as a D-pad does: Robolectric measures text
     *  too coarsely for a touch to find where a link is drawn. */
    public static void clickLink(TextView text) {
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_DPAD_DOWN, android.view.KeyEvent.KEYCODE_ENTER}) {
            text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
            text.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, key));
        }
    }

    /** Presses and lets go the device's back key on the activity's window. */
    public static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
    }

    /** Drags down on the view from its top and lets go: a pull to refresh. Robolectric runs a view's
     *  animation without drawing it, so the spinner of a SwipeRefreshLayout, which tells the listener
     *  when its animation ends in the draw pass, is told here, as the device's draw would. */
    public static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, 5 + 40 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 405, 0));
        idle(1000);
        if (view instanceof android.support.v4.widget.SwipeRefreshLayout && ((android.support.v4.widget.SwipeRefreshLayout) view).isRefreshing()) {
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(view, "mCircleView"), "onAnimationEnd");
        }
    }

    /** Taps the title bar's rightmost control: its image if shown, else its text; fails if neither
     *  shows. The bar drops a tap within half a second of the last, so that is waited out first. */
    public static void tapTitleRight(TitleView bar) {
        View control = bar.rightImageButton.isShown() ? bar.rightImageButton : bar.rightTextView;
        if (!control.isShown()) throw new AssertionError("no right-hand control shown in " + texts(bar));
        settle(600);
        control.performClick();
        idle(0);
    }

    /** Every text of the visible views under the root, in order: what a person reads. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
