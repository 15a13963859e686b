/*
 * Drives the oven's bake screen through a recipe against the host backend and a simulated online
 * oven. Setup signs user 42 in, binds and places the oven, then stores one baker, one recipe whose
 * curve has a single section, a download of that recipe by user 42, and three channels. The first
 * test picks the downloaded recipe from the bake screen's "My recipes" list and hands the list's
 * result back by hand. It then starts the bake and checks the oven, the backend's operation log,
 * and the steps, tips and detail screens. The second test deletes the download from the same list.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.dorvadex.coolshow.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;
import host.ShadowSdkNative;

/** The oven's recipe panel: the channels, a downloaded recipe chosen, baked, and its details. */
@RunWith(RobolectricTestRunner.class)
public class RecipePanelTest {
    private Backend backend;
    private ShadowSdkNative.Oven oven;
    /**
     * Id the store gave the recipe in setup; the oven's menu name and the logged operation are
     * checked against it.
     */
    private long recipeId;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        oven = ShadowSdkNative.placeOnlineOven(Devices.OVEN);
        JsonObject baker = new JsonObject();
        baker.addProperty("yb_user_id", 7L);
        baker.addProperty("nickname", "Anna");
        // The recipe below points at this baker through yb_user_id 7.
        backend.store.add("users", "yb_user_id", baker);
        // The curve's curve_content is itself a JSON string nested inside this JSON, hence the
        // doubly escaped quotes; it holds one section with bake_time 2.
        JsonObject recipe = JsonParser.parseString("{\"yb_user_id\":7,\"recipe_name\":\"Rye bread\",\"recipe_type\":1,\"degree\":2,\"time_range\":2,"
                + "\"recipe_no\":\"A01\",\"processlist\":[{\"process_sort\":1,\"process_content\":\"Knead the dough\"}],"
                + "\"tip\":{\"tip_content\":\"Rest it overnight\"},"
                + "\"curve\":{\"curve_id\":9,\"curve_name\":\"Rye\",\"curve_content\":\"[{\\\"bake_model\\\":1,\\\"bake_temp\\\":\\\"200\\\",\\\"bake_time\\\":\\\"2\\\"}]\"}}").getAsJsonObject();
        // add returns the stored object with its recipe_id filled in, and that id is reused by the
        // download below and by the assertions.
        recipeId = backend.store.add("recipes", "recipe_id", recipe).get("recipe_id").getAsLong();
        JsonObject download = new JsonObject();
        download.addProperty("yb_user_id", 42L);
        download.addProperty("recipe_id", recipeId);
        download.addProperty("op_time", 1000L);
        backend.store.add("downloads", "download_id", download);
        for (String name : new String[]{"Bread", "Cakes", "Pizza"}) {
            JsonObject channel = new JsonObject();
            channel.addProperty("channel_name", name);
            // Each channel's sort is the number of channels stored before it, so Bread, Cakes and
            // Pizza get 0, 1 and 2 when the store starts with none.
            channel.addProperty("sort", backend.store.all("channels").size());
            backend.store.add("channels", "channel_id", channel);
        }
    }

    @Test
    public void aDownloadedRecipeIsChosenFromTheChannelsBakedAndItsDetailsAndStepsShown() {
        BakeControlActivity bake = Devices.openOven();
        ((RadioButton) bake.progressView.modeGroup.getChildAt(1)).setChecked(true);
        // After the mode group's second button (index 1) is checked, the Bread channel must be
        // drawn before "My recipes" is tapped.
        App.waitFor(() -> Devices.find(bake.getWindow().getDecorView(), "Bread") != null, 5000);
        Devices.click(bake, "My recipes");
        // The intent is peeked rather than taken, so App.follow can still start the list; it is
        // kept to route the list's result back to the bake screen.
        Intent toList = shadowOf(bake).peekNextStartedActivityForResult().intent;
        CurveRecipeListActivity mine = (CurveRecipeListActivity) App.follow(bake);
        App.waitFor(() -> App.texts(mine).contains("Rye bread"), 5000);
        ListView list = mine.findViewById(R.id.listView);
        // The first data row sits after the list's header views.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        assertTrue(mine.isFinishing());
        // Robolectric does not pass a finished screen's result back by itself, so the list's code
        // and intent are delivered to the bake screen here.
        shadowOf(bake).receiveResult(toList, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        App.waitFor(() -> App.texts(bake).contains("Rye bread"), 5000);

        bake.progressView.progressCircle.performClick();
        // The bake reaches the simulated oven asynchronously, so the test waits up to 15 seconds
        // for the oven's workStat to read 3.
        App.waitFor(() -> oven.workStat == 3, 15000);
        // The menu name is the recipe id, a "#" and the curve id 9; for a recipe id of 5 it would
        // read "5#9".
        assertEquals(recipeId + "#9", oven.menuName);
        // The curve's one section has bake_time 2, and the oven is expected to hold a total of
        // 120, two minutes counted in seconds.
        assertEquals(120, oven.totalTime);
        App.waitFor(() -> backend.store.all("oplogs").size() == 1, 5000);
        // The logged operation's op_id is the baked recipe's id.
        assertEquals(recipeId, backend.store.all("oplogs").get(0).get("op_id").getAsLong());

        bake.findViewById(R.id.ll_steps).performClick();
        Activity steps = App.follow(bake);
        assertTrue(steps instanceof TipsAndStepsActivity);
        assertTrue(App.texts(steps).contains("Knead the dough"));
        bake.findViewById(R.id.ll_tips).performClick();
        assertTrue(App.texts(App.follow(bake)).contains("Rest it overnight"));
        bake.findViewById(R.id.tv_detail).performClick();
        Activity detail = App.follow(bake);
        assertTrue(detail instanceof DeviceDishDetailActivity);
        // The detail title joins recipe_no "A01" and the recipe name with a hyphen.
        assertTrue(App.texts(detail).contains("A01-Rye bread"));
    }

    @Test
    public void aDownloadedRecipeIsDeletedFromMyRecipes() {
        BakeControlActivity bake = Devices.openOven();
        ((RadioButton) bake.progressView.modeGroup.getChildAt(1)).setChecked(true);
        App.waitFor(() -> Devices.find(bake.getWindow().getDecorView(), "Bread") != null, 5000);
        Devices.click(bake, "My recipes");
        CurveRecipeListActivity mine = (CurveRecipeListActivity) App.follow(bake);
        App.waitFor(() -> App.texts(mine).contains("Rye bread"), 5000);
        // the swipe menu's only item deletes, after a confirmation
        mine.listView.getChildAt(mine.listView.getHeaderViewsCount()).findViewWithTag(0).performClick();
        // findViewWithTag matches tags by equals, so the autoboxed Integer 0 finds the item tagged
        // 0; the confirmation is the latest dialog shown.
        Devices.click(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "Confirm");
        // Both must hold: the download record is gone from the store and the recipe's name is gone
        // from the list.
        App.waitFor(() -> backend.store.all("downloads").isEmpty() && !App.texts(mine).contains("Rye bread"), 5000);
    }
}
