/*
 * Checks the message screens with three seeded messages for one user, two of type 401 and one of
 * type 501, each sent by the user to themselves. MessageActivity loads the per-category counts,
 * and opening a category starts MsgInfoActivity. In that list a swipe deletes through
 * DraftBoxTest.swipeAndTap, a row click opens the sender's page or the recipe, and the title's
 * right button clears the category. The backend store is read directly to confirm what each action
 * removed or added.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.TitleView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** Messages: the counts per category, a category's list, deleting one and clearing them all. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    JsonObject me;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        // The two type-401 messages are counted under custom_item5, and the type-501 one under
        // custom_item1.
        message(401, "Chef");
        message(401, "Fan");
        message(501, "Welcome");
        Accounts.signIn(me, "abc123");
    }

    /**
     * from_user_name and msg_title both take the given title.
     */
    private void message(int type, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("to_user_id", Accounts.id(me));
        m.addProperty("msg_type", type);
        m.addProperty("from_user_id", Accounts.id(me));
        m.addProperty("from_user_name", title);
        m.addProperty("msg_title", title);
        m.addProperty("send_time", System.currentTimeMillis());
        App.backend().store.add("messages", "msg_info_id", m);
    }

    /**
     * A hidden count reads as the empty string, so a category without messages compares as "".
     */
    private static String count(MessageActivity a, int item) {
        TextView count = a.findViewById(item).findViewById(R.id.base_item_name_value_count);
        return count.getVisibility() == android.view.View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void countsPerCategoryThenListDeleteAndClear() {
        MessageActivity messages = App.launch(MessageActivity.class);
        // msgCount stays null until the counts come back.
        App.waitFor(() -> messages.msgCount != null, 10000);
        assertEquals("2", count(messages, R.id.custom_item5));
        assertEquals("1", count(messages, R.id.custom_item1));

        messages.findViewById(R.id.custom_item5).performClick();
        MsgInfoActivity follows = (MsgInfoActivity) App.follow(messages);
        App.waitFor(() -> follows.pageBean.data.size() == 2, 10000);
        // the shared layout's categories and title image belong to one screen each
        assertFalse(follows.findViewById(R.id.custom_item5).isShown());
        assertFalse(((TitleView) messages.findViewById(R.id.title_view)).rightImageButton.isShown());

        // Deletes the first list row through its swipe menu's first item.
        DraftBoxTest.swipeAndTap(follows.findViewById(R.id.msg_list), 0, 0);
        App.waitFor(() -> follows.pageBean.data.size() == 1, 10000);
        // Three seeded messages minus the one deleted leaves two in the store.
        assertEquals(2, App.backend().store.all("messages").size());

        // a follow message opens the follower's page
        ListView list = follows.findViewById(R.id.msg_list);
        // Position getHeaderViewsCount() is the first message row after the headers.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertEquals("com.dorvadex.coolshow.dishes.OtherAuthorActivity", shadowOf(follows).getNextStartedActivity().getComponent().getClassName());

        // Clearing removes only this category: the remaining 401 message goes and the 501 one
        // stays.
        App.tapTitleRight(follows.findViewById(R.id.title_view));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> App.backend().store.all("messages").size() == 1, 10000);
        assertEquals(501, App.backend().store.all("messages").get(0).get("msg_type").getAsInt());
    }

    @Test
    public void aDownloadMessageOpensItsRecipeWithoutAWarning() {
        // Added to setUp's three messages; the screen opened with msg_info_type 5 lists only this
        // one.
        message(151, "Bread");
        MsgInfoActivity downloads = App.launch(MsgInfoActivity.class, new Intent(App.app(), MsgInfoActivity.class).putExtra("msg_info_type", 5));
        App.waitFor(() -> downloads.pageBean.data.size() == 1, 10000);
        ListView list = downloads.findViewById(R.id.msg_list);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        // A short idle lets any toast appear before the check.
        App.idle(100);
        assertEquals("com.dorvadex.coolshow.dishes.DishDetailsActivity", shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        // The click must not report the message type as unsupported.
        assertFalse(ShadowToast.showedToast(downloads.getString(R.string.msg_type_not_support)));
    }

    @Test
    public void repliesToAReplyOnOnesRecipe() {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("recipe_name", "Bread");
        recipe.addProperty("yb_user_id", Accounts.id(me));
        recipe.addProperty("recipe_status", 3);
        // The recipe's id becomes the message's src_id, linking the reply to this recipe.
        long recipeId = App.backend().store.add("recipes", "recipe_id", recipe).get("recipe_id").getAsLong();
        JsonObject m = new JsonObject();
        m.addProperty("to_user_id", Accounts.id(me));
        m.addProperty("msg_type", 201);
        m.addProperty("from_user_id", Accounts.id(me));
        m.addProperty("from_user_name", "Chef");
        m.addProperty("msg_title", "Bread");
        m.addProperty("msg_content", "How long to bake?");
        m.addProperty("src_id", recipeId);
        m.addProperty("send_time", System.currentTimeMillis());
        App.backend().store.add("messages", "msg_info_id", m);

        // msg_info_type 2 lists only the type-201 message.
        MsgInfoActivity replies = App.launch(MsgInfoActivity.class, new Intent(App.app(), MsgInfoActivity.class).putExtra("msg_info_type", 2));
        App.waitFor(() -> replies.pageBean.data.size() == 1, 10000);
        ListView list = replies.findViewById(R.id.msg_list);
        // button1 on the first message row opens the reply input filled below.
        App.row(list, list.getHeaderViewsCount()).findViewById(R.id.button1).performClick();
        ((EditText) replies.findViewById(R.id.reply_input)).setText("40 minutes");
        replies.findViewById(R.id.send_reply).performClick();
        // The reply is stored as a comment carrying the typed text.
        App.waitFor(() -> !App.backend().store.all("comments").isEmpty(), 10000);
        assertEquals("40 minutes", App.backend().store.all("comments").get(0).get("reply_content").getAsString());
    }
}
