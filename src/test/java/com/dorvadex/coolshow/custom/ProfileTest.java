/*
 * Edits the signed-in user's profile on CustomDetailsEditActivity against a backend holding two
 * users, Me and Chef. editNickname follows the nickname screen and types a name. It hands the
 * result back to the edit screen by hand, since Robolectric does not deliver activity results on
 * its own, then taps save. The stored user object me is read afterwards to see what was saved. The
 * avatar test does the same with a gallery result and the uploaded file.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;

/** Editing one's details: a new nickname and avatar saved to the server; a nickname another user has is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    JsonObject me;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        Accounts.user("13800138001", "Chef", "abc123");
        Accounts.signIn(me, "abc123");
    }

    /**
     * Returns right after tapping save; the caller waits for the answer.
     */
    private static CustomDetailsEditActivity editNickname(String nickname) {
        CustomDetailsEditActivity edit = App.launch(CustomDetailsEditActivity.class);
        edit.findViewById(R.id.custom_details_edit_name).performClick();
        // Taken so the nickname screen can be followed and its result matched to this intent.
        Intent started = shadowOf(edit).getNextStartedActivity();
        EditDetailsActivity details = (EditDetailsActivity) App.follow(started);
        ((EditText) details.findViewById(R.id.et_edit_details_text)).setText(nickname);
        ((TitleView) details.findViewById(R.id.title_layout)).rightTextView.performClick();
        shadowOf(edit).receiveResult(started, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        // The edit screen shows the new name before it is saved.
        assertEquals(nickname, ((TextView) edit.findViewById(R.id.custom_details_edit_name_text)).getText().toString());
        App.tapTitleRight(edit.findViewById(R.id.custom_titleview));
        return edit;
    }

    @Test
    public void newNicknameIsSaved() {
        CustomDetailsEditActivity edit = editNickname("Baker");
        // saved once the screen closes, which it does 800 ms after the answer
        App.waitFor(() -> {
            App.idle(100);
            return edit.isFinishing();
        }, 10000);
        assertEquals("Baker", me.get("nickname").getAsString());
        assertEquals("Baker", BaseApplication.currentUser.nickname);
        // The sex set at registration is still 1, so saving the nickname left other fields as they
        // were.
        assertEquals(1, me.get("sex").getAsInt());
    }

    @Test
    public void aNewAvatarIsSaved() {
        CustomDetailsEditActivity edit = App.launch(CustomDetailsEditActivity.class);
        edit.findViewById(R.id.custom_details_edit_photo).performClick();
        // The photo row opens a choice dialog; its gallery entry starts the gallery activity.
        App.clickInDialog(edit.getString(R.string.gallery));
        Intent gallery = shadowOf(edit).getNextStartedActivity();
        GalleryImage photo = new GalleryImage();
        photo.setPhotoPath(RegisterTest.squarePng());
        // Answers the gallery intent with result code 1000 and the picked image under result_data.
        shadowOf(edit).receiveResult(gallery, 1000, new Intent().putExtra("result_data", (Parcelable) photo));
        String before = me.get("photo").getAsString();
        App.tapTitleRight(edit.findViewById(R.id.custom_titleview));
        // The profile's photo changes only after the upload and the save, so the wait watches that
        // field.
        App.waitFor(() -> !before.equals(me.get("photo").getAsString()), 10000);
        // file/upload answers the path of the stored file, and the profile points at it
        String avatar = me.get("photo").getAsString();
        assertNotEquals(before, avatar);
        // The uploaded file is stored under the image host at "/" plus the new photo value.
        assertNotNull(App.backend().store.file("img.service.example:9091", "/" + avatar));
    }

    @Test
    public void areaFieldOpensTheAreaWheels() {
        CustomDetailsEditActivity edit = App.launch(CustomDetailsEditActivity.class);
        // Waits until the provinces have been read before tapping, since the wheels show them.
        App.waitFor(() -> edit.provinces != null, 10000);
        edit.findViewById(R.id.custom_details_edit_address).performClick();
        Dialog wheels = ShadowDialog.getLatestDialog();
        assertTrue(wheels instanceof AddressWheelDialog && wheels.isShowing());
        assertTrue(wheels.findViewById(R.id.wv_province).isShown());
        // Cancel closes the dialog.
        wheels.findViewById(R.id.tv_ad_wv_cancel).performClick();
        assertFalse(wheels.isShowing());
    }

    @Test
    public void nicknameOfAnotherUserIsRefused() {
        CustomDetailsEditActivity edit = editNickname("Chef");
        // The refusal appears as tipDialog, and neither the store nor the current user takes the
        // name.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && edit.tipDialog != null, 10000);
        assertEquals("Me", me.get("nickname").getAsString());
        assertEquals("Me", BaseApplication.currentUser.nickname);
    }
}
