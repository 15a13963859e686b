/*
 * Checks the draft box against the local database, with a signed-in user whose three drafts are
 * saved before each test. The test opens the activity and waits for its background read. It
 * removes the second draft through the row's swipe menu, then clears the rest through the title's
 * right button and the confirm dialog. swipeAndTap is shared with MessagesTest for its own
 * swipe-menu list.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;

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
    /**
     * The signed-in user's id: the owner of the drafts and the key the database queries use.
     */
    long me;

    @Before
    public void setUp() {
        Accounts.fresh();
        JsonObject user = Accounts.user("13800138000", "Me", "abc123");
        Accounts.signIn(user, "abc123");
        me = Accounts.id(user);
        for (int i = 1; i <= 3; i++) {
            // Saves drafts d1 to d3, named Draft 1 to Draft 3, each as a small JSON document.
            DatabaseHelper.getInstance().saveDraft("d" + i, me,
                    "{\"id\":\"d" + i + "\",\"dishdetail\":{\"recipe\":{\"recipe_name\":\"Draft " + i + "\"}}}", "", "2026121" + i);
        }
    }

    @Test
    public void listsDeletesOneThenClears() {
        DraftBoxActivity box = App.launch(DraftBoxActivity.class);
        App.waitFor(() -> box.drafts.size() == 3, 10000);
        // Kept before deleting, so the check below shows that this id, and not just any draft,
        // left the list.
        String second = box.drafts.get(1).id;
        swipeAndTap(box.findViewById(R.id.draft_list_view), 1, 0);
        // the list is read again from the database in the background
        App.settle(500);
        assertEquals(2, box.drafts.size());
        assertFalse(box.drafts.stream().anyMatch(d -> d.id.equals(second)));
        // The database, not only the adapter's list, must have lost the draft.
        assertEquals(2, DatabaseHelper.getInstance().queryDraftBoxDishes(me).size());

        App.tapTitleRight(box.findViewById(R.id.title_layout));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.waitFor(() -> DatabaseHelper.getInstance().queryDraftBoxDishes(me).isEmpty(), 10000);
        assertEquals(0, box.drafts.size());
    }

    /** Swipes the list's row at position left, as a finger does, and taps the menu item it shows. */
    static void swipeAndTap(ListView list, int position, int item) {
        App.idle(0);
        // Only visible rows have child views, and headers count as children. With one header,
        // position 1 and first visible position 0, this picks child 2.
        ViewGroup row = (ViewGroup) list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Presses at 90% of the width, moves to 70% and then 10%, and lifts, 10 ms apart, so the
        // list sees a leftward drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() * 0.9f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, row.getWidth() * 0.7f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, row.getWidth() * 0.1f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, row.getWidth() * 0.1f, y, 0));
        ViewGroup menu = (ViewGroup) row.getChildAt(row.getChildCount() - 1);
        // The row has scrolled by exactly the menu's width, so the menu, the row's last child, is
        // fully open.
        assertTrue("the menu shows", menu.getWidth() > 0 && row.getScrollX() == menu.getWidth());
        menu.getChildAt(item).performClick();
    }
}
