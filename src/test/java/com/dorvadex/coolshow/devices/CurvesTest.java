/*
 * Tests curves: a user-made sequence of baking steps, each with a mode, temperature and time.
 * Before each test, user 42 is signed in, the oven is bound to that user on the backend, and an
 * online oven is placed in the simulated SDK. The tests click through the activities and pass
 * results between them with Robolectric's activity shadows. They then check the rows in
 * `backend.store` and what the simulated oven recorded. The last test calls the static validator
 * directly, with step lists built by `steps`.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.bean.CurveContent;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import host.App;
import host.Backend;
import host.ShadowSdkNative;

/** Curves: made step by step from the oven's curve panel, kept on the server, listed, deleted and baked. */
@RunWith(RobolectricTestRunner.class)
public class CurvesTest {
    /**
     * The server's in-memory store; the assertions read the curve rows from it.
     */
    private Backend backend;
    /**
     * The simulated oven; its `workStat`, `segments` and `totalTime` show what the app sent it.
     */
    private ShadowSdkNative.Oven oven;

    @Before
    public void start() {
        // Reset comes first so that no state from an earlier test is left over; the backend is
        // fetched only after the reset, so it is the fresh one.
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        oven = ShadowSdkNative.placeOnlineOven(Devices.OVEN);
    }

