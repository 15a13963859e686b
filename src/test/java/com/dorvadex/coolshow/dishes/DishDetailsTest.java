/*
 * Checks a recipe's details page and the screens reached from it, against a host backend seeded
 * with one recipe by another user. Most tests open the page through open, which launches the main
 * screen and waits for its home fragment's view. It then starts the details by intent and waits
 * for the recipe to load. The tests cover likes, collections and a free download, a recipe without
 * steps, sharing, and buying with gold. They also cover comments and replies, the oven button with
 * none, one or two ovens, the cover photo, the video's network handling and fast forward, and
 * steps shown page by page. Sign-in and oven type are set per test, and tearDown resets the host.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.ANN;
import static com.dorvadex.coolshow.dishes.RecipeData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.BakeControlActivity;
import com.dorvadex.coolshow.devices.bake.DeviceConfig;
import com.dorvadex.coolshow.devices.bean.BindDeviceBean;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;
import host.Backend;

/** A recipe's page, opened from the home page's slides: its actions, comments, works and oven. */
@RunWith(RobolectricTestRunner.class)
public class DishDetailsTest {
    private Backend backend;
    /**
     * Id of the recipe stored in setUp, passed to every page the tests open.
     */
    private long bread;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        bread = RecipeData.recipe(backend, BOB, "Milk bread", 5);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    /** The recipe's page as the app opens it: from the home page's slide. */
    private DishDetailsActivity open(long recipeId) {
        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = RecipeData.home(main);
        // The details are started only once the home fragment has a view, as from one of its
        // slides.
        App.waitFor(() -> home.getView() != null, 5000);
        Intent intent = new Intent(main, DishDetailsActivity.class);
        intent.putExtra("recipe_id", recipeId);
        DishDetailsActivity details = (DishDetailsActivity) App.follow(intent);
        // The page is usable only once both the details and their recipe have arrived.
        App.waitFor(() -> details.details != null && details.details.recipe != null, 5000);
        App.idle(100);
        return details;
    }

    @Test
    public void showsTheRecipeAndKeepsLikesAndCollections() {
        RecipeData.signIn(backend, ANN);
        DishDetailsActivity page = open(bread);
        assertEquals("Milk bread", page.recipeTitleView.getText().toString());
        assertEquals("Flour", page.details.ingredientlist.get(0).ingredient_name);

        page.findViewById(R.id.recipe_like_button).performClick();
        // Like and collect are sent asynchronously, and the flags turn true when the backend
        // answers.
        App.waitFor(() -> page.liked, 5000);
        page.findViewById(R.id.recipe_collect_button).performClick();
        App.waitFor(() -> page.collected, 5000);
        // The count text reflects the one collection just made.
        assertEquals("Collected 1", page.downloadCountText.getText().toString());
        // the button and the toast tell of the collection just made
        assertEquals(R.drawable.btn_collected_in_purple, shadowOf(page.collectButton.getDrawable()).getCreatedFromResId());
        assertEquals(page.getString(R.string.tip_collect_succeed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.all("recipe_likes").size());
        assertEquals(1, backend.store.all("collections").size());
        // a free recipe downloads at once
        page.findViewById(R.id.recipe_download_button).performClick();
        App.waitFor(() -> backend.store.all("downloads").size() == 1, 5000);

        // opened again, the page shows what the user did
        DishDetailsActivity again = open(bread);
        // A fresh page reads liked and collected back from the backend, and the like count of 1 is
        // the like made above.
        assertTrue(again.liked);
        assertTrue(again.collected);
        assertEquals(1, (int) again.details.snscount.like_count);
    }

    @Test
    public void aRecipeWithoutStepsOpens() {
        // Removes the steps from the stored recipe, so the page has to open without a processlist.
        backend.store.byId("recipes", "recipe_id", bread).remove("processlist");
        DishDetailsActivity page = open(bread);
        assertEquals("Milk bread", page.recipeTitleView.getText().toString());
    }

    @Test
    public void theRecipeIsSharedAndItsAuthorOpens() {
        RecipeData.signIn(backend, ANN);
        DeviceConfig.saveOvenType("FST");
        DishDetailsActivity page = open(bread);
        page.findViewById(R.id.recipe_share_button).performClick();
        // The share dialog's content holds rows of targets; the first child of the first row is
        // the first target.
        android.view.ViewGroup rows = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        App.waitFor(() -> backend.store.all("shares").size() == 1, 5000);
        // The share record's src_id is the recipe that was shared.
        assertEquals(bread, backend.store.all("shares").get(0).get("src_id").getAsLong());

        page.findViewById(R.id.dish_author_avatar).performClick();
        OtherAuthorActivity author = (OtherAuthorActivity) App.follow(page);
        App.waitFor(() -> author.authorInfo != null, 5000);
        // The author page shows the recipe's author, not the signed-in user.
        assertEquals("Bob", author.authorInfo.user.nickname);
    }

    @Test
    public void aPricedRecipeAsksBeforeItIsBoughtWithGold() {
        JsonObject priced = backend.store.byId("recipes", "recipe_id", bread);
        // A price of 30 against a balance of 50 is enough to buy.
        priced.addProperty("recipe_price", 30);
        RecipeData.gold(backend, ANN, 50);
        RecipeData.signIn(backend, ANN);
        DishDetailsActivity page = open(bread);

        page.findViewById(R.id.recipe_download_button).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Nothing is bought until the dialog is confirmed.
        assertTrue(backend.store.all("purchases").isEmpty());
        ask.findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> !backend.store.all("purchases").isEmpty(), 5000);
        // Lets the download that follows the purchase land before it is counted.
        App.settle(200);
        assertEquals(1, backend.store.all("downloads").size());
        // 30 gold went from Ann to Bob
        assertEquals(2, backend.store.find("gold", g -> g.get("inst_delta").getAsInt() == 30).size());
    }

