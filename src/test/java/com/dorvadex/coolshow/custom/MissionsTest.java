/*
 * Seeds four missions and a 120-gold earning record, then signs in. Three missions are once-only
 * (ids 3, 5 and 7) and one is daily (id 2), each awarding 5 gold at most once. The list test
 * checks the row layout and opens a mission's details. The scrolling test adds twelve daily
 * missions and a reward for mission 3, to check that rows reused from a done mission lose its
 * grey. The level test checks the experience shown for the gold earned.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.util.AppUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** Missions and levels: the mission list and a mission's details, the level reached by the gold earned. */
@RunWith(RobolectricTestRunner.class)
public class MissionsTest {
    JsonObject me;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        mission(3, "Share a recipe", false);
        mission(5, "Publish a recipe", false);
        mission(7, "Upload a work", false);
        mission(2, "Daily sign-in", true);
        JsonObject g = new JsonObject();
        g.addProperty("inst_account_id", Accounts.id(me));
        g.addProperty("inst_type", 0);
        g.addProperty("inst_delta", 120);
        g.addProperty("inst_reason", 4);
        g.addProperty("inst_time", 1000);
        App.backend().store.add("gold", "inst_id", g);
        Accounts.signIn(me, "abc123");
    }

    /**
     * Missions go straight into the store's list; daily decides which section lists them.
     */
    private void mission(long id, String name, boolean daily) {
        JsonObject m = new JsonObject();
        m.addProperty("mission_id", id);
        m.addProperty("mission_name", name);
        m.addProperty("award_amount", 5);
        m.addProperty("once_award", "5");
        m.addProperty("award_maxtimes", 1);
        m.addProperty("daily", daily);
        App.backend().store.all("missions").add(m);
    }

    @Test
    public void missionListOpensAMissionsDetails() {
        MissionListActivity list = App.launch(MissionListActivity.class);
        App.waitFor(() -> list.adapter != null, 10000);
        // Four missions plus the icon row and two headers make seven rows.
        assertEquals(7, list.adapter.getCount());
        // rows: the icon, a header, the three once-only missions, a header, the daily ones
        assertEquals("Publish a recipe", list.adapter.getMission(3).mission_name);
        // Position 3 is the second once-only mission: icon 0, header 1, Share a recipe 2, Publish
        // a recipe 3.
        list.listView.performItemClick(null, 3, 3);
        MissionInfoActivity info = (MissionInfoActivity) App.follow(list);
        App.waitFor(() -> "Publish a recipe".equals(((TextView) info.findViewById(R.id.mission_title)).getText().toString()), 10000);
        // The mission has been awarded 0 times of its maximum of 1.
        assertEquals("0/1", ((TextView) info.findViewById(R.id.mission_desc)).getText().toString());
    }

    @Test
    public void aRowScrolledFromADoneMissionToAnOpenOneIsNotGreyed() {
        // Twelve more daily missions make the list long enough to scroll and reuse rows.
        for (int i = 1; i <= 12; i++) mission(20 + i, "Daily " + i, true);
        // "Share a recipe" rewarded once: done, its row greyed and ticked
        JsonObject g = new JsonObject();
        g.addProperty("inst_account_id", Accounts.id(me));
        g.addProperty("inst_delta", 5);
        g.addProperty("inst_reason", 2);
        // inst_reason_srcid 3 points at mission 3, Share a recipe.
        g.addProperty("inst_reason_srcid", 3);
        g.addProperty("inst_time", 1000);
        App.backend().store.add("gold", "inst_id", g);
        MissionListActivity list = App.launch(MissionListActivity.class);
        App.waitFor(() -> list.adapter != null, 10000);
        // two scrolls, so the second reuses the rows the first left behind
        App.row(list.listView, 9);
        App.row(list.listView, list.adapter.getCount() - 1);
        for (int i = 0; i < list.listView.getChildCount(); i++) {
            TextView title = list.listView.getChildAt(i).findViewById(R.id.mission_title);
            // Any visible title drawn in the greyed colour d5d6e0 fails, and the message names
            // that title.
            if (title != null) assertNotEquals(title.getText().toString(), AppUtils.getColorRes(R.color.d5d6e0), title.getCurrentTextColor());
        }
    }

    @Test
    public void levelFollowsTheGoldEarned() {
        MyLevelActivity level = App.launch(MyLevelActivity.class);
        // The 120 gold earned in setUp shows as 120 of 380.
        App.waitFor(() -> "120/380".equals(((TextView) level.findViewById(R.id.exp_num)).getText().toString()), 10000);
    }
}
