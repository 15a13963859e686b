/*
 * Tests the detail screen for an oven recipe, launched with the recipe id in the `ID` extra.
 * Before each test, user 42 is signed in, the phone is on the `home` Wi-Fi, and user 7 is added to
 * own the recipes. `recipe` stores a recipe, `open` launches the screen and waits for it to load,
 * and `downloaded` checks the download table. The priced test first fails to buy, then adds gold
 * and buys.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;
import host.Backend;

/** A recipe for the oven, opened by its id as the recipe lists open it: downloaded, or bought first when it has a price. */
@RunWith(RobolectricTestRunner.class)
public class DeviceDishDetailTest {
    private Backend backend;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
        Devices.wifiOn("home");
        // User 7 owns every recipe that `recipe` adds, so the buyer, 42, is always someone else.
        JsonObject baker = new JsonObject();
        baker.addProperty("yb_user_id", 7L);
        baker.addProperty("nickname", "Anna");
        backend.store.add("users", "yb_user_id", baker);
    }

    private long recipe(String name, int price) {
        JsonObject r = new JsonObject();
        r.addProperty("yb_user_id", 7L);
        r.addProperty("recipe_name", name);
        r.addProperty("recipe_type", 1);
        r.addProperty("degree", 1);
        r.addProperty("time_range", 1);
        // A price of 0 or less leaves `recipe_price` out, which makes the recipe free.
        if (price > 0) r.addProperty("recipe_price", price);
        // Returns the id that the store gave the new row.
        return backend.store.add("recipes", "recipe_id", r).get("recipe_id").getAsLong();
    }

    private DeviceDishDetailActivity open(long id) {
        Intent intent = new Intent(App.app(), DeviceDishDetailActivity.class).putExtra("ID", id);
        DeviceDishDetailActivity detail = App.launch(DeviceDishDetailActivity.class, intent);
        // The recipe loads asynchronously; callers may read `detail.recipeInfo.recipe` only after
        // this wait.
        App.waitFor(() -> detail.recipeInfo.recipe != null, 5000);
        return detail;
    }

    private boolean downloaded(long id) {
        // `first` returns null when no row matches, so this is true only if user 42 has a download
        // of this recipe.
        return backend.store.first("downloads", d -> d.get("recipe_id").getAsLong() == id && d.get("yb_user_id").getAsLong() == 42L) != null;
    }

    @Test
    public void aFreeRecipeIsDownloadedOnce() {
        long id = recipe("Rye bread", 0);
        DeviceDishDetailActivity detail = open(id);
        assertTrue(App.texts(detail).contains("Rye bread"));
        detail.findViewById(R.id.dish_detail_download).performClick();
        App.waitFor(() -> detail.downloaded, 5000);
        assertTrue(downloaded(id));
    }

    @Test
    public void aPricedRecipeIsBoughtWithGoldBeforeItDownloads() {
        long id = recipe("Sourdough", 10);
        DeviceDishDetailActivity detail = open(id);
        detail.findViewById(R.id.dish_detail_download).performClick();
        // A priced recipe asks before downloading; the dialog must name the price of 10 and the
        // question.
        List<String> asked = App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(asked.toString(), asked.contains("This recipe costs 10 gold") && asked.contains("Buy it and download it to the oven?"));
        Devices.click(ShadowDialog.getLatestDialog(), "Buy");
        App.waitFor(() -> "Not enough gold to buy this recipe".equals(ShadowToast.getTextOfLatestToast()), 5000); // no gold yet

        // Credits 25 gold to user 42's account, which is more than the 10 the recipe costs.
        JsonObject gold = new JsonObject();
        gold.addProperty("inst_account_id", 42L);
        gold.addProperty("inst_type", 0);
        gold.addProperty("inst_delta", 25);
        backend.store.add("gold", "inst_id", gold);
        // The same tap and confirmation as before, now with enough gold.
        detail.findViewById(R.id.dish_detail_download).performClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Buy");
        App.waitFor(() -> detail.downloaded, 5000);
        assertTrue(downloaded(id));
        // Exactly one purchase: the attempt refused for lack of gold recorded none.
        assertEquals(1, backend.store.all("purchases").size());
    }
}
