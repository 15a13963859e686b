/*
 * Drives WelcomeActivity under the start state kept in shared preferences. With GuidFirst never
 * set, the first run goes to the five-page guide. With GuidFirst false and an open_time, the
 * activity shows the backend's advert with a skip button or goes straight on to MainActivity.
 * laterRun writes that state and advert seeds an advert with a real PNG, both before the launch.
 * Time moves only through App.idle, so the timed starts asserted here depend on the idle spans
 * given.
 */
package com.dorvadex.coolshow.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** The start: the guide on the first run, the advert of the backend on a later one. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        App.reset();
        App.backend();
    }

    /**
     * commit writes at once, so the launch that follows reads the new values. The tests pass -1
     * for an old last open, which gets the skip button, and the current time for a recent one,
     * which hides it.
     */
    private static void laterRun(long lastOpen) {
        BaseApplication.getPreferences().edit().putBoolean("GuidFirst", false).putLong("open_time", lastOpen).commit();
    }

    private static void advert(String link) {
        JsonObject ad = new JsonObject();
        ad.addProperty("image_url", "http://img.service.example:9091/ad.png");
        ad.addProperty("link_url", link);
        // Position "4" is the advert position this screen asks the backend for in these tests.
        ad.addProperty("position", "4");
        App.backend().store.add("adverts", "ad_id", ad);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 36 by 64 PNG is encoded so the advert image can be decoded and shown; the tap
        // test waits for it to be shown.
        android.graphics.Bitmap.createBitmap(36, 64, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        App.backend().store.putFile("img.service.example:9091", "/ad.png", png.toByteArray());
    }

    @Test
    public void firstRunShowsTheFivePageGuideWhoseButtonOpensMain() {
        WelcomeActivity welcome = App.launch(WelcomeActivity.class);
        // After this idle the guide has been started and welcome is finishing.
        App.idle(2000);
        Activity guide = App.follow(welcome);
        assertEquals(GuideActivity.class, guide.getClass());
        assertTrue(welcome.isFinishing());
        // The first run clears GuidFirst, so a later launch skips the guide.
        assertFalse(BaseApplication.getPreferences().getBoolean("GuidFirst", true));

        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        View next = guide.findViewById(R.id.btn_next);
        // btn_next stays hidden until the last of the five pages, index 4.
        assertEquals(View.GONE, next.getVisibility());
        pager.setCurrentItem(4);
        assertEquals(View.VISIBLE, next.getVisibility());
        next.performClick();
        assertEquals(MainActivity.class, App.follow(guide).getClass());
    }

    @Test
    public void laterRunShowsTheBackendsAdvertAndSkipOpensMain() {
        advert("http://www.service.example/offer");
        laterRun(-1);
        WelcomeActivity welcome = App.launch(WelcomeActivity.class);
        App.idle(1000);
        // The advert arrives asynchronously, so the idle is followed by a wait.
        App.waitFor(() -> welcome.advert != null, 5000);
        assertEquals("http://www.service.example/offer", welcome.advert.link_url);
        assertEquals(View.VISIBLE, welcome.skipButton.getVisibility());

        welcome.skipButton.performClick();
        Intent next = App.nextStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A skip passes no advert on to MainActivity.
        assertNull(next.getSerializableExtra("ObjectData"));
        App.idle(3000);
        assertNull("the timeout opens nothing after a skip", App.nextStarted(welcome));
    }

    @Test
    public void tappingTheAdvertOpensItsLinkInWebViewActivity() {
        advert("http://www.service.example/offer");
        laterRun(-1);
        WelcomeActivity welcome = App.launch(WelcomeActivity.class);
        App.idle(1000);
        App.waitFor(() -> welcome.findViewById(R.id.image).isShown(), 5000);
        welcome.findViewById(R.id.image).performClick();

        Activity main = App.follow(welcome);
        // A tap passes the advert to MainActivity as ObjectData, and main then opens
        // WebViewActivity with its link_url.
        assertEquals("http://www.service.example/offer", ((AdvertBean) main.getIntent().getSerializableExtra("ObjectData")).link_url);
        WebViewActivity web = (WebViewActivity) App.follow(main);
        assertEquals("http://www.service.example/offer", web.url);
    }

    @Test
    public void withoutSkipTheTimeoutOpensMainAndARecentRunGoesStraightThere() {
        laterRun(-1);
        WelcomeActivity welcome = App.launch(WelcomeActivity.class);
        App.idle(3000);
        // With no advert seeded, a 3000 idle reaches the delayed start of MainActivity.
        assertEquals(MainActivity.class.getName(), App.nextStarted(welcome).getComponent().getClassName());

        laterRun(System.currentTimeMillis());
        WelcomeActivity again = App.launch(WelcomeActivity.class);
        // A recent run hides the skip button and starts MainActivity after the shorter 1500 idle.
        assertEquals(View.GONE, again.findViewById(R.id.skipButton).getVisibility());
        App.idle(1500);
        assertEquals(MainActivity.class.getName(), App.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void backBeforeTheDelayLeavesTheAppWithoutOpeningMain() {
        laterRun(-1);
        WelcomeActivity welcome = App.launch(WelcomeActivity.class);
        // Back finishes welcome at once; each later idle checks that the delayed start was
        // dropped.
        App.pressBack(welcome);
        assertTrue(welcome.isFinishing());
        App.idle(3000);
        assertNull("the timeout opens nothing after back", App.nextStarted(welcome));

        laterRun(System.currentTimeMillis());
        WelcomeActivity again = App.launch(WelcomeActivity.class);
        App.pressBack(again);
        App.idle(1500);
        assertNull(App.nextStarted(again));
    }
}
