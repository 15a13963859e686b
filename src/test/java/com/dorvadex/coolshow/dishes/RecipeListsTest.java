/*
 * Drives the home screen's entry points under Robolectric against a backend seeded with twelve
 * type-3 fish pies by Bob and one type-5 Milk bread, and checks each list screen they open. Each
 * test taps a view of the home fragment through open, follows the activity that starts, and waits
 * on that screen's loaded page data instead of a fixed delay. The paging checks expect ten items
 * on a first page and the rest after one load-more. tearDown resets App after every test, and
 * setUp builds a new backend before the next one.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.DeviceDishDetailActivity;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** The recipe lists the home page opens: a menu type, the hot list, search and its results. */
@RunWith(RobolectricTestRunner.class)
public class RecipeListsTest {
    private Backend backend;
    private MainActivity main;
    private FragmentMain home;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        // create_time grows with the store's size, so Fish pie 1 gets 1000 and Fish pie 12 gets
        // 1011; Milk bread, added last, gets 1012 under type 5 and stays out of the type-3 list.
        for (int i = 1; i <= 12; i++) RecipeData.recipe(backend, BOB, "Fish pie " + i, 3);
        RecipeData.recipe(backend, BOB, "Milk bread", 5);
        main = App.launch(MainActivity.class);
        home = RecipeData.home(main);
        // open looks up buttons in the home fragment's view, so the test waits until that view
        // exists.
        App.waitFor(() -> home.getView() != null, 5000);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    /**
     * Taps a home view and returns the activity App.follow yields for what main started; callers
     * cast it to the screen they expect, so a wrong target fails as a ClassCastException.
     */
    private Activity open(int viewId) {
        home.getView().findViewById(viewId).performClick();
        return App.follow(main);
    }

    @Test
    public void aMenuTypeListsItsRecipesPageByPage() {
        DishTypeActivity fish = (DishTypeActivity) open(R.id.ten_minute_dish);
        // The first page holds ten, and Fish pie 12, the newest by create_time, is expected on
        // top.
        App.waitFor(() -> fish.page.data.size() == 10, 5000);
        assertEquals("Fish pie 12", fish.page.data.get(0).recipe.recipe_name);
        App.loadMore(fish.listView);
        // Load more brings the other two fish pies, twelve in all, ending with the oldest, Fish
        // pie 1.
        App.waitFor(() -> fish.page.data.size() == 12, 5000);
        assertEquals("Fish pie 1", fish.page.data.get(11).recipe.recipe_name);

        // a recipe opens its page: without an oven the oven-recipe page, by its id
        fish.listView.performItemClick(null, fish.listView.getHeaderViewsCount(), 0);
        Intent details = App.nextStarted(fish);
        assertEquals(DeviceDishDetailActivity.class.getName(), details.getComponent().getClassName());
        // Position getHeaderViewsCount() is the first data row, so the ID extra must be
        // data.get(0)'s recipe id.
        assertEquals((long) fish.page.data.get(0).recipe.recipe_id, details.getLongExtra("ID", 0));
    }

    @Test
    public void theHotListOpensAGroupOrAKeyword() {
        HotListActivity hot = (HotListActivity) open(R.id.main_hot_text);
        assertEquals(8, hot.groupNames.length);
        assertEquals(hot.getString(R.string.menutype_fish), hot.groupNames[0]);
        // The hot list's groups are checked straight away, with no wait: eight groups, the fish
        // menu type first, and Salmon as its second keyword.
        assertEquals("Salmon", hot.childNames[0][1]);

        // a keyword in the grid of the group that a tap opens searches for it
        RecipeData.recipe(backend, BOB, "Salmon en croute", 3);
        android.widget.ExpandableListView groups = (android.widget.ExpandableListView) hot.findViewById(R.id.elist);
        // Tapping group 0 expands it, so row 1 becomes that group's child grid.
        groups.performItemClick(App.row(groups, 0), 0, 0);
        android.widget.GridView grid = (android.widget.GridView) App.row(groups, 1).findViewById(R.id.child_grid);
        assertTrue(grid.getChildAt(1).isShown());
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent keyword = App.nextStarted(hot);
        assertEquals(6, keyword.getIntExtra("dish_data_type", 0));
        DishTypeActivity found = (DishTypeActivity) App.follow(keyword);
        // Salmon en croute was added after the hot list opened, so finding it shows the search
        // runs when this result screen loads; no fish pie name holds Salmon, hence exactly one
        // result.
        App.waitFor(() -> found.page.data.size() == 1, 5000);
        assertEquals("Salmon en croute", found.page.data.get(0).recipe.recipe_name);
    }

