/*
 * Robolectric tests of the user-centre tab and the following and fans lists. The setup makes me
 * follow chef and fan follow me, gives me one recipe, then signs me in, so each count starts at
 * one. openUserCentre opens the tab and waits until the recipe count shows, after which the tests
 * read counts, tap rows through tapFollow and check the "follows" records with follows.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.base.BaseApplication;
import com.google.gson.JsonObject;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;

/** The user-centre tab: own info and counts, then following and fans with follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    JsonObject me, chef, fan;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        chef = Accounts.user("13800138001", "Chef", "abc123");
        fan = Accounts.user("13800138002", "Fan", "abc123");
        // me then follows one user and has one fan.
        follow(me, chef);
        follow(fan, me);
        // One recipe of me's makes the recipe count 1, which openUserCentre waits for.
        JsonObject recipe = new JsonObject();
        recipe.addProperty("recipe_name", "Bread");
        recipe.addProperty("yb_user_id", Accounts.id(me));
        App.backend().store.add("recipes", "recipe_id", recipe);
        Accounts.signIn(me, "abc123");
    }

    /**
     * Adds the relation straight into the live "follows" list, with no id assigned and the current
     * time as follow_time.
     */
    static void follow(JsonObject from, JsonObject to) {
        JsonObject f = new JsonObject();
        f.addProperty("from_user_id", Accounts.id(from));
        f.addProperty("to_user_id", Accounts.id(to));
        f.addProperty("follow_time", System.currentTimeMillis());
        App.backend().store.all("follows").add(f);
    }

    private static Activity openUserCentre() {
        MainActivity main = App.launch(MainActivity.class);
        // the tab's first showing loads its data
        main.findViewById(R.id.rb_custom).performClick();
        // The count view may not exist until the tab is inflated; its text is the number followed
        // by a newline, so "1\n" means exactly one recipe.
        App.waitFor(() -> main.findViewById(R.id.custom_recipe_count) != null
                && ((TextView) main.findViewById(R.id.custom_recipe_count)).getText().toString().startsWith("1\n"), 10000);
        return main;
    }

    @Test
    public void showsOwnInfoAndCounts() {
        JsonObject notice = new JsonObject();
        notice.addProperty("to_user_id", Accounts.id(me));
        // A notice to me of msg_type 501 shows up as 1 on the message item.
        notice.addProperty("msg_type", 501);
        App.backend().store.add("messages", "msg_info_id", notice);
        Activity main = openUserCentre();
        App.waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.item_message_recmd)
                .findViewById(R.id.base_item_name_value_count)).getText().toString()), 10000);
        // The counts end with the number after a space, so " 1" means exactly one fan and one
        // followed user.
        assertTrue(((TextView) main.findViewById(R.id.fans_count)).getText().toString().endsWith(" 1"));
        assertTrue(((TextView) main.findViewById(R.id.following_count)).getText().toString().endsWith(" 1"));
        assertTrue(App.texts(main).contains("Me"));
        assertEquals(BaseApplication.currentUser.getLevelIdName(), ((TextView) main.findViewById(R.id.item_my_level)
                .findViewById(R.id.base_item_name_value_value)).getText().toString());
        // The pull-to-refresh spinner has stopped once loading is done.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    /** Taps the follow button of the list's row for the user. */
    private static void tapFollow(FriendListInfoAcitivity list, String nickname) {
        // The row position adds the list's header count to the data index; with one header, the
        // first match at index 0 is row 1. A nickname not in firstPage fails the test.
        ListView view = list.findViewById(R.id.friendlist_listview);
        for (int i = 0; i < list.firstPage.data.size(); i++) {
            if (nickname.equals(list.firstPage.data.get(i).nickname)) {
                App.row(view, view.getHeaderViewsCount() + i).findViewById(R.id.item_friend_step).performClick();
                return;
            }
        }
        throw new AssertionError(nickname + " is not listed");
    }

    /**
     * True when at least one stored relation goes from the first user to the second.
     */
    private boolean follows(JsonObject from, JsonObject to) {
        return App.backend().store.first("follows", o -> o.get("from_user_id").getAsLong() == Accounts.id(from)
                && o.get("to_user_id").getAsLong() == Accounts.id(to)) != null;
    }

    @Test
    public void followingAndFansListsWithUnfollowAndFollow() {
        // fan now follows both me and chef, so fan's following list below has two entries.
        follow(fan, chef);
        Activity main = openUserCentre();
        main.findViewById(R.id.following_count).performClick();
        FriendListInfoAcitivity following = (FriendListInfoAcitivity) App.follow(main);
        // firstPage holds the following list, here just chef.
        App.waitFor(() -> following.firstPage.data.size() == 1, 10000);
        tapFollow(following, "Chef");
        // Unfollowing asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> !follows(me, chef), 10000);
        // The row leaves the list once the backend drops the relation.
        App.waitFor(following.firstPage.data::isEmpty, 10000);

        main.findViewById(R.id.fans_count).performClick();
        FriendListInfoAcitivity fans = (FriendListInfoAcitivity) App.follow(main);
        // secondPage holds the fans list.
        App.waitFor(() -> fans.secondPage.data.size() == 1, 10000);
        assertEquals("Fan", fans.secondPage.data.get(0).nickname);
        // a fan's row has no follow button
        ListView fansList = fans.findViewById(R.id.friendlist_listview);
        // The follow button of a fan's row is hidden.
        assertEquals(android.view.View.GONE, App.row(fansList, fansList.getHeaderViewsCount()).findViewById(R.id.item_friend_step).getVisibility());

        // the fan's following list: following Chef again needs no confirmation
        Intent theirs = new Intent(App.app(), FriendListInfoAcitivity.class)
                .putExtra("ObjectData", new Gson().fromJson(fan, UserBean.class)).putExtra("friends_type", 0);
        FriendListInfoAcitivity others = App.launch(FriendListInfoAcitivity.class, theirs);
        App.waitFor(() -> others.firstPage.data.size() == 2, 10000);
        tapFollow(others, "Chef");
        // No dialog is confirmed, so the tap alone restores me following chef.
        App.waitFor(() -> follows(me, chef), 10000);
    }
}