    /** Hands the finished child's result back to the activity that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        // `getNextStartedActivityForResult` takes the queued intent off the queue, so each started
        // child can be returned once. `receiveResult` delivers the child's result code and data to
        // the parent, and the idle afterwards lets the parent's result handler run.
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        App.idle(0);
    }

    @Test
    public void aCurveMadeOnTheCurvePanelIsSavedThenBakedStepByStep() {
        BakeControlActivity bake = Devices.openOven();
        ((RadioButton) bake.progressView.modeGroup.getChildAt(2)).setChecked(true);
        // The idle lets the switch to the third mode button, index 2, take effect before the curve
        // buttons are tapped.
        App.idle(0);
        bake.findViewById(R.id.ll_diy_create).performClick();
        // `peek` leaves the intent queued so that `App.follow` can still start the list; the
        // intent is kept so the list's result can be handed back to `bake` at the end.
        Intent toList = shadowOf(bake).peekNextStartedActivityForResult().intent;
        CurveEditListActivity list = (CurveEditListActivity) App.follow(bake);
        list.findViewById(R.id.addButton).performClick();
        CurveEditActivity step = (CurveEditActivity) App.follow(list);
        // Tapping the title's right action finishes the step editor. Its result, once returned to
        // the list, adds one entry to the static `curveList`.
        App.tapTitleRight(step.findViewById(R.id.curveEditTitleView));
        assertTrue(step.isFinishing());
        returnResult(list, step);
        assertEquals(1, CurveEditListActivity.curveList.size());

        ((EditText) list.findViewById(R.id.nameEdit)).setText("Bread");
        list.findViewById(R.id.saveButton).performClick();
        // Saving posts the curve to the backend; the list finishes when the save is done, and
        // `waitFor` polls for that for up to 5000 ms.
        App.waitFor(list::isFinishing, 5000);
        // The only stored curve; its owner must be the signed-in user 42.
        JsonObject saved = backend.store.all("curves").get(0);
        assertEquals("Bread", saved.get("curve_name").getAsString());
        assertEquals(42L, saved.get("yb_user_id").getAsLong());

        // The list's result goes to `bake` through the intent peeked at the start, the same way
        // `returnResult` does.
        shadowOf(bake).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        App.idle(0);
        assertEquals("Bread", bake.curvePresenter.getCurve().curve_name);
        // Tapping the ring starts the run; 3 is the `workStat` the oven tests wait for after a
        // start.
        bake.progressView.progressCircle.performClick();
        App.waitFor(() -> oven.workStat == 3, 15000);
        // A one-step curve gives one segment, and the oven's total time equals that step's bake
        // time.
        assertEquals(1, oven.segments.size());
        assertEquals(bake.curveContents.get(0).getBakeTime(), oven.totalTime);
    }

    @Test
    public void ownCurvesAreListedAndDeletedFromTheCurveList() {
        // Two curves owned by user 42. Each has a single step, stored as a JSON array string in
        // `curve_content`.
        for (String name : new String[]{"Bread", "Cake"}) {
            JsonObject c = new JsonObject();
            c.addProperty("yb_user_id", 42L);
            c.addProperty("curve_name", name);
            c.addProperty("device_type", 1);
            c.addProperty("curve_content", "[{\"bake_model\":1,\"bake_temp\":\"180\",\"bake_time\":\"20\"}]");
            // `add` stores the row and gives it a `curve_id` key.
            backend.store.add("curves", "curve_id", c);
        }
        BakeControlActivity bake = Devices.openOven();
        ((RadioButton) bake.progressView.modeGroup.getChildAt(2)).setChecked(true);
        App.idle(0);
        bake.findViewById(R.id.ll_diy_history).performClick();
        CurveRecipeListActivity curves = (CurveRecipeListActivity) App.follow(bake);
        // The list loads from the server, so the test waits until both names are shown.
        App.waitFor(() -> App.texts(curves).contains("Bread") && App.texts(curves).contains("Cake"), 5000);

        // the swipe menu's first item edits: the curve renamed and saved
        curves.listView.getChildAt(curves.listView.getHeaderViewsCount()).findViewWithTag(0).performClick();
        // Opening a stored one-step curve for editing fills the static step list with exactly that
        // step.
        CurveEditListActivity edit = (CurveEditListActivity) App.follow(curves);
        assertEquals(1, CurveEditListActivity.curveList.size());
        ((EditText) edit.findViewById(R.id.nameEdit)).setText("Brioche");
        edit.findViewById(R.id.saveButton).performClick();
        App.waitFor(edit::isFinishing, 5000);
        // The deletion below must drop the store from two curves to one. That only works if this
        // save updated the existing row rather than adding a third.
        assertTrue(backend.store.find("curves", c -> "Brioche".equals(c.get("curve_name").getAsString())).size() == 1);

        // the swipe menu's second item deletes, after a confirmation
        curves.listView.getChildAt(curves.listView.getHeaderViewsCount()).findViewWithTag(1).performClick();
        // The delete waits for this confirmation before it reaches the server.
        Devices.click(org.robolectric.shadows.ShadowDialog.getLatestDialog(), "Confirm");
        App.waitFor(() -> backend.store.all("curves").size() == 1, 5000);
        // Exactly one of the two names must remain. The inequality checks this without depending
        // on which row was the first one.
        App.waitFor(() -> App.texts(curves).contains("Bread") != App.texts(curves).contains("Cake"), 5000);
        assertEquals(1, backend.store.all("curves").size());
    }

    /**
     * Builds `count` steps that all share the same `bake_time` string, with every other field left
     * at its default; that is all the validator needs here.
     */
    private static List<CurveContent> steps(int count, String minutes) {
        List<CurveContent> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            CurveContent c = new CurveContent();
            c.bake_time = minutes;
            list.add(c);
        }
        return list;
    }

    @Test
    public void aCurveHasAtMostEightStepsAndLastsLessThanThreeHours() {
        // `validateCurveList` returns null for a valid list and non-null otherwise. 8 steps of 20
        // minutes (160) pass. 9 steps fail on the count alone, although they total only 90
        // minutes. 2 × 89 = 178 passes, while 2 × 90 = 180 fails, so the total must stay below 180
        // minutes.
        assertNull(CurveEditListActivity.validateCurveList(steps(8, "20")));
        assertNotNull(CurveEditListActivity.validateCurveList(steps(9, "10")));
        assertNull(CurveEditListActivity.validateCurveList(steps(2, "89")));
        assertNotNull(CurveEditListActivity.validateCurveList(steps(2, "90")));
    }
}
