/*
 * Robolectric tests of the push receiver. A message broadcast the way the push service delivers it
 * becomes a notification whose content intent names the screen for its msgType and carries the id
 * from its data. send() broadcasts and settles. push() also takes the newest notification from the
 * shadow NotificationManager and returns the intent saved in its PendingIntent. The other tests
 * cover channel registration with the backend at startup, and the "drc" bake message, which opens
 * the main screen when no screen is open and a dialog when one is.
 */
package com.dorvadex.coolshow.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.community.SubjectDetailsActivity;
import com.dorvadex.coolshow.custom.Accounts;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.dishes.DishDetailsActivity;
import com.dorvadex.coolshow.dishes.TopicDetailActivity;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.dorvadex.yibaker.base.BaseApplication;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** A push message becomes a notification whose tap opens the screen that the message's type names. */
@RunWith(RobolectricTestRunner.class)
public class BaiduPushReceiverTest {

    @Before
    public void setUp() {
        App.reset();
        App.backend();
    }

    /** Hands the message to the app as Baidu push does. */
    private static void send(String json) {
        // The broadcast is limited to the app's package and carries event "message" and the JSON
        // as extras, which is how the receiver gets the message.
        App.app().sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(App.app().getPackageName())
                .putExtra("event", "message").putExtra("message", json));
        App.settle(50);
    }

    /** Hands the message to the app; answers the notification's intent. */
    private static Intent push(String json) {
        send(json);
        NotificationManager nm = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<android.app.Notification> all = shadowOf(nm).getAllNotifications();
        // The last notification is the newest; its PendingIntent is unwrapped into the intent it
        // would start.
        return shadowOf(all.get(all.size() - 1).contentIntent).getSavedIntent();
    }

    @Test
    public void theMainScreenRegistersThePushChannelWithTheBackend() {
        App.launch(MainActivity.class);
        // Registration is asynchronous, so the test waits up to 5 s for a push_devices record to
        // appear in the backend store.
        App.waitFor(() -> !App.backend().store.all("push_devices").isEmpty(), 5000);
        JsonObject device = App.backend().store.all("push_devices").get(0);
        assertEquals("Android", device.get("osType").getAsString());
        // The channel id sent to the backend must equal the one saved in the "baidu_push"
        // preferences.
        assertEquals(App.app().getSharedPreferences("baidu_push", 0).getString("channelId", null), device.get("channelId").getAsString());
    }

    @Test
    public void eachTypeOpensItsScreen() throws Exception {
        // For a recipe, the part of data before "##" is the id, 12 here, sent as recipe_id.
        Intent recipe = push("{\"msgType\":\"recipe\",\"data\":\"12##x\",\"description\":\"New recipe\"}");
        assertEquals(DishDetailsActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals(12L, recipe.getLongExtra("recipe_id", 0));
        NotificationManager nm = (NotificationManager) App.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first recipe's PendingIntent is kept so that the end of the test can check that a
        // later notification does not overwrite it.
        android.app.PendingIntent firstRecipe = shadowOf(nm).getAllNotifications().get(0).contentIntent;

        Intent topic = push("{\"msgType\":\"recipeTopic\",\"data\":\"5\",\"description\":\"Topic\"}");
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(5L, topic.getLongExtra("ID", 0));

        Intent subject = push("{\"msgType\":\"communitySubject\",\"data\":\"9\",\"description\":\"Subject\"}");
        assertEquals(SubjectDetailsActivity.class.getName(), subject.getComponent().getClassName());
        assertEquals(9L, subject.getLongExtra("ID", 0));

        Intent url = push("{\"msgType\":\"url\",\"data\":\"www.service.example/news##1\",\"title\":\"News\","
                + "\"urlParam1\":\"3\",\"urlParam2\":\"44\",\"description\":\"Read\"}");
        WebViewActivity web = (WebViewActivity) App.follow(url);
        assertEquals(44L, web.getIntent().getLongExtra("ID", 0));
        assertTrue(App.texts(web).contains("News"));
        assertEquals("http://www.service.example/news", shadowOf(webView(web.getWindow().getDecorView())).getLastLoadedUrl());

        // a second recipe's notification leaves the first one opening its own recipe
        push("{\"msgType\":\"recipe\",\"data\":\"13\",\"description\":\"Another recipe\"}");
        // Firing the first recipe's intent after the second recipe has been posted must still
        // start recipe 12, so each notification keeps its own extras.
        firstRecipe.send();
        assertEquals(12L, shadowOf(App.app()).getNextStartedActivity().getLongExtra("recipe_id", 0));
    }

    @Test
    public void aBakePushWhoseTextNamesNoOvenInBracketsStillReachesTheOven() {
        // The description names no oven in brackets, and ovenStatus is 0.
        String json = "{\"msgType\":\"drc\",\"description\":\"Bake done\",\"dishesCurveId\":\"#0\",\"ovenStatus\":\"0\"}";
        // no screen open: a notification that opens the main screen under the default title
        Intent tap = push(json);
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Baking notice", tap.getStringExtra("TitleName"));

        // a screen open: a dialog whose View opens the oven's screen
        Accounts.signIn(Accounts.user("13800000001", "Baker", "secret"), "secret");
        BaseApplication.getPreferences().edit().putBoolean("IsPlayCourse", false).commit();
        MainActivity main = App.launch(MainActivity.class);
        // The IoT service runs as it would in the app, before the oven screen is opened from the
        // dialog.
        App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        send(json);
        // With a screen open, the message shows a dialog; its View button starts the oven screen,
        // which App.follow picks up from main.
        App.clickInDialog("View");
        BakeControlActivity oven = (BakeControlActivity) App.follow(main);
        assertTrue(App.texts(oven).toString(), App.texts(oven).contains("Baking complete"));
    }

    /**
     * Searches depth-first for the first WebView under v and returns null if there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
