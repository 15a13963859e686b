/*
 * Seeds two users with one recipe each, then signs in as the first. The first user collects the
 * chef's recipe, downloads their own recipe and collects a topic, and each user has one work on
 * the other's recipe. Each test opens CustomRecipeTypeActivity with a custom_recipe_type code and
 * checks that its page holds only the signed-in user's item. The other user's records in each
 * collection are what a wrong filter would show.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** My recipes, my works and my downloads, as the user centre opens them. */
@RunWith(RobolectricTestRunner.class)
public class MyThingsTest {
    JsonObject me, chef;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        chef = Accounts.user("13800138001", "Chef", "abc123");
        long mine = recipe(me, "My bread", 1000);
        long theirs = recipe(chef, "Chef's cake", 2000);
        // Only the signed-in user marks things; mark writes rows straight into the named
        // collection with no id field.
        mark("collections", "recipe_id", theirs, 3000);
        mark("downloads", "recipe_id", mine, 4000);
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_name", "Breakfast");
        topic.addProperty("recipe_count", 4);
        long topicId = App.backend().store.add("topics", "topic_id", topic).get("topic_id").getAsLong();
        mark("topic_collections", "topic_id", topicId, 5000);
        // Each user's work is on the other's recipe, so a list that mixed authors with recipe
        // owners would show two.
        work(me, theirs, "Baked it at home");
        work(chef, mine, "Tried yours");
        Accounts.signIn(me, "abc123");
    }

    /**
     * Returns the id the store assigns, which links collections, downloads and works to the
     * recipe.
     */
    private long recipe(JsonObject author, String name, long time) {
        JsonObject r = new JsonObject();
        r.addProperty("recipe_name", name);
        r.addProperty("yb_user_id", Accounts.id(author));
        r.addProperty("recipe_status", 3);
        r.addProperty("create_time", time);
        r.addProperty("degree", 1);
        r.addProperty("time_range", 30);
        return App.backend().store.add("recipes", "recipe_id", r).get("recipe_id").getAsLong();
    }

    private void work(JsonObject author, long recipe, String content) {
        JsonObject w = new JsonObject();
        w.addProperty("yb_user_id", Accounts.id(author));
        w.addProperty("recipe_id", recipe);
        w.addProperty("work_content", content);
        w.addProperty("work_image", "files/works/1.jpg");
        App.backend().store.add("works", "work_id", w);
    }

    private void mark(String collection, String field, long id, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("yb_user_id", Accounts.id(me));
        c.addProperty(field, id);
        c.addProperty("op_time", time);
        App.backend().store.all(collection).add(c);
    }

    @Test
    public void myRecipesAndMyDownloads() {
        CustomRecipeTypeActivity recipes = App.launch(CustomRecipeTypeActivity.class,
                new Intent(App.app(), CustomRecipeTypeActivity.class).putExtra("custom_recipe_type", 2001));
        // Code 2001 lists one recipe, the user's own, though the chef's also exists.
        App.waitFor(() -> recipes.recipePage.data.size() == 1, 10000);
        assertEquals("My bread", recipes.recipePage.data.get(0).recipe.recipe_name);

        CustomRecipeTypeActivity downloads = App.launch(CustomRecipeTypeActivity.class,
                new Intent(App.app(), CustomRecipeTypeActivity.class).putExtra("custom_recipe_type", 2005));
        // Code 2005 lists the downloaded recipe through its recipebrief.
        App.waitFor(() -> downloads.collectPage.data.size() == 1, 10000);
        assertEquals("My bread", downloads.collectPage.data.get(0).recipebrief.recipe_name);
    }

    @Test
    public void myWorks() {
        CustomRecipeTypeActivity works = App.launch(CustomRecipeTypeActivity.class,
                new Intent(App.app(), CustomRecipeTypeActivity.class).putExtra("custom_recipe_type", 2002));
        // Code 2002 lists the user's own work, not the chef's work on the user's recipe.
        App.waitFor(() -> works.workPage.data.size() == 1, 10000);
        assertEquals("Baked it at home", works.workPage.data.get(0).work.work_content);
    }
}
