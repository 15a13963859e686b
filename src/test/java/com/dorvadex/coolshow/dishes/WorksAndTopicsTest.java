/*
 * Drives the recipe page, its all-works list, a single work and the topic screens through a
 * Robolectric-run app, then checks both the loaded screen data and the backend store's tables.
 * setUp builds the data before the app launches: one recipe by Bob, two works on it (Bob's, then
 * Ann's) and one topic linking the recipe. It also signs Ann in, so the screens opened afterwards
 * load that data with Ann acting. recipePage and firstWork are chained helpers, and each waits for
 * its screen's asynchronous load before returning. Tests build on the screen those helpers hand
 * back, and tearDown resets App between tests.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.ANN;
import static com.dorvadex.coolshow.dishes.RecipeData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.business.WorkInfo;
import com.dorvadex.coolshow.dishes.fragment.FragmentMain;
import com.dorvadex.coolshow.dishes.fragment.HomeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** Works (all of a recipe's, one with its replies and likes) and topics, as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class WorksAndTopicsTest {
    /**
     * Shared by setUp and the tests; the tests read its store to confirm what the app wrote, such
     * as likes, works and shares.
     */
    private Backend backend;
    /**
     * Id returned by RecipeData.recipe, later passed to the recipe page as its recipe_id extra.
     */
    private long bread;
    /**
     * The launched main screen; the helpers start or follow screens from it, so it must exist
     * before recipePage runs.
     */
    private MainActivity main;
    /**
     * Home tab of main; the topic test clicks its topic entry.
     */
    private FragmentMain home;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        bread = RecipeData.recipe(backend, BOB, "Milk bread", 5);
        // Bob's work is added before Ann's so that Ann's becomes the newest, which firstWork
        // expects at index 0 of the all-works list.
        RecipeData.work(backend, BOB, bread, "First loaf");
        RecipeData.work(backend, ANN, bread, "Soft and high");
        RecipeData.topic(backend, "Bread week", bread);
        // Sign-in comes before the launch so the app starts with Ann as current user; the likers
        // check later expects "Ann".
        RecipeData.signIn(backend, ANN);
        main = App.launch(MainActivity.class);
        home = RecipeData.home(main);
        // No test touches the home tab before its topic list is bound.
        App.waitFor(() -> HomeTab.loaded(home), 5000);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    /**
     * Opens the page through a recipe_id intent rather than a click. It waits until the work count
     * title, both seeded works and the recipe details are all loaded, so callers may use any of
     * the three.
     */
    private DishDetailsActivity recipePage() {
        Intent intent = new Intent(main, DishDetailsActivity.class);
        intent.putExtra("recipe_id", bread);
        DishDetailsActivity page = (DishDetailsActivity) App.follow(intent);
        App.waitFor(() -> page.workCountTitle != null && page.workPage.data.size() == 2 && page.details.recipe != null, 5000);
        return page;
    }

    /** The recipe's newest work, opened from its all-works list, with its comments shown. */
    private WorkInfoActivity firstWork() {
        DishDetailsActivity page = recipePage();
        // The last row of the content list carries the all-works entrance here and the upload
        // button in the photo test, so getCount() - 1 picks it.
        App.row(page.contentList, page.contentList.getCount() - 1).findViewById(R.id.all_works_entrance).performClick();
        DishAllWorksActivity all = (DishAllWorksActivity) App.follow(page);
        App.waitFor(() -> all.workPage.data.size() == 2, 5000);
        // Index 0 is Ann's work because it was added last; if the list order changes, this fails
        // before any work is opened.
        assertEquals("Soft and high", all.workPage.data.get(0).work.work_content);

        // ListView positions count header rows, so passing getHeaderViewsCount() selects the first
        // data row.
        all.listView.performItemClick(null, all.listView.getHeaderViewsCount(), 0);
        WorkInfoActivity work = (WorkInfoActivity) App.follow(all);
        // the work and its comments shown, with their count, before a person replies
        App.waitFor(() -> (work.workInfo != null || work.getIntent().hasExtra("ObjectData")) && work.commentCount.getText().length() > 0, 5000);
        return work;
    }

    @Test
    public void allWorksOfARecipeAndOneWorkWithItsRepliesAndLikes() {
        WorkInfoActivity work = firstWork();
        work.commentInput.setText("Looks great");
        work.sendButton.performClick();
        // Sending is asynchronous, so the test waits; the list started empty, so a size of 1 is
        // this reply.
        App.waitFor(() -> work.commentPage.data.size() == 1, 5000);
        assertEquals("Looks great", work.commentPage.data.get(0).reply.reply_content);

        work.likeButton.performClick();
        // The like is confirmed in the backend's work_likes table before the likers screen is
        // opened, so that screen reads the stored like.
        App.waitFor(() -> backend.store.all("work_likes").size() == 1, 5000);
        // Tapping the like count opens the likers screen, followed from the work.
        work.findViewById(R.id.dish_like_number).performClick();
        WorkLikeUserAcitivity likers = (WorkLikeUserAcitivity) App.follow(work);
        App.waitFor(() -> likers.likeUserPage.data.size() == 1, 5000);
        assertEquals("Ann", likers.likeUserPage.data.get(0).nickname);
    }

    @Test
    public void aWorkCommentIsSentWithTheKeyboardsSendKey() {
        WorkInfoActivity work = firstWork();
        work.commentInput.setText("Lovely");
        // the soft keyboard's action key, which hands the listener no key event
        work.commentInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        App.waitFor(() -> work.commentPage.data.size() == 1, 5000);
        assertEquals("Lovely", work.commentPage.data.get(0).reply.reply_content);
    }

    @Test
    public void aWorkPostedWithItsPhotoShowsOnTheRecipe() throws Exception {
        DishDetailsActivity page = recipePage();
        App.row(page.contentList, page.contentList.getCount() - 1).findViewById(R.id.dish_upload_work_button).performClick();
        // The started intent is taken before following it, so its extra can be checked and the
        // same intent kept to deliver the result back later.
        Intent post = App.nextStarted(page);
        // 0 is the default for a missing extra, so the expected 303 fails here if photo_type is
        // not sent.
        assertEquals(303, post.getIntExtra("photo_type", 0));
        ProductionStepActivity step = (ProductionStepActivity) App.follow(post);

        step.findViewById(R.id.dish_step_preview).performClick();
        // The gallery option is chosen in the dialog, then one photo is picked through
        // CommunityData's helper.
        App.clickInDialog(step.getString(R.string.gallery));
        com.dorvadex.coolshow.community.CommunityData.choosePhotos(step, 1);
        step.stepEdit.setText("My own loaf");
        // Tapping the title's right button posts the work; the step screen finishing marks the end
        // of the post.
        App.tapTitleRight(step.findViewById(R.id.recipe_title_view));
        App.waitFor(() -> step.isFinishing(), 5000);
        // Two works were seeded, so 3 means exactly one was added, and index 2 is that new row.
        assertEquals(3, backend.store.all("works").size());
        String image = backend.store.all("works").get(2).get("work_image").getAsString();
        // The stored work_image name must resolve to a non-empty file on the image host, showing
        // the photo itself was uploaded.
        assertTrue(backend.store.file("img.service.example:9091", "/" + image).length > 0);

        // the recipe page takes the new work
        shadowOf(page).receiveResult(post, shadowOf(step).getResultCode(), shadowOf(step).getResultIntent());
        // The count goes from 2 to 3 and the new work sits at the top of the list.
        assertEquals(3, page.workCount);
        assertEquals("My own loaf", ((WorkInfo) page.workPage.data.get(0)).work.work_content);
    }

    @Test
    public void topicsListAndATopicsLikeCollectAndReply() {
        // The topic entry on the home tab starts the topic list from main.
        home.getView().findViewById(R.id.topic_detail).performClick();
        TopicListActivity topics = (TopicListActivity) App.follow(main);
        App.waitFor(() -> topics.topicPage.data.size() == 1, 5000);
        // a row shows the topic with its recipe count, and none of the classroom header's lines
        android.view.View row = App.row(topics.listView, topics.listView.getHeaderViewsCount());
        assertEquals("Bread week", ((android.widget.TextView) row.findViewById(R.id.topicTitle)).getText().toString());
        // One recipe was linked to the topic in setUp, hence "1 recipes".
        assertEquals("1 recipes", ((android.widget.TextView) row.findViewById(R.id.recipeCount)).getText().toString());
        assertNull(row.findViewById(R.id.tv_desc));
        topics.listView.performItemClick(null, topics.listView.getHeaderViewsCount(), 0);
        TopicDetailActivity topic = (TopicDetailActivity) App.follow(topics);
        // Both topicInfo and commentAdapter must be set before the assertions and clicks below act
        // on the topic.
        App.waitFor(() -> topic.topicInfo != null && topic.commentAdapter != null, 5000);
        assertEquals("Milk bread", topic.topicInfo.recipelist.get(0).recipe.recipe_name);

        topic.findViewById(R.id.likeButton).performClick();
        App.waitFor(() -> topic.liked, 5000);
        // The icon is checked by the drawable resource it was created from, so the view itself
        // must have changed, not only the liked flag.
        assertEquals(R.drawable.title_bar_like_on, shadowOf(topic.likeIcon.getDrawable()).getCreatedFromResId());
        topic.findViewById(R.id.collectButton).performClick();
        App.waitFor(() -> topic.collected, 5000);
        // One click each gives exactly one row in each table.
        assertEquals(1, backend.store.all("topic_likes").size());
        assertEquals(1, backend.store.all("topic_collections").size());

        topic.findViewById(R.id.replyButton).performClick();
        // The reply dialog is the latest one shown; its etComment field is filled before the
        // dialog's reply button is clicked.
        android.app.Dialog reply = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) reply.findViewById(R.id.etComment)).setText("Count me in");
        App.clickInDialog(topic.getString(R.string.reply));
        App.waitFor(() -> topic.commentsPage != null && topic.commentsPage.data.size() == 1, 5000);
        assertEquals("Count me in", topic.commentsPage.data.get(0).reply.reply_content);

        // shared to a platform, the share is logged
        App.tapTitleRight(topic.findViewById(R.id.titleView));
        android.app.Dialog platforms = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The first child of the first row is tapped, whichever platform it is, and src_type 4 is
        // what the logged share must carry.
        android.view.ViewGroup rows = (android.view.ViewGroup) platforms.findViewById(android.R.id.content);
        ((android.view.ViewGroup) rows.getChildAt(0)).getChildAt(0).performClick();
        App.waitFor(() -> backend.store.all("shares").size() == 1, 5000);
        assertEquals(4, backend.store.all("shares").get(0).get("src_type").getAsInt());
    }
}
