/*
 * Opens the report screen directly, with one of Bob's works as the ObjectData extra and Ann signed
 * in, and checks what reaches the backend's reports store. Sending is driven by the title bar's
 * right action; the test expects a report to need a chosen reason and to be accepted only once per
 * work.
 */
package com.dorvadex.coolshow.dishes;

import static com.dorvadex.coolshow.dishes.RecipeData.ANN;
import static com.dorvadex.coolshow.dishes.RecipeData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.bean.WorkBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** The report screen, which nothing in the app starts: the host opens it by intent with a work. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private Backend backend;
    private WorkBean work;

    @Before
    public void setUp() {
        backend = RecipeData.start();
        // The work gets a stored recipe and id; the bean carries that id with the work's text and
        // image, as the screen receives it by intent.
        long bread = RecipeData.recipe(backend, BOB, "Milk bread", 5);
        work = new WorkBean();
        work.work_id = RecipeData.work(backend, BOB, bread, "Copied loaf");
        work.work_content = "Copied loaf";
        work.work_image = "upload/work.png";
        // Ann signs in after Bob's data exists, so the report's sender is Ann, not the work's
        // author.
        RecipeData.signIn(backend, ANN);
    }

    @After
    public void tearDown() {
        App.reset();
    }

    private ReportActivity open() {
        Intent intent = new Intent(App.app(), ReportActivity.class);
        intent.putExtra("ObjectData", work);
        return App.launch(ReportActivity.class, intent);
    }

    @Test
    public void aReportIsSentWithItsReasonOnce() {
        ReportActivity report = open();
        // without a reason nothing is sent
        App.tapTitleRight(report.findViewById(R.id.recipe_title_view));
        // settle gives any send time to land before the empty store is checked.
        App.settle(200);
        assertTrue(backend.store.all("reports").isEmpty());

        ((android.widget.RadioGroup) report.findViewById(R.id.report_group)).check(R.id.report_reason_plagiarize);
        App.tapTitleRight(report.findViewById(R.id.recipe_title_view));
        App.waitFor(report::isFinishing, 5000);
        JsonObject sent = backend.store.all("reports").get(0);
        // The plagiarize choice arrives as reason_type 5, with src_id the work and the sender the
        // signed-in user.
        assertEquals(5, sent.get("reason_type").getAsInt());
        assertEquals(work.work_id.longValue(), sent.get("src_id").getAsLong());
        assertEquals(ANN, sent.get("from_user_id").getAsLong());

        // the same work again is refused, and the screen stays
        ReportActivity again = open();
        ((android.widget.RadioGroup) again.findViewById(R.id.report_group)).check(R.id.report_reason_ad);
        App.tapTitleRight(again.findViewById(R.id.recipe_title_view));
        // A fixed wait, since a refused send gives no finish to wait for; a store still holding
        // one report and an open screen show the refusal.
        App.settle(500);
        assertEquals(1, backend.store.all("reports").size());
        assertFalse(again.isFinishing());
    }
}
