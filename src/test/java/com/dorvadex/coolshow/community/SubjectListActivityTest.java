/*
 * Tests the subject list in its two modes against a backend with a pinned subject by Bob and
 * twelve more, every third by Ann, created at times 1001 to 1012. Started from the tab's menu it
 * lists only the signed-in user's subjects and hides the arc menu. Started directly it shows the
 * pinned subject in its own page above the others, which are ordered by last reply time, ten to a
 * page. The arc menu's new-subject button checks sign-in before it starts the editor for a result.
 */
package com.dorvadex.coolshow.community;

import static com.dorvadex.coolshow.community.CommunityData.ANN;
import static com.dorvadex.coolshow.community.CommunityData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import host.App;
import host.Backend;

/** The list of subjects: the user's own (from the community tab's menu), or all of them. */
@RunWith(RobolectricTestRunner.class)
public class SubjectListActivityTest {
    private Backend backend;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        CommunityData.subject(backend, BOB, "Pinned: the rules", 900, true);
        for (int i = 1; i <= 12; i++) {
            // i % 3 == 0 gives Ann subjects 3, 6, 9 and 12, four in all; Bob gets the other eight.
            CommunityData.subject(backend, i % 3 == 0 ? ANN : BOB, "Subject " + i, 1000 + i, false);
        }
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    @Test
    public void mySubjectsAreTheSignedInUsersOwn() {
        CommunityData.signIn(backend, ANN);
        // Eleven rows: the pinned subject and the first ten others.
        MainActivity main = CommunityData.communityTab(11);
        CommunityData.chooseFromMenu(main, 1);
        SubjectListActivity mine = (SubjectListActivity) App.follow(main);
        // Only Ann's four subjects, newest first, so Subject 12 leads.
        App.waitFor(() -> mine.subjectPage.data.size() == 4, 5000);
        for (SubjectDetailsInfo info : mine.subjectPage.data) {
            assertEquals(ANN, (long) info.subject.yb_user_id);
        }
        assertEquals("Subject 12", mine.subjectPage.data.get(0).subject.subject_content);
        assertEquals(View.GONE, mine.arcMenu.getVisibility());
        App.idle(100);
        assertTrue(App.texts(mine).contains("Subject 12"));
    }

    @Test
    public void allSubjectsShowThePinnedOneThenTheLatest() {
        // the oldest subject has the latest reply: it heads the list
        backend.store.first("subjects", o -> o.get("subject_content").getAsString().equals("Subject 1"))
                .addProperty("last_reply_time", 5000);
        // nothing in the app opens the list of all subjects: the host opens it by intent
        SubjectListActivity all = App.launch(SubjectListActivity.class);
        // The pinned subject sits alone in topPage and is left out of subjectPage, which takes the
        // first ten of the rest.
        App.waitFor(() -> all.topPage.data.size() == 1 && all.subjectPage.data.size() == 10, 5000);
        assertEquals("Pinned: the rules", all.topPage.data.get(0).subject.subject_content);
        // Subject 1's last reply time of 5000 outranks the 1001 to 1012 the others copy from their
        // creation times, so it leads; Subjects 12 down to 4 fill the other nine places.
        assertEquals("Subject 1", all.subjectPage.data.get(0).subject.subject_content);
        assertEquals("Subject 12", all.subjectPage.data.get(1).subject.subject_content);
        assertEquals("Subject 4", all.subjectPage.data.get(9).subject.subject_content);

        // a row opens the subject's page with the subject itself
        all.listView.performItemClick(null, 2, 0);
        Intent details = App.nextStarted(all);
        assertEquals(SubjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Subject 1", ((SubjectDetailsInfo) details.getSerializableExtra("ObjectData")).subject.subject_content);
    }

    @Test
    public void theArcMenuAsksToSignInThenOpensANewSubject() {
        SubjectListActivity all = App.launch(SubjectListActivity.class);
        App.waitFor(() -> all.subjectPage.data.size() == 10, 5000);
        // The last child is tapped before child 1; signed out, child 1 only shows a sign-in
        // dialog.
        all.arcMenu.getChildAt(all.arcMenu.getChildCount() - 1).performClick();
        all.arcMenu.getChildAt(1).performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        CommunityData.signIn(backend, ANN);
        all.arcMenu.getChildAt(1).performClick();
        // Signed in, the same button starts the editor for a result with request code 100.
        ShadowActivity.IntentForResult create = shadowOf(all).getNextStartedActivityForResult();
        assertEquals(CreateSubjectActivity.class.getName(), create.intent.getComponent().getClassName());
        assertEquals(100, create.requestCode);
    }
}
