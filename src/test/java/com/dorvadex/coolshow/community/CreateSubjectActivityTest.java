/*
 * Drives the new-subject screen end to end against a fresh in-memory backend. setUp seeds one
 * older subject by Bob and signs Ann in, and open reaches the screen through the community tab and
 * its menu. Each test then checks both the screen's own state and what the backend stored. The
 * first test posts text with two photos and reloads the tab to see the post lead the list; the
 * second checks that blank text is refused without posting.
 */
package com.dorvadex.coolshow.community;

import static com.dorvadex.coolshow.community.CommunityData.ANN;
import static com.dorvadex.coolshow.community.CommunityData.BOB;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.community.bean.bussiness.SubjectDetailsInfo;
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

/** A new subject, from the community tab's menu: its text and pictures, posted and then listed. */
@RunWith(RobolectricTestRunner.class)
public class CreateSubjectActivityTest {
    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = CommunityData.start();
        // One subject already exists, so open waits for exactly one subject row, and the refusal
        // test expects the store to still hold only this one.
        CommunityData.subject(backend, BOB, "An older subject", 1000, false);
        CommunityData.signIn(backend, ANN);
    }

    @After
    public void tearDown() {
        CommunityData.stop();
    }

    /**
     * main is kept in the field because the first test returns to the community tab after the new
     * screen finishes; menu item 0 is the new-subject entry.
     */
    private CreateSubjectActivity open() {
        main = CommunityData.communityTab(1);
        CommunityData.chooseFromMenu(main, 0);
        return (CreateSubjectActivity) App.follow(main);
    }

    @Test
    public void aSubjectWithPicturesIsPostedAndHeadsTheList() throws Exception {
        CreateSubjectActivity create = open();
        create.contentEdit.setText("My first sourdough");
        create.findViewById(R.id.button_add).performClick();
        // The add button offers a choice of source; picking the gallery entry makes the activity
        // start the photo chooser, which choosePhotos then answers with two generated images.
        App.clickInDialog(create.getString(R.string.gallery));
        CommunityData.choosePhotos(create, 2);
        assertEquals(2, create.selectedPhotos.size());

        App.tapTitleRight(create.findViewById(R.id.titleview));
        App.waitFor(create::isFinishing, 10000);
        // the loading dialog showed while it posted, and closed
        assertTrue(ShadowDialog.getShownDialogs().contains(create.loadingDialog));
        assertFalse(create.loadingDialog.isShowing());
        // The posted subject is stored after the seeded one, so it is the last entry.
        List<JsonObject> subjects = backend.store.all("subjects");
        JsonObject subject = subjects.get(subjects.size() - 1);
        assertEquals("My first sourdough", subject.get("subject_content").getAsString());
        assertEquals(ANN, subject.get("yb_user_id").getAsLong());
        // subject_image holds the uploaded images' names joined by semicolons; each name must also
        // exist on the image host at "/" plus the name.
        String[] images = subject.get("subject_image").getAsString().split(";");
        assertEquals(2, images.length);
        for (String image : images) {
            assertNotNull(backend.store.file("img.service.example:9091", "/" + image));
        }

        // the community tab's list, pulled to load again from the backend (which keeps a last reply time), starts with it
        ListView list = (ListView) main.findViewById(R.id.community_list);
        App.pull(main.findViewById(R.id.cookbook_refresh_layout));
        // The count is two subjects plus the header, advert roller and footer; waiting until
        // position 2, the first subject, carries a last_reply_time means the rows are the
        // backend's reloaded ones.
        App.waitFor(() -> list.getAdapter().getCount() == 2 + 3
                && ((SubjectDetailsInfo) list.getAdapter().getItem(2)).subject.last_reply_time != null, 5000);
        SubjectDetailsInfo first = (SubjectDetailsInfo) list.getAdapter().getItem(2);
        assertEquals("My first sourdough", first.subject.subject_content);
        assertEquals(subject.get("subject_image").getAsString(), first.subject.subject_image);
        assertEquals("Ann", first.user.nickname);
    }

    @Test
    public void anEmptySubjectIsRefusedWithItsMessage() {
        CreateSubjectActivity create = open();
        // Only spaces: whitespace-only text must count as empty.
        create.contentEdit.setText("  ");
        App.tapTitleRight(create.findViewById(R.id.titleview));
        App.idle(100);
        assertEquals(create.getString(R.string.subject_content_empty_error), ShadowToast.getTextOfLatestToast());
        // The screen stays open and the store still holds only the seeded subject, so nothing was
        // posted.
        assertFalse(create.isFinishing());
        assertEquals(1, backend.store.all("subjects").size());
    }
}
