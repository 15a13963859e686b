/*
 * Exercises the home tab of MainActivity and checks what it binds, where its taps lead, pull to
 * refresh and the offer of a newer version. The backend is seeded with two recipes by Bob, a topic
 * linking the first, an expert entry for Bob and one home advert. Each test launches MainActivity
 * itself, some after adding an app_versions row first. openHome waits for HomeTab.loaded plus a
 * short idle before any views are read. aSkippedVersionIsNotOfferedAgain relies on the
 * ignore_version preference written during its first launch still being present at its second.
 */
package com.dorvadex.coolshow.dishes.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.DishTypeActivity;
import com.dorvadex.coolshow.dishes.RecipeData;
import com.dorvadex.coolshow.dishes.service.UpdateService;
import com.dorvadex.yibaker.util.AppPaths;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import host.App;
import host.Backend;

/** The home tab: what the store holds, pull to refresh, and the offer of a newer version. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMainTest {
    /**
     * Seeded in setUp; tests add more rows to it or read its store.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        // Only the first recipe's id is kept, because the topic links it.
        long bread = RecipeData.recipe(backend, RecipeData.BOB, "Milk bread", 5);
        RecipeData.recipe(backend, RecipeData.BOB, "Oven wings", 1);
        RecipeData.topic(backend, "Bread week", bread);
        JsonObject expert = new JsonObject();
        expert.addProperty("yb_user_id", RecipeData.BOB);
        // The expert row holds only Bob's user id; the test expects the home page to report his
        // nickname from it.
        backend.store.add("experts", "expert_id", expert);
        JsonObject ad = new JsonObject();
        // The "home" position is what this tab's advert uses; link_url is what the advert tap must
        // hand to WebViewActivity.
        ad.addProperty("position", "home");
        ad.addProperty("ad_name", "Spring fair");
        ad.addProperty("image_url", "http://img.service.example:9091/fair.png");
        ad.addProperty("link_url", "http://www.bakery.example/fair.html");
        backend.store.add("adverts", "ad_id", ad);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    /**
     * Takes the launch as a parameter so the skipped-version test can open the tab of a second
     * launch; the idle after loading lets the bound data reach the views.
     */
    private FragmentMain openHome(MainActivity main) {
        FragmentMain home = RecipeData.home(main);
        App.waitFor(() -> HomeTab.loaded(home), 5000);
        App.idle(100);
        return home;
    }

    @Test
    public void showsTheHomePageFromTheStoreAndRefreshes() {
        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = openHome(main);
        assertEquals("Bread week", home.mainPageData.data.topiclist.get(0).topic_name);
        assertEquals("Bob", home.mainPageData.data.expertlist.get(0).nickname);
        assertEquals(2, home.mainPageData.data.slide.size());
        // App.texts reads the view tree, so the topic name must actually be drawn, not only held
        // in the model.
        assertTrue(App.texts(home.getView()).contains("Bread week"));

        // a slide opens its recipe, an expert his page
        android.view.ViewGroup slides = (android.view.ViewGroup) home.getView().findViewById(R.id.main_slide);
        // The slide's recipe_image sits at some depth inside main_slide, so the recursive find is
        // used.
        find(slides, R.id.recipe_image).performClick();
        Intent recipe = App.nextStarted(main);
        assertEquals(com.dorvadex.coolshow.dishes.DishDetailsActivity.class.getName(), recipe.getComponent().getClassName());
        android.support.v7.widget.RecyclerView experts = (android.support.v7.widget.RecyclerView) home.getView().findViewById(R.id.expert_list);
        // The first expert cell; its intent carries the author as a serialized UserBean under
        // DIHE_AUTHOR.
        experts.getChildAt(0).performClick();
        Intent author = App.nextStarted(main);
        assertEquals(com.dorvadex.coolshow.dishes.OtherAuthorActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("Bob", ((com.dorvadex.coolshow.custom.bean.UserBean) author.getSerializableExtra("DIHE_AUTHOR")).nickname);

        // the advert opens its page in the web view
        home.getView().findViewById(R.id.ad_image).performClick();
        Intent advert = App.nextStarted(main);
        assertEquals(com.dorvadex.coolshow.general.WebViewActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("http://www.bakery.example/fair.html", advert.getStringExtra("WebUrl"));

        // a category tile opens its menu type
        home.getView().findViewById(R.id.ten_minute_dish).performClick();
        Intent type = App.nextStarted(main);
        assertEquals(DishTypeActivity.class.getName(), type.getComponent().getClassName());
        // Both extras default to 0 here, so a missing one fails; the tile must send dish_data_type
        // 5 and ID 3.
        assertEquals(5, type.getIntExtra("dish_data_type", 0));
        assertEquals(3, type.getIntExtra("ID", 0));

        // pull to refresh shows the newest topic
        RecipeData.topic(backend, "Cake month");
        App.pull(home.getView().findViewById(R.id.refresh_layout));
        // The model is waited on first, then the idle lets the views redraw before the drawn texts
        // are checked.
        App.waitFor(() -> "Cake month".equals(home.mainPageData.data.topiclist.get(0).topic_name), 5000);
        App.idle(100);
        assertTrue(App.texts(home.getView()).contains("Cake month"));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() {
        // These bytes are only served; the test compares the downloaded file's length, not its
        // content.
        byte[] apk = "not really an apk".getBytes(StandardCharsets.UTF_8);
        backend.store.putFile("img.service.example:9091", "/app/coolshow-9.0.apk", apk);
        JsonObject version = new JsonObject();
        // 9.0 is offered here, while theCurrentVersionIsNotOffered shows a 6.1 row is not.
        version.addProperty("version_code", "9.0");
        version.addProperty("app_name", "coolshow");
        version.addProperty("app_dir", "http://img.service.example:9091/app/coolshow-9.0.apk");
        version.addProperty("update_content", "Faster baking");
        backend.store.add("app_versions", "version_id", version);

        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = openHome(main);
        App.waitFor(() -> home.updateDialog != null && home.updateDialog.isShowing(), 5000);
        home.updateDialog.findViewById(R.id.btn_ok).performClick();

        Intent started;
        // Other services may be started at launch, so started services are drained until the
        // UpdateService one; assertNotNull fails the test if the queue runs out first.
        do {
            started = shadowOf(App.app()).getNextStartedService();
            assertNotNull(started);
        } while (!UpdateService.class.getName().equals(started.getComponent().getClassName()));
        // The captured intent is handed to App.startService, which runs the service for the test.
        App.startService(UpdateService.class, started);
        // The file is saved as coolshow.apk, not under the versioned name served by the host.
        java.io.File downloaded = new java.io.File(AppPaths.getDownloadPath() + "coolshow.apk");
        // Matching lengths show the whole body arrived.
        App.waitFor(() -> downloaded.length() == apk.length, 5000);
    }

    @Test
    public void theCurrentVersionIsNotOffered() {
        JsonObject version = new JsonObject();
        version.addProperty("version_code", "6.1");
        version.addProperty("app_dir", "http://img.service.example:9091/app/coolshow-6.1.apk");
        backend.store.add("app_versions", "version_id", version);
        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = openHome(main);
        // App.settle runs before the check, so a dialog raised after loading would be set by then.
        App.settle(300);
        assertTrue(home.updateDialog == null);
    }

    @Test
    public void aSkippedVersionIsNotOfferedAgain() {
        JsonObject version = new JsonObject();
        version.addProperty("version_code", "9.0");
        version.addProperty("app_dir", "http://img.service.example:9091/app/coolshow-9.0.apk");
        backend.store.add("app_versions", "version_id", version);
        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = openHome(main);
        App.waitFor(() -> home.updateDialog != null && home.updateDialog.isShowing(), 5000);
        ((android.widget.CheckBox) home.updateDialog.findViewById(R.id.cb_confirm)).setChecked(true);
        home.updateDialog.findViewById(R.id.btn_cancel).performClick();
        assertEquals("9.0", com.dorvadex.yibaker.base.BaseApplication.getPreferences().getString("ignore_version", ""));

        // A second launch in the same test, with preferences kept, must not show the dialog again.
        MainActivity again = App.launch(MainActivity.class);
        FragmentMain next = openHome(again);
        App.settle(300);
        assertTrue(next.updateDialog == null);
    }

    /** The first view with the id under the group, however deep. */
    private static android.view.View find(android.view.ViewGroup group, int id) {
        // Depth first in child order, so a match nested in an earlier child wins over a later
        // sibling; null when nothing matches, including for an empty group.
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child.getId() == id) return child;
            if (child instanceof android.view.ViewGroup) {
                android.view.View found = find((android.view.ViewGroup) child, id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
