/*
 * Robolectric test of BakeClassroomActivity, reached from the classroom image on the home tab.
 * setUp starts the community backend through CommunityData and stores four lessons in categories
 * 1, 2, 3, 1, each with its own link; tearDown stops that backend. The test checks the full list,
 * then the category 1 list opened from the title bar's popup menu, then the intent that a row tap
 * sends to WebViewActivity.
 */
package com.dorvadex.coolshow.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** The baking classroom, from the home tab: its lessons, a category of them, a lesson in the web view. */
@RunWith(RobolectricTestRunner.class)
public class BakeClassroomActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        String[] lessons = {"White loaf", "Sponge cake", "Shortbread", "Rye bread"};
        // Category for each lesson by index: category 1 holds the first and fourth lessons, which
        // is why the filtered screen later lists two, in that order.
        int[] categories = {1, 2, 3, 1};
        for (int i = 0; i < lessons.length; i++) {
            JsonObject lesson = new JsonObject();
            lesson.addProperty("class_name", lessons[i]);
            lesson.addProperty("class_brief", "Lesson " + (i + 1));
            lesson.addProperty("category", categories[i]);
            lesson.addProperty("link_url", "http://www.bakery.example/class/" + (i + 1));
            backend.store.add("classrooms", "class_id", lesson);
        }
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    @Test
    public void listsTheLessonsAndACategoryOfThemAndOpensOneInTheWebView() {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.classroom_image).performClick();
        BakeClassroomActivity all = (BakeClassroomActivity) App.follow(main);
        // Lessons load asynchronously, so the test waits up to 5 s for all four.
        App.waitFor(() -> all.page.data.size() == 4, 5000);
        App.idle(100);
        assertTrue(App.texts(all).contains("Sponge cake"));

        // the title's right text opens the categories; the first is category 1
        App.settle(600); // the title bar takes no second tap within half a second
        all.titleView.rightTextView.performClick();
        PopupWindow menu = shadowOf(App.app()).getLatestPopupWindow();
        ((ListView) menu.getContentView().findViewById(R.id.list_popMenu)).performItemClick(null, 0, 0);
        BakeClassroomActivity bread = (BakeClassroomActivity) App.follow(all);
        App.waitFor(() -> bread.page.data.size() == 2, 5000);
        assertEquals("White loaf", bread.page.data.get(0).class_name);
        assertEquals("Rye bread", bread.page.data.get(1).class_name);
        assertEquals(bread.getString(R.string.class_room_category_1), bread.titleView.titleTextView.getText().toString());

        // Position 2 counts the list's header, so it is the second data row, Rye bread, whose link
        // is that of the fourth lesson.
        bread.listView.performItemClick(null, 2, 1);
        Intent web = App.nextStarted(bread);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.bakery.example/class/4", web.getStringExtra("WebUrl"));
        assertEquals(3, web.getIntExtra("type", 0));
    }
}
