/*
 * Exercises a subject's page reached from the community tab, against a backend holding one subject
 * by Bob and three replies, two by Ann and one by Bob. The reply page holds one entry more than
 * the replies, at index 0 ahead of them, so open waits for four entries before handing over the
 * activity. Tests then drive the page's views and compare its pages and adapters, and for posts
 * and likes also the backend's store. setUp signs nobody in, so tests that post or like sign Ann
 * in first. shown unwraps the header adapter so the title toggle's choice can be compared by
 * identity.
 */
package com.dorvadex.coolshow.community;

import static com.dorvadex.coolshow.community.CommunityData.ANN;
import static com.dorvadex.coolshow.community.CommunityData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import host.App;
import host.Backend;

/** A subject's page, opened from the community tab: its replies, the author's alone, replying, liking. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailsActivityTest {
    private Backend backend;
    private long subjectId;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        // Subject time 1000 and no pin, so it is the single subject row the tab lists.
        subjectId = CommunityData.subject(backend, BOB, "How long do I knead?", 1000, false);
        CommunityData.reply(backend, subjectId, ANN, "Ten minutes");
        CommunityData.reply(backend, subjectId, BOB, "Thanks!");
        CommunityData.reply(backend, subjectId, ANN, "Until it is smooth");
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    private SubjectDetailsActivity open() {
        MainActivity main = CommunityData.communityTab(1);
        SubjectDetailsActivity details = (SubjectDetailsActivity) CommunityData.openSubject(main, 0);
        App.waitFor(() -> details.replyPage.data.size() == 4, 5000);
        App.idle(100);
        return details;
    }

    /**
     * The list wraps its adapter to add header and footer views; the wrapped one is the adapter
     * the toggle put in place.
     */
    private static ListAdapter shown(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void showsTheSubjectItsRepliesAndTheAuthorsAlone() {
        SubjectDetailsActivity details = open();
        List<String> texts = App.texts(details);
        assertTrue(texts.contains("How long do I knead?"));
        assertTrue(texts.contains("Ten minutes"));

        // The toggle switches to the author's replies: Bob's page holds two entries, the leading
        // one and his single reply "Thanks!" at index 1.
        details.titleView.rightTextView.performClick();
        assertSame(details.replyAdapter, shown(details.listView));
        assertEquals(2, details.ownReplyPage.data.size());
        assertEquals("Thanks!", details.ownReplyPage.data.get(1).reply.reply_content);

        App.settle(600); // the title bar takes no second tap within half a second
        details.titleView.rightTextView.performClick();
        assertSame(details.detailAdapter, shown(details.listView));
    }

    @Test
    public void aReplyWithPicturesIsPostedAndShownUnderTheSubject() throws Exception {
        CommunityData.signIn(backend, ANN);
        SubjectDetailsActivity details = open();
        details.replyEdit.setText("Mine rose well");
        details.findViewById(R.id.button_photo_add).performClick();
        // Two photos first, so one place of the three-photo limit is left for the next request.
        CommunityData.choosePhotos(details, 2);
        // three pictures at most: the chooser is asked for the one left, then a fourth is refused
        details.findViewById(R.id.button_photo_add).performClick();
        assertEquals(1, shadowOf(details).peekNextStartedActivityForResult().intent.getIntExtra("limit", 0));
        CommunityData.choosePhotos(details, 1);
        details.findViewById(R.id.button_photo_add).performClick();
        App.idle(100);
        assertEquals(details.getString(R.string.message_photo_max), ShadowToast.getTextOfLatestToast());
        assertEquals(3, details.selectedPhotos.size());

        details.submitButton.performClick();
        // Five entries: the four from before plus the posted reply.
        App.waitFor(() -> details.replyPage.data.size() == 5, 10000);
        List<JsonObject> replies = backend.store.all("replies");
        JsonObject reply = replies.get(replies.size() - 1);
        assertEquals("Mine rose well", reply.get("reply_content").getAsString());
        assertEquals(ANN, reply.get("yb_user_id").getAsLong());
        String[] images = reply.get("reply_image").getAsString().split(";");
        assertEquals(3, images.length);
        for (String image : images) {
            assertNotNull(backend.store.file("img.service.example:9091", "/" + image));
        }
        // A successful post empties the chosen photos.
        assertEquals(0, details.selectedPhotos.size());

        // pulled to reload from the backend, the page shows the reply as it was kept
        App.pull(details.listView);
        // Waiting until index 4 has a reply_image means the assertions read the reply as the
        // backend stored it, with the same semicolon-joined names.
        App.waitFor(() -> details.replyPage.data.size() == 5 && details.replyPage.data.get(4).reply.reply_image != null, 5000);
        assertEquals(reply.get("reply_image").getAsString(), details.replyPage.data.get(4).reply.reply_image);
        assertEquals("Ann", details.replyPage.data.get(4).user.nickname);
    }

    @Test
    public void aLikeOfTheSubjectIsKept() {
        CommunityData.signIn(backend, ANN);
        SubjectDetailsActivity details = open();
        // Row 1 holds the subject's own like and reply buttons; row 2, used below, belongs to a
        // reply.
        App.row(details.listView, 1).findViewById(R.id.iv_dihe_like).performClick();
        // is_like turns 1 once the backend has answered; the store then holds exactly one like,
        // for this subject, and the count reads 1.
        App.waitFor(() -> details.subjectInfo.mysns.getIs_like() == 1, 5000);
        assertEquals(1, backend.store.all("subject_likes").size());
        assertEquals(subjectId, backend.store.all("subject_likes").get(0).get("subject_id").getAsLong());
        assertEquals(1, details.subjectInfo.snscount.getLike_count_int());
    }

    @Test
    public void theSubjectsReplyButtonKeepsATypedReplyToIt() {
        SubjectDetailsActivity details = open();
        details.replyEdit.setText("Mine rose well");
        App.row(details.listView, 1).findViewById(R.id.iv_dihe_comment).performClick();
        // Choosing the subject as the reply target keeps the text already typed.
        assertEquals("Mine rose well", details.replyEdit.getText().toString());
    }

    @Test
    public void choosingAnotherReplyTargetEmptiesThePhotoGrid() throws Exception {
        CommunityData.signIn(backend, ANN);
        SubjectDetailsActivity details = open();
        details.findViewById(R.id.button_photo_add).performClick();
        CommunityData.choosePhotos(details, 2);
        App.idle(100);
        assertEquals(2, details.photoGrid.getChildCount());

        // Aiming the reply at another entry must clear both the chosen photos and the grid that
        // shows them.
        App.row(details.listView, 2).findViewById(R.id.iv_dihe_comment).performClick();
        App.idle(100);
        assertEquals(0, details.selectedPhotos.size());
        assertEquals(0, details.photoGrid.getChildCount());
    }

    @Test
    public void replyingAsksASignedOutUserToSignInAndRefusesAnEmptyReply() {
        // Nobody is signed in here, so submitting shows a sign-in dialog instead of posting.
        SubjectDetailsActivity details = open();
        details.replyEdit.setText("Hello");
        details.submitButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        CommunityData.signIn(backend, ANN);
        // Signed in, whitespace-only text is refused with a toast, and the store still holds only
        // the three seeded replies.
        details.replyEdit.setText("   ");
        details.submitButton.performClick();
        App.idle(100);
        assertEquals(details.getString(R.string.create_subject_empty_prompt), ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.store.all("replies").size());
    }

    @Test
    public void theBackArrowLeavesThePageAndTheToggleSwitchesTheList() {
        SubjectDetailsActivity details = open();
        details.titleView.rightTextView.performClick();
        assertSame(details.replyAdapter, shown(details.listView));
        // the back arrow only goes back: the list stays as the toggle left it
        details.titleView.leftImageButton.performClick();
        assertTrue(details.isFinishing());
        assertSame(details.replyAdapter, shown(details.listView));
    }

    @Test
    public void theEleventhReplyShowsWhenMoreAreLoaded() {
        // Eleven replies in all: the first load shows the leading entry and ten replies, so "Reply
        // 11" arrives only with the next page.
        for (int i = 4; i <= 11; i++) CommunityData.reply(backend, subjectId, BOB, "Reply " + i);
        // open is not used because it waits for exactly four entries.
        SubjectDetailsActivity details = (SubjectDetailsActivity) CommunityData.openSubject(CommunityData.communityTab(1), 0);
        App.waitFor(() -> details.replyPage.data.size() == 11, 5000);
        App.loadMore(details.listView);
        App.waitFor(() -> details.replyPage.data.size() == 12, 5000);
        // getCount() minus 2 is the last reply, one position before the footer; selecting it
        // brings that row into view so its text can be found.
        details.listView.setSelection(details.listView.getCount() - 2);
        App.idle(100);
        assertTrue(App.texts(details).contains("Reply 11"));
    }
}
