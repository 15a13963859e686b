/*
 * Covers the photo picking path that other screens use. ImageUtils.showPhotoChooser or
 * GalleryState.open starts PhotoChooseActivity from a caller, the chooser may start the device
 * camera, and PhotoCropActivity cuts a square from a given photo. A fake camera activity
 * registered for ACTION_IMAGE_CAPTURE lets the capture intent resolve. The test then writes a JPEG
 * where the intent's EXTRA_OUTPUT points and delivers RESULT_OK by hand. Outcomes are read from
 * the shadows' result code and the GalleryImage put under result_data.
 */
package com.dorvadex.coolshow.general.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.helper.ImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import host.App;

/** The photo chooser and the crop screen hand the photo back to the screen that opened them. */
@RunWith(RobolectricTestRunner.class)
public class PhotoChooseActivityTest {

    @Before
    public void setUp() {
        App.reset();
        App.backend();
    }

    /**
     * The parent folders are made first, since an output path's folder may not exist; the bitmap
     * is filled with one color and written as a JPEG at quality 90.
     */
    private static File photo(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE57373);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void aPhotoTakenWithTheCameraReturnsToTheCaller() throws Exception {
        // the device's camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Both the activity and its intent filter are needed for a capture intent to resolve to
        // it.
        shadowOf(App.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(App.app().getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

        MainActivity caller = App.launch(MainActivity.class);
        ImageUtils.showPhotoChooser(caller, false, 1);
        App.clickInDialog(caller.getString(R.string.photograph));
        // The chooser is started for a result, so its intent comes from the for-result queue.
        Intent open = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertEquals(PhotoChooseActivity.class.getName(), open.getComponent().getClassName());

        Activity chooser = App.follow(open);
        Intent capture = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the capture intent asked, as a camera app would.
        photo(new File(output.getPath()), 64, 48);
        // The data intent is null, so the chooser must find the photo through its own output path.
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);

        assertTrue(chooser.isFinishing());
        // 1000 is the result code the caller must get for a taken photo.
        assertEquals(1000, shadowOf(chooser).getResultCode());
        GalleryImage picked = shadowOf(chooser).getResultIntent().getParcelableExtra("result_data");
        // The returned path equals the capture's output path.
        assertEquals(output.getPath(), picked.getPath());
    }

    @Test
    public void aPhotoTakenWhileChoosingSeveralIsInAllPhotosOnce() throws Exception {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(App.app().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(App.app().getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

        // External storage is marked mounted before launch; the test then waits until the camera
        // button is enabled.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        MainActivity caller = App.launch(MainActivity.class);
        GalleryState.open(caller, true, 3, false, new GalleryCallback());
        PhotoChooseActivity chooser = (PhotoChooseActivity) App.follow(caller);
        App.waitFor(() -> chooser.cameraButton.isEnabled(), 5000);
        chooser.cameraButton.performClick();
        Intent capture = shadowOf(chooser).getNextStartedActivity();
        photo(new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 64, 48);
        shadowOf(chooser).receiveResult(capture, Activity.RESULT_OK, null);
        App.idle(100);

        // the album list, then its "all photos" album: the camera cell and the photo
        chooser.findViewById(R.id.indexAlbumToggleBtn).performClick();
        android.widget.ListView albums = chooser.findViewById(R.id.lv_indexAlbum);
        // Row 0 of the album list is taken as the all-photos album.
        albums.performItemClick(App.row(albums, 0), 0, 0);
        // Two cells, the camera cell and the captured photo, so a photo listed twice would give 3.
        assertEquals(2, chooser.photoGrid.getAdapter().getCount());
    }

    @Test
    public void theCropScreenReturnsTheSquareInItsFrame() throws Exception {
        GalleryImage source = new GalleryImage();
        // A 200 by 100 source, yet the cropped bitmap below is 80 by 80, so the result is set by
        // the frame and not by the source's size.
        source.setPhotoPath(photo(new File(App.app().getCacheDir(), "wide.jpg"), 200, 100).getAbsolutePath());
        Intent intent = new Intent(App.app(), PhotoCropActivity.class);
        intent.putExtra("photo_info", (android.os.Parcelable) source);
        PhotoCropActivity crop = App.launch(PhotoCropActivity.class, intent);
        // The crop view receives its drawable asynchronously.
        App.waitFor(() -> crop.cropView.getDrawable() != null, 5000);

        Bitmap square = crop.cropView.getCroppedBitmap();
        assertEquals(80, square.getWidth());
        assertEquals(80, square.getHeight());

        crop.findViewById(R.id.tv_indexDone).performClick();
        // The crop screen answers with 1003, not the chooser's 1000.
        assertEquals(1003, shadowOf(crop).getResultCode());
        GalleryImage cropped = shadowOf(crop).getResultIntent().getParcelableExtra("result_data");
        // The cropped file must be written under GalleryState.photoDir and hold some bytes.
        assertTrue(cropped.getPath().startsWith(GalleryState.photoDir.getPath()));
        assertTrue(new File(cropped.getPath()).length() > 0);
    }
}
