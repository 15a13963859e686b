/*
 * Tests the share screen, which posts a bake to the community as a subject. Each test signs user
 * 42 in and launches the screen with a bare intent. The first test checks that an empty post sends
 * nothing, feeds a photo back as the gallery's result, types text and checks the stored subject.
 * The second checks the selected and unselected icons of three share targets.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.gallery.GalleryImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import host.App;
import host.Backend;

/** Sharing a bake, which the host starts by intent: the text and a picked photo are posted to the community as a new subject. */
@RunWith(RobolectricTestRunner.class)
public class ShareWorkTest {
    private Backend backend;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
    }

    @Test
    public void theWrittenTextIsPostedAsASubjectAndTheScreenCloses() throws Exception {
        ShareWorkActivity share = App.launch(ShareWorkActivity.class, new Intent(App.app(), ShareWorkActivity.class));
        App.tapTitleRight(share.findViewById(R.id.titleview)); // send
        assertTrue(backend.store.all("subjects").isEmpty()); // nothing written, nothing sent

        // a photo picked in the gallery, as the gallery hands it back
        RecyclerView strip = share.findViewById(R.id.gallery_view);
        strip.getChildAt(0).performClick(); // the add slot
        Devices.click(ShadowDialog.getLatestDialog(), "Choose from gallery");
        // A real 40 by 30 PNG is written to the cache dir, so the path handed back points at a
        // readable image file.
        File file = new File(App.app().getCacheDir(), "loaf.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        GalleryImage photo = new GalleryImage();
        photo.setPhotoPath(file.getPath());
        // Takes the gallery request the screen started and answers it with result code 1000 and a
        // GalleryImage in the "result_data" extra; the Parcelable cast selects the putExtra
        // overload for parcelables.
        shadowOf(share).receiveResult(shadowOf(share).getNextStartedActivityForResult().intent, 1000,
                new Intent().putExtra("result_data", (Parcelable) photo));
        // Runs the posted main-thread work, so the strip redraws with the new photo.
        App.idle(0);
        // A visible remove button on slot 0 shows that the photo took the first slot.
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.remove_btn).getVisibility());

        ((EditText) share.findViewById(R.id.subject_text)).setText("My first loaf");
        App.tapTitleRight(share.findViewById(R.id.titleview));
        // Sending is asynchronous, and the screen finishing marks the post as done.
        App.waitFor(share::isFinishing, 5000);
        assertEquals(1, backend.store.all("subjects").size());
        // The subject is stored under the user signed in during setup.
        assertEquals(42L, backend.store.all("subjects").get(0).get("yb_user_id").getAsLong());
        assertTrue(backend.store.all("subjects").get(0).get("subject_image").getAsString().length() > 0);
    }

    @Test
    public void eachShareTargetShowsSelectedOnceTappedAndUnselectedOnceTappedAgain() {
        ShareWorkActivity share = App.launch(ShareWorkActivity.class, new Intent(App.app(), ShareWorkActivity.class));
        // Each row lists the target's clickable view, its icon, and the drawables expected after
        // the first and the second tap.
        int[][] targets = {
                {R.id.share_to_weibo, R.id.share_icon_weibo, R.drawable.ic_btn_weibo_selected, R.drawable.ic_btn_weibo_unselected},
                {R.id.share_to_qzone, R.id.share_icon_qzone, R.drawable.ic_btn_qzone_selected, R.drawable.ic_btn_qzone_unselected},
                {R.id.share_to_second, R.id.share_icon_second, R.drawable.ic_btn_second_selected, R.drawable.ic_btn_second_unselected}};
        for (int[] t : targets) {
            ImageView icon = share.findViewById(t[1]);
            share.findViewById(t[0]).performClick();
            // getCreatedFromResId tells which drawable resource the icon was last set from.
            assertEquals(t[2], shadowOf(icon.getDrawable()).getCreatedFromResId());
            share.findViewById(t[0]).performClick();
            assertEquals(t[3], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