    @Test
    public void withTooLittleGoldNothingIsBought() {
        backend.store.byId("recipes", "recipe_id", bread).addProperty("recipe_price", 30);
        // A balance of 10 is below the price of 30.
        RecipeData.gold(backend, ANN, 10);
        RecipeData.signIn(backend, ANN);
        DishDetailsActivity page = open(bread);
        page.findViewById(R.id.recipe_download_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // No condition can be awaited when nothing should happen, so the test lets 500 ms pass
        // before checking.
        App.settle(500);
        assertTrue(backend.store.all("purchases").isEmpty());
        assertTrue(backend.store.all("downloads").isEmpty());
    }

    /** Ann signed in, the bread's comments opened from its comment button. */
    private CommentsActivity comments() {
        RecipeData.signIn(backend, ANN);
        DishDetailsActivity page = open(bread);
        page.findViewById(R.id.recipe_comment_button).performClick();
        CommentsActivity comments = (CommentsActivity) App.follow(page);
        // The comment screen receives the recipe's id in its intent.
        assertEquals(bread, comments.getIntent().getLongExtra("recipe_id", 0));
        // the list's first page has come, which would otherwise clear a comment sent before it
        App.waitFor(() -> !comments.loadingMore, 5000);
        return comments;
    }

    @Test
    public void commentsListAndAReplyToTheAuthor() {
        CommentsActivity comments = comments();
        comments.inputEdit.setText("Lovely crumb");
        comments.sendButton.performClick();
        // The sent comment is added to the list's data once the backend answers.
        App.waitFor(() -> comments.commentPage.data.size() == 1, 5000);
        assertEquals("Lovely crumb", comments.commentPage.data.get(0).reply.reply_content);
        assertEquals("Ann", comments.commentPage.data.get(0).user.nickname);

        // a reply to that comment, chosen by a tap on its row, carries its author
        comments.listView.performItemClick(null, comments.listView.getHeaderViewsCount(), 0);
        comments.inputEdit.setText("Thanks");
        comments.sendButton.performClick();
        App.waitFor(() -> comments.commentPage.data.size() == 2, 5000);
        JsonObject reply = backend.store.find("comments", c -> "Thanks".equals(c.get("reply_content").getAsString())).get(0);
        // The stored reply's add_user_id is the signed-in user who sent it.
        assertEquals(ANN, reply.get("add_user_id").getAsLong());

        // the reply names its author, who opens on a tap
        View row = App.row(comments.listView, comments.listView.getHeaderViewsCount());
        android.widget.TextView content = (android.widget.TextView) row.findViewById(R.id.item_comments_content);
        // The test expects the reply in the first data row, its text starting with "@" and the
        // nickname of the replied-to comment's author.
        assertTrue(content.getText().toString().startsWith("@Ann"));
        // Clicking the name's link starts the author page, which is checked by its intent only.
        App.clickLink(content);
        Intent author = App.nextStarted(comments);
        assertEquals(OtherAuthorActivity.class.getName(), author.getComponent().getClassName());
    }

    @Test
    public void aCommentIsSentWithTheKeyboardsSendKey() {
        CommentsActivity comments = comments();
        comments.inputEdit.setText("Nice crust");
        // the soft keyboard's action key, which hands the listener no key event
        comments.inputEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        App.waitFor(() -> comments.commentPage.data.size() == 1, 5000);
        assertEquals("Nice crust", comments.commentPage.data.get(0).reply.reply_content);
    }

    @Test
    public void theOvenButtonOpensTheOvenTheListOrOffersBinding() {
        JsonObject curve = new JsonObject();
        curve.addProperty("curve_id", 9);
        curve.addProperty("curve_name", "Soft bake");
        curve.addProperty("curve_content", "[{\"bake_model\":1,\"bake_temp\":\"180\",\"bake_time\":\"2\"}]");
        // Gives the stored recipe a curve with id 9 and one section, plus a recipe_manuid of 202,
        // before any page loads it.
        backend.store.byId("recipes", "recipe_id", bread).add("curve", curve);
        backend.store.byId("recipes", "recipe_id", bread).addProperty("recipe_manuid", 202);
        RecipeData.signIn(backend, ANN);
        DeviceConfig.saveOvenType("FST");
        // an oven maker's recipe, opened from the hot list, shows the oven button
        MainActivity main = App.launch(MainActivity.class);
        FragmentMain home = RecipeData.home(main);
        App.waitFor(() -> home.getView() != null, 5000);
        // The home page's first list entry opens the list of hot recipes.
        home.getView().findViewById(R.id.main_list_first).performClick();
        DishTypeActivity hot = (DishTypeActivity) App.follow(main);
        App.waitFor(() -> hot.page.data.size() == 1, 5000);
        // The cover of the list's first data row opens the recipe's page.
        App.row(hot.listView, hot.listView.getHeaderViewsCount()).findViewById(R.id.iv_left_cover).performClick();
        DishDetailsActivity page = (DishDetailsActivity) App.follow(hot);
        App.waitFor(() -> page.details != null && page.details.recipe != null, 5000);
        App.idle(100);
        assertTrue(page.findViewById(R.id.common_action_button).isShown());
        // no oven bound: binding is offered
        page.findViewById(R.id.common_action_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // With no oven bound, the button shows a dialog and starts no screen.
        assertNull(App.nextStarted(page));

        // one oven: its control opens, also after the recipe's photo was seen, with the recipe's steps
        DatabaseHelper.getInstance().saveDevice(oven("oven-1"));
        page.headerLayout.findViewById(R.id.dish_cover_image).performClick();
        // Takes the photo screen's intent, so the next intent read is the one the oven button
        // starts.
        App.nextStarted(page);
        page.findViewById(R.id.common_action_button).performClick();
        Intent control = App.nextStarted(page);
        assertEquals(BakeControlActivity.class.getName(), control.getComponent().getClassName());
        // The id "oven-1" saved above reaches the control screen as "OVEN-1".
        assertEquals("OVEN-1", control.getStringExtra("ID"));
        // the host creates the IoT service, so that binding it hands over its binder
        App.startService(com.dorvadex.android.service.IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        // The control intent first leads to a course screen; after four presses of its next button
        // the test follows on to the bake control.
        android.app.Activity course = App.follow(control);
        for (int i = 0; i < 4; i++) course.findViewById(R.id.play_course_next_button).performClick();
        BakeControlActivity bake = (BakeControlActivity) App.follow(course);
        // The bake control shows the recipe's name once it has loaded the recipe.
        App.waitFor(() -> App.texts(bake).contains("Milk bread"), 5000);
        bake.findViewById(R.id.ll_steps).performClick();
        App.idle(100);
        // The steps screen shows the recipe's step text.
        assertTrue(App.texts(App.follow(bake)).toString().contains("Mix and bake"));

        // several: the list of ovens
        DatabaseHelper.getInstance().saveDevice(oven("oven-2"));
        page.findViewById(R.id.common_action_button).performClick();
        Intent list = App.nextStarted(page);
        assertEquals(TianzhuoDeviceListActivity.class.getName(), list.getComponent().getClassName());
        // the list shows the user's ovens as the backend holds them
        for (String id : new String[]{"OVEN-1", "OVEN-2"}) {
            // Two bound devices of type 3, with the upper-case ids the control used, make up the
            // list's data.
            JsonObject bound = new JsonObject();
            bound.addProperty("yb_user_id", ANN);
            bound.addProperty("device_id", id);
            bound.addProperty("device_type", 3);
            bound.addProperty("device_name", id);
            backend.store.add("devices", "bind_id", bound);
        }
        TianzhuoDeviceListActivity ovens = (TianzhuoDeviceListActivity) App.follow(list);
        App.waitFor(() -> ovens.devicePage.data.size() == 2, 5000);
        // The adapter shows both of them.
        assertEquals(2, ovens.deviceAdapter.getCount());
    }

    /**
     * A local device record of type 3, named by its own id.
     */
    private static BindDeviceBean oven(String id) {
        BindDeviceBean oven = new BindDeviceBean();
        oven.device_id = id;
        oven.device_type = 3;
        oven.device_name = id;
        return oven;
    }

    @Test
    public void theCoverOpensThePhoto() {
        DishDetailsActivity page = open(bread);
        page.headerLayout.findViewById(R.id.dish_cover_image).performClick();
        Intent photo = App.nextStarted(page);
        assertEquals(RecipePhotoAcitivity.class.getName(), photo.getComponent().getClassName());
        // After the photo screen is followed, the details page stays open with its list still
        // shown.
        App.follow(photo);
        assertFalse(page.isFinishing());
        assertEquals(View.VISIBLE, page.contentList.getVisibility());
    }
    @Test
    public void theVideoAsksOnMobileDataAndPausesWhenWifiIsLost() {
        backend.store.byId("recipes", "recipe_id", bread).addProperty("recipe_video", "http://video.service.example/bread.mp4");
        DishDetailsActivity page = open(bread);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // on mobile data the video asks first
        shadowOf(cm).setActiveNetworkInfo(network(android.net.ConnectivityManager.TYPE_MOBILE, true));
        page.headerLayout.findViewById(R.id.dish_cover_image).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Confirming starts the video screen with the video URL in the ObjectData extra.
        ask.findViewById(R.id.confirmButton).performClick();
        Intent start = App.nextStarted(page);
        assertEquals(VideoActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("http://video.service.example/bread.mp4", start.getStringExtra("ObjectData"));

        // on wifi it plays at once, and pauses and asks when the wifi is lost
        VideoActivity video = playOnWifi(cm);
        assertTrue(video.player.isPlaying());
        // Setting the shadow's network info sends nothing by itself, so after wifi goes down and
        // mobile data comes up, the connectivity broadcast is sent by hand.
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, network(android.net.ConnectivityManager.TYPE_WIFI, false));
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, network(android.net.ConnectivityManager.TYPE_MOBILE, true));
        video.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver, so the player can pause and the dialog can show.
        App.idle(0);
        assertFalse(video.player.isPlaying());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** On wifi, a tap on the cover of a recipe with a video plays it at once. */
    private VideoActivity playOnWifi(android.net.ConnectivityManager cm) {
        shadowOf(cm).setActiveNetworkInfo(network(android.net.ConnectivityManager.TYPE_WIFI, true));
        // A fresh page is opened after the network is set, so the cover tap sees wifi.
        DishDetailsActivity page = open(bread);
        page.headerLayout.findViewById(R.id.dish_cover_image).performClick();
        return (VideoActivity) App.follow(App.nextStarted(page));
    }

    @Test
    public void eachFastForwardPressWhilePausedGoesFifteenSecondsOn() {
        backend.store.byId("recipes", "recipe_id", bread).addProperty("recipe_video", "http://video.service.example/bread.mp4");
        VideoActivity video = playOnWifi((android.net.ConnectivityManager) open(bread).getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        App.idle(0);
        // Pauses the video, after which the fast-forward control is shown.
        video.findViewById(R.id.action_play).performClick();
        assertFalse(video.player.isPlaying());
        View forward = video.findViewById(R.id.forward);
        assertTrue(forward.isShown());
        for (int i = 0; i < 2; i++) {
            // Each press is a down and an up on the control, with the main thread run between
            // them.
            forward.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            App.idle(0);
            forward.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        }
        // Two presses of 15000 ms each give 30000, shown as "00:30".
        assertEquals(30000, ((android.widget.SeekBar) video.findViewById(R.id.seek_bar)).getProgress());
        assertTrue(App.texts(video).contains("00:30"));
    }

    private static android.net.NetworkInfo network(int type, boolean connected) {
        // Builds a NetworkInfo whose state and detailed state are both connected or both
        // disconnected, with subtype 0 and marked available.
        return org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                connected ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void aStepsPhotoOpensTheStepsPageByPage() {
        DishDetailsActivity page = open(bread);
        // the rows: the ingredients, the steps' title, then the steps
        int stepRow = page.details.ingredientlist.size() + 1;
        // With one ingredient, for example, the steps' title is row 1 and the first step is row 2,
        // all after the header views.
        View row = App.row(page.contentList, page.contentList.getHeaderViewsCount() + stepRow);
        row.findViewById(R.id.iv_dish_step).performClick();
        Intent slides = App.nextStarted(page);
        assertEquals(SlidePageActivity.class.getName(), slides.getComponent().getClassName());
        SlidePageActivity steps = (SlidePageActivity) App.follow(slides);
        App.idle(100);
        // The slide shows the step's number, a dot and its text; the list of texts serves as the
        // failure message.
        assertTrue(App.texts(steps).toString(), App.texts(steps).contains("1.Mix and bake"));
    }
}
