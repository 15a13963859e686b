package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;

/** The draft box, from the local database: the drafts listed, one deleted, then all cleared. */
@RunWith(RobolectricTestRunner.class)
public class DraftBoxTest {
    long me;

    @Before
    public void setUp() {
        Accounts.fresh();
        JsonObject user = Accounts.user("13800138000", "Me", "abc123");
        Accounts.signIn(user, "abc123");
        me = Accounts.id(user);
        for (int i = 1; i <= 3; i++) {
            DatabaseHelper.getInstance().saveDraft("d" + i, me,
                    "{\"id\":\"d" + i + "\",\"dishdetail\":{\"recipe\":{\"recipe_name\":\"Draft " + i + "\"}}}", "", "2026121" + i);
        }
    }

    @Test
    public void listsDeletesOneThenClears() {
        DraftBoxActivity box = App.launch(DraftBoxActivity.class);
        App.waitFor(() -> box.drafts.size() == 3, 10000);
        new DraftBoxDeleteListener(box).onMenuItemClick(0, null, 0);
        // the list is read again from the database in the background
        App.settle(500);
        assertEquals(2, box.drafts.size());
        assertEquals(2, DatabaseHelper.getInstance().queryDraftBoxDishes(me).size());

        App.tapTitleRight(box.findViewById(R.id.title_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> DatabaseHelper.getInstance().queryDraftBoxDishes(me).isEmpty(), 10000);
        assertEquals(0, box.drafts.size());
    }
}