    @Test
    public void searchKeepsItsHistoryAndShowsTheResults() {
        SearchActivity search = (SearchActivity) open(R.id.search_dish);
        // Pressing the search key both starts the results screen and puts the word at the head of
        // the history.
        EditorSearch.type(search, R.id.search_input, "fish");
        Intent started = App.nextStarted(search);
        assertEquals(SearchResultsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("fish", started.getStringExtra("search_string"));
        assertEquals("fish", search.historyItems.get(0));

        SearchResultsActivity results = (SearchResultsActivity) App.follow(started);
        // Twelve results for lowercase fish expect matching that ignores the capital in Fish pie;
        // Milk bread is not among them.
        App.waitFor(() -> results.pageBean.data.size() == 10, 5000);
        App.loadMore(results.resultList);
        App.waitFor(() -> results.pageBean.data.size() == 12, 5000);

        // the searched word is the hot word now, and the history is kept in the database
        SearchActivity again = (SearchActivity) open(R.id.search_dish);
        // The hot words arrive after the screen opens, so the test waits for fish to reach the
        // top.
        App.waitFor(() -> "fish".equals(again.hotKeywords.get(0)), 5000);
        assertEquals("fish", again.historyItems.get(0));

        // clearing the history asks first, then empties it
        again.findViewById(R.id.search_history_clear).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // The clear runs after the dialog's confirm; settle lets it finish before both the
        // in-memory list and the stored SearchHistory entry are checked.
        App.settle(200);
        assertTrue(again.historyItems.isEmpty());
        // A null from the query means no stored history is left under SearchActivity.
        assertTrue(DatabaseHelper.getInstance().queryDetailJson("SearchHistory", "SearchActivity",
                new com.google.gson.reflect.TypeToken<java.util.ArrayList<String>>() {
                }) == null);
    }

    /** Typing a word and pressing the keyboard's search key. */
    static final class EditorSearch {
        /**
         * Sets the text and fires the IME search action as the keyboard would, then idles App; the
         * assert checks the search screen stays open beneath the screen it starts.
         */
        static void type(Activity activity, int id, String text) {
            android.widget.EditText input = (android.widget.EditText) activity.findViewById(id);
            input.setText(text);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            App.idle(0);
            assertFalse(activity.isFinishing());
        }
    }
    @Test
    public void theHotRowListsTwoToARow() {
        // The like names recipe id 13, which the assertion expects to be Milk bread, the
        // thirteenth recipe added; as the only liked recipe it should head the list.
        backend.store.all("recipe_likes").add(like(13));
        DishTypeActivity hot = (DishTypeActivity) open(R.id.main_list_first);
        App.waitFor(() -> hot.page.data.size() == 10, 5000);
        // the most liked first, two recipes a row
        assertEquals("Milk bread", hot.page.data.get(0).recipe.recipe_name);
        // Ten recipes, two to a row, give five adapter rows.
        assertEquals(5, hot.dishAdapter.getCount());
    }

    @Test
    public void theOvenMakersChannelsAndAChannelsRecipes() {
        JsonObject channel = new JsonObject();
        // Channel 31 sits under parent 202; only Milk bread joins it, so the maker list shows one
        // channel holding one recipe.
        channel.addProperty("channel_pid", 202);
        channel.addProperty("channel_id", 31);
        channel.addProperty("channel_name", "Breads");
        backend.store.add("channels", "channel_id", channel);
        for (JsonObject r : backend.store.all("recipes")) {
            if (r.get("recipe_name").getAsString().startsWith("Milk")) r.addProperty("channel_id", 31);
        }
        TianZhuoDishExpandListActivity maker = (TianZhuoDishExpandListActivity) open(R.id.tz_icon);
        App.waitFor(() -> maker.recipePage.data.size() == 1, 5000);
        assertEquals("Breads", maker.recipePage.data.get(0).channel_name);
        assertEquals("Milk bread", maker.recipePage.data.get(0).recipes.get(0).recipe_name);

        // a channel's own list, as the oven's channel panel opens it
        Intent intent = new Intent(App.app(), TianZhuoDishTypeActivity.class);
        intent.putExtra("ID", 31);
        intent.putExtra("TitleName", "Breads");
        TianZhuoDishTypeActivity list = (TianZhuoDishTypeActivity) App.follow(intent);
        App.waitFor(() -> list.recipePage.data.size() == 1, 5000);
        assertEquals("Milk bread", list.recipePage.data.get(0).recipe_name);
    }

    @Test
    public void aChannelsRecipesLoadPageByPage() {
        // All thirteen recipes join channel 31: ten on the first page, three after load more, with
        // the oldest, Fish pie 1, last.
        for (JsonObject r : backend.store.all("recipes")) r.addProperty("channel_id", 31);
        Intent intent = new Intent(App.app(), TianZhuoDishTypeActivity.class);
        intent.putExtra("ID", 31);
        intent.putExtra("TitleName", "Pies");
        TianZhuoDishTypeActivity list = (TianZhuoDishTypeActivity) App.follow(intent);
        App.waitFor(() -> list.recipePage.data.size() == 10, 5000);
        App.loadMore(list.listView);
        App.waitFor(() -> list.recipePage.data.size() == 13, 5000);
        assertEquals("Fish pie 1", list.recipePage.data.get(12).recipe_name);
    }

    /**
     * A like by Ann of the given recipe, added to recipe_likes directly instead of through the
     * app.
     */
    private static JsonObject like(long recipeId) {
        JsonObject like = new JsonObject();
        like.addProperty("yb_user_id", RecipeData.ANN);
        like.addProperty("recipe_id", recipeId);
        like.addProperty("op_time", 1);
        return like;
    }
}
