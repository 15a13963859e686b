/*
 * Tests the main screen's community tab with a backend holding one community advert, a pinned
 * subject by Bob and twelve subjects alternating between Bob and Ann. openTab launches the main
 * screen, switches to the tab, finds the CommunityFragment among the activity's fragments and
 * waits until its first page of ten subjects and its one pinned subject have loaded. Tests then
 * compare the fragment's pages with the rows and intents it produces, and likes with the backend's
 * subject_likes table. Signed-out tests check that the menu and the like button ask for a sign-in
 * instead of acting.
 */
package com.dorvadex.coolshow.community.fragment;

import static com.dorvadex.coolshow.community.CommunityData.ANN;
import static com.dorvadex.coolshow.community.CommunityData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.CommunityData;
import com.dorvadex.coolshow.community.CreateSubjectActivity;
import com.dorvadex.coolshow.community.SubjectDetailsActivity;
import com.dorvadex.coolshow.community.SubjectListActivity;
import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.coolshow.general.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;
import host.Backend;

/** The community tab of the main screen: adverts, pinned subjects and the paged list, likes, its menu. */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        JsonObject ad = new JsonObject();
        ad.addProperty("position", "community");
        ad.addProperty("image_url", "http://img.service.example:9091/ad.png");
        ad.addProperty("link_url", "http://www.bakery.example/grade.html");
        backend.store.add("adverts", "ad_id", ad);
        CommunityData.subject(backend, BOB, "Pinned: the rules", 1000, true);
        for (int i = 1; i <= 12; i++) {
            // Ann gets the even subjects, so Subject 12, the newest, is hers, and a ten-subject
            // page leaves Subjects 2 and 1 for the second page.
            CommunityData.subject(backend, i % 2 == 0 ? ANN : BOB, "Subject " + i, 1000 + i, false);
        }
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    private CommunityFragment openTab() {
        main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_community).performClick();
        // Fragment transactions run asynchronously, so the tab switch is let through before the
        // fragment manager is searched.
        App.idle(0);
        CommunityFragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) tab = (CommunityFragment) f;
        }
        assertNotNull(tab);
        // The lambda needs an effectively final variable, and tab is reassigned in the loop.
        final CommunityFragment shown = tab;
        App.waitFor(() -> shown.subjects.data.size() == 10 && shown.topSubjects.data.size() == 1, 5000);
        return tab;
    }

    @Test
    public void showsTheAdvertsThePinnedSubjectAndTheListPageByPage() {
        CommunityFragment tab = openTab();
        App.idle(100);
        assertEquals("Pinned: the rules", tab.topSubjects.data.get(0).subject.subject_content);
        assertEquals("Subject 12", tab.subjects.data.get(0).subject.subject_content);
        assertEquals("Bob", tab.topSubjects.data.get(0).user.nickname);
        // Eleven rows: the pinned subject plus the first ten others.
        assertEquals(11, tab.subjectAdapter.getCount());
        assertTrue(App.texts(tab.getView()).contains("Pinned: the rules"));

        // the advert roller shows the community's advert, which opens in the web view
        tab.getView().findViewById(R.id.ad_images).performClick();
        Intent advert = App.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), advert.getComponent().getClassName());
        assertEquals("http://www.bakery.example/grade.html", advert.getStringExtra("WebUrl"));
        // The advert opens the web view with type 6, where the hot-activities screen passes 5.
        assertEquals(6, advert.getIntExtra("type", 0));

        // the footer loads the next page, one at a time: a second tap while it loads asks nothing
        App.loadMore(tab.listView);
        // The footer is tapped again while the first load runs; the settle afterwards shows the
        // count stays at twelve, so no page was added twice.
        tab.listView.findViewById(R.id.xlistview_footer_content).performClick();
        App.waitFor(() -> tab.subjects.data.size() == 12, 5000);
        App.settle(300);
        assertEquals(12, tab.subjects.data.size());
        assertEquals("Subject 1", tab.subjects.data.get(11).subject.subject_content);
        // that was the last: the footer says so, and a tap loads nothing
        App.loadMore(tab.listView);
        assertTrue(App.texts(tab.listView).contains("没有更多了"));
        // With no page left, the progress bar stays hidden, as nothing is requested.
        assertEquals(android.view.View.GONE, tab.listView.findViewById(R.id.xlistview_footer_progressbar).getVisibility());

        // a subject opens its page, by its id
        tab.listView.performItemClick(null, 3, 0);
        Intent details = App.nextStarted(main);
        assertEquals(SubjectDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals((long) tab.subjects.data.get(0).subject.subject_id, details.getLongExtra("ID", 0));
    }

    @Test
    public void aLikeIsKeptAndCountedOnTheSubject() {
        CommunityData.signIn(backend, ANN);
        CommunityFragment tab = openTab();
        // Row 3 is the first unpinned subject, Subject 12.
        App.row(tab.listView, 3).findViewById(R.id.judge_like_button).performClick();
        App.waitFor(() -> tab.subjects.data.get(0).mysns.getIs_like() == 1, 5000);
        assertEquals(1, backend.store.all("subject_likes").size());
        assertEquals(ANN, backend.store.all("subject_likes").get(0).get("yb_user_id").getAsLong());
        assertEquals(1, tab.subjects.data.get(0).snscount.getLike_count_int());
    }

    @Test
    public void aSecondTapBeforeTheAnswerLeavesOneLike() {
        CommunityData.signIn(backend, ANN);
        CommunityFragment tab = openTab();
        android.view.View like = App.row(tab.listView, 3).findViewById(R.id.judge_like_button);
        like.performClick();
        // Both taps come before the backend answers; after a further second the flag is still 1
        // and the count 1, not 2, so the like was kept once.
        like.performClick();
        App.waitFor(() -> tab.subjects.data.get(0).mysns.getIs_like() == 1, 5000);
        App.settle(1000);
        assertEquals(1, (int) tab.subjects.data.get(0).mysns.getIs_like());
        assertEquals(1, tab.subjects.data.get(0).snscount.getLike_count_int());
    }

    @Test
    public void theMenuAsksASignedOutUserToSignIn() {
        openTab();
        CommunityData.chooseFromMenu(main, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // While the sign-in dialog stands, no screen is started.
        assertNull(App.nextStarted(main));
    }

    @Test
    public void aSignedOutLikeOffersTheSignInWhichOpens() {
        CommunityFragment tab = openTab();
        App.row(tab.listView, 3).findViewById(R.id.judge_like_button).performClick();
        App.clickInDialog(main.getString(R.string.login_to));
        assertEquals(LoginActivity.class.getName(), App.nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void theMenuOpensANewSubjectOrMySubjects() {
        CommunityData.signIn(backend, ANN);
        openTab();
        CommunityData.chooseFromMenu(main, 0);
        assertEquals(CreateSubjectActivity.class.getName(), App.nextStarted(main).getComponent().getClassName());

        CommunityData.chooseFromMenu(main, 1);
        Intent mine = App.nextStarted(main);
        assertEquals(SubjectListActivity.class.getName(), mine.getComponent().getClassName());
        // Menu item 1 opens the list with type 1, the mode that lists only the signed-in user's
        // subjects.
        assertEquals(1, mine.getIntExtra("type", -1));
    }
}
