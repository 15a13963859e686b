/*
 * Checks the hot-activities screen against a backend seeded with twelve activities. The first page
 * holds ten, a load-more adds the last two, and tapping a row starts the web view with the
 * activity's link and name. Activities added later are listed first, so "Bake-off 12" leads and
 * "Bake-off 1" ends the list.
 */
package com.dorvadex.coolshow.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvadex.coolshow.general.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** Hot activities: nothing in the app opens the screen, so the host starts it by intent. */
@RunWith(RobolectricTestRunner.class)
public class HotActivityActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        // Twelve entries are two more than a ten-entry page, so the load-more brings a second,
        // partial page.
        for (int i = 1; i <= 12; i++) {
            JsonObject activity = new JsonObject();
            activity.addProperty("activity_name", "Bake-off " + i);
            activity.addProperty("activity_brief", "Round " + i);
            activity.addProperty("link_url", "http://www.bakery.example/activity/" + i);
            backend.store.add("activities", "activity_id", activity);
        }
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    @Test
    public void listsTheActivitiesNewestFirstAndOpensOneInTheWebView() {
        HotActivityActivity hot = App.launch(HotActivityActivity.class);
        App.waitFor(() -> hot.page.data.size() == 10, 5000);
        App.idle(100);
        assertTrue(App.texts(hot).contains("Bake-off 12"));

        App.loadMore(hot.listView);
        App.waitFor(() -> hot.page.data.size() == 12, 5000);
        assertEquals("Bake-off 1", hot.page.data.get(11).activity_name);

        // Position 1 is the first activity, one row behind the list's header, so the intent
        // carries Bake-off 12's link and title with type 5.
        hot.listView.performItemClick(null, 1, 0);
        Intent web = App.nextStarted(hot);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.bakery.example/activity/12", web.getStringExtra("WebUrl"));
        assertEquals("Bake-off 12", web.getStringExtra("TitleName"));
        assertEquals(5, web.getIntExtra("type", 0));
    }
}
