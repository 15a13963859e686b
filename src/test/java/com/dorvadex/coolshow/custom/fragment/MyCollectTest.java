package com.dorvadex.coolshow.custom.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.Accounts;
import com.dorvadex.coolshow.custom.MyCollectActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** My collections: the recipes and the topics, in MyCollectActivity's two tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectTest {
    JsonObject me, chef;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        chef = Accounts.user("13800138001", "Chef", "abc123");
        long mine = recipe(me, "My bread", 1000);
        long theirs = recipe(chef, "Chef's cake", 2000);
        mark("collections", "recipe_id", theirs, 3000);
        mark("downloads", "recipe_id", mine, 4000);
        JsonObject topic = new JsonObject();
        topic.addProperty("topic_name", "Breakfast");
        topic.addProperty("recipe_count", 4);
        long topicId = App.backend().store.add("topics", "topic_id", topic).get("topic_id").getAsLong();
        mark("topic_collections", "topic_id", topicId, 5000);
        Accounts.signIn(me, "abc123");
    }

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

    private void mark(String collection, String field, long id, long time) {
        JsonObject c = new JsonObject();
        c.addProperty("yb_user_id", Accounts.id(me));
        c.addProperty(field, id);
        c.addProperty("op_time", time);
        App.backend().store.all(collection).add(c);
    }

    @Test
    public void collectedRecipesAndTopicsInTheirTwoTabs() {
        MyCollectActivity collect = App.launch(MyCollectActivity.class);
        CollectRecipseFragment recipes = (CollectRecipseFragment) collect.getFragment(0);
        App.waitFor(() -> recipes.pageBean.data.size() == 1, 10000);
        assertEquals("Chef's cake", recipes.pageBean.data.get(0).recipebrief.recipe_name);

        collect.findViewById(R.id.topic_collect).performClick();
        CollectTopicFragment topics = (CollectTopicFragment) collect.getFragment(1);
        App.waitFor(() -> topics.pageBean != null && topics.pageBean.data.size() == 1, 10000);
        assertEquals("Breakfast", topics.pageBean.data.get(0).topic.topic_name);
    }
}
