package com.dorvadex.coolshow.dishes;

import android.support.v4.app.Fragment;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.yibaker.base.BaseApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import host.App;
import host.Backend;

/** The recipes part's test data: users, a sign-in as the app keeps it, recipes, works, topics. */
public final class RecipeData {
    public static final long ANN = 7;
    public static final long BOB = 8;

    private RecipeData() {
    }

    /** A fresh backend holding two users, Ann and Bob; nobody is signed in. */
    public static Backend start() {
        App.reset();
        Backend backend = App.backend();
        BaseApplication.savePreference("Tooken", "");
        user(backend, ANN, "Ann");
        user(backend, BOB, "Bob");
        return backend;
    }

    private static void user(Backend backend, long id, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("yb_user_id", id);
        user.addProperty("nickname", nickname);
        backend.store.add("users", "yb_user_id", user);
    }

    /** Signs the user in as the app does after a sign-in: the session's token and the current user. */
    public static void signIn(Backend backend, long id) {
        String token = "token-" + id;
        backend.store.sessions.put(token, id);
        BaseApplication.savePreference("Tooken", token);
        UserBean user = new UserBean();
        user.yb_user_id = id;
        user.nickname = backend.store.byId("users", "yb_user_id", id).get("nickname").getAsString();
        BaseApplication.currentUser = user;
    }

    /** A published recipe of the author under a menu type, with one ingredient and one step. */
    public static long recipe(Backend backend, long author, String name, int category) {
        JsonObject r = new JsonObject();
        r.addProperty("yb_user_id", author);
        r.addProperty("recipe_name", name);
        r.addProperty("recipe_brief", "How to bake " + name);
        r.addProperty("recipe_image", "upload/" + name.replace(' ', '_') + ".png");
        r.addProperty("recipe_type", 0);
        r.addProperty("recipe_manuid", 0);
        r.addProperty("recipe_status", 3);
        r.addProperty("degree", 1);
        r.addProperty("time_range", 2);
        r.addProperty("category", category);
        r.addProperty("create_time", 1000 + backend.store.all("recipes").size());
        JsonArray ingredients = new JsonArray();
        JsonObject flour = new JsonObject();
        flour.addProperty("ingredient_name", "Flour");
        flour.addProperty("ingredient_quantity", "200g");
        ingredients.add(flour);
        r.add("ingredientlist", ingredients);
        JsonArray steps = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("process_sort", 1);
        step.addProperty("process_content", "Mix and bake");
        steps.add(step);
        r.add("processlist", steps);
        return backend.store.add("recipes", "recipe_id", r).get("recipe_id").getAsLong();
    }

    /** A work of the user on the recipe. */
    public static long work(Backend backend, long author, long recipeId, String text) {
        JsonObject w = new JsonObject();
        w.addProperty("yb_user_id", author);
        w.addProperty("recipe_id", recipeId);
        w.addProperty("work_content", text);
        w.addProperty("work_image", "upload/work.png");
        w.addProperty("create_time", 2000 + backend.store.all("works").size());
        return backend.store.add("works", "work_id", w).get("work_id").getAsLong();
    }

    /** A topic gathering the recipes. */
    public static long topic(Backend backend, String name, long... recipeIds) {
        JsonObject t = new JsonObject();
        t.addProperty("topic_name", name);
        t.addProperty("topic_content", "All about " + name);
        t.addProperty("topic_image", "upload/topic.png");
        t.addProperty("create_time", 3000 + backend.store.all("topics").size());
        JsonArray ids = new JsonArray();
        for (long id : recipeIds) ids.add(id);
        t.add("recipe_ids", ids);
        return backend.store.add("topics", "topic_id", t).get("topic_id").getAsLong();
    }

    /** Gold for the user, as an income record of the user centre's shape. */
    public static void gold(Backend backend, long user, int amount) {
        JsonObject g = new JsonObject();
        g.addProperty("inst_account_id", user);
        g.addProperty("inst_type", 0);
        g.addProperty("inst_delta", amount);
        g.addProperty("inst_time", 1);
        backend.store.add("gold", "inst_id", g);
    }

    /** The app from its start: MainActivity with its home tab, once the home page is loaded. */
    public static FragmentMain home(MainActivity main) {
        FragmentMain home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMain) home = (FragmentMain) f;
        }
        if (home == null) throw new AssertionError("no home tab");
        return home;
    }
}
