/*
 * Opens an author's page the way the app reaches it: the main screen, then a work's page started
 * by intent, then a tap on the work's author image. Setup stores two recipes and one work by the
 * author and signs the other user in. It waits until the author's info and both recipes have
 * loaded, so each test starts from a filled page, and tearDown resets the host. The tests cover
 * the recipe and work tabs and following, then chat and a reward paid in gold.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.ANN;
import static com.dorvadex.coolshow.dishes.RecipeData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.message.ChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** An author's page, opened from a work: recipes and works tabs, follow, chat, reward. */
@RunWith(RobolectricTestRunner.class)
public class AuthorTest {
    private Backend backend;
    private OtherAuthorActivity author;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        // Two recipes give the recipe tab its count of 2; only the first id is kept, and the work
        // is attached to it.
        long bread = RecipeData.recipe(backend, BOB, "Milk bread", 5);
        RecipeData.recipe(backend, BOB, "Rye bread", 5);
        long work = RecipeData.work(backend, BOB, bread, "First loaf");
        RecipeData.signIn(backend, ANN);
        MainActivity main = App.launch(MainActivity.class);
        Intent intent = new Intent(main, WorkInfoActivity.class);
        intent.putExtra("ID", work);
        WorkInfoActivity page = (WorkInfoActivity) App.follow(intent);
        // The work's page must have loaded its info before its author image leads anywhere.
        App.waitFor(() -> page.workInfo != null, 5000);
        page.findViewById(R.id.img_authour).performClick();
        author = (OtherAuthorActivity) App.follow(page);
        App.waitFor(() -> author.authorInfo != null && author.recipeData.data.size() == 2, 5000);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    @Test
    public void showsTheRecipesAndWorksTabsAndFollows() {
        assertEquals("Bob", author.authorInfo.user.nickname);
        // The tab's label ends with the number of the author's recipes, here 2.
        assertTrue(author.recipeTab.getText().toString().endsWith("2"));
        author.workTab.performClick();
        App.waitFor(() -> author.workData.data.size() == 1, 5000);
        assertEquals("First loaf", author.workData.data.get(0).work.work_content);

        author.followButton.performClick();
        App.waitFor(() -> !backend.store.all("follows").isEmpty(), 5000);
        assertEquals(BOB, backend.store.all("follows").get(0).get("to_user_id").getAsLong());
        // Following is acknowledged asynchronously, so the label is awaited rather than read at
        // once.
        App.waitFor(() -> author.getString(R.string.followed).equals(author.followButton.getText().toString()), 5000);
    }

    @Test
    public void chatAndRewardOpenFromThePage() {
        author.chatContainer.performClick();
        // The chat intent is only inspected, not followed.
        Intent chat = App.nextStarted(author);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        // Gives the signed-in user a balance of 100, which the reward screen lists as its only
        // amount.
        RecipeData.gold(backend, ANN, 100);
        ((android.view.View) author.followButton.getParent()).findViewById(R.id.btn_excepational).performClick();
        // The reward button shares the follow button's parent layout, so it is looked up there.
        ExcepationalActivity reward = (ExcepationalActivity) App.follow(author);
        App.waitFor(() -> reward.amounts.size() == 1 && reward.amounts.get(0) == 100, 5000);
        // the amount typed in the balance's row, its reward control, and the dialog's yes
        android.widget.ListView list = org.robolectric.util.ReflectionHelpers.getField(reward, "listView");
        android.view.View row = App.row(list, list.getHeaderViewsCount());
        ((android.widget.EditText) row.findViewById(R.id.reward_price_edit)).setText("20");
        App.clickText(row, reward.getString(R.string.excepational_title_text));
        // The dialog's OK sends the 20 typed above, after which the screen finishes.
        reward.rewardDialog.findViewById(R.id.btn_ok).performClick();
        App.waitFor(() -> reward.isFinishing(), 5000);
        // Counts gold records with inst_delta 20 and expects two of them after the single reward
        // of 20.
        assertEquals(2, backend.store.find("gold", g -> g.get("inst_delta").getAsInt() == 20).size());
    }
}
