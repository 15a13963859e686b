/*
 * Robolectric tests of registration, the SMS code step, the password rules and the
 * forgotten-password reset. Each test starts from an empty account store. verifyMobile carries the
 * shared SMS step: it requests a code, copies the code the fake backend recorded, and follows to
 * whichever screen comes next. After each step the tests check the backend's stored records
 * (users, sms, uploaded files) and the activity that was started.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.ui.dialog.AddressWheelDialog;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;
import com.dorvadex.yibaker.view.TitleView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.List;

import host.App;

/** Registration and the forgotten password, from the sign-in screen: SMS code, password rules, profile. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The same number is entered on the SMS screen and used to find the new user record
     * afterwards.
     */
    static final String MOBILE = "13912345678";

    @Before
    public void setUp() {
        Accounts.fresh();
    }

    /** Asks for a code on the SMS screen and answers with the one the backend sent. */
    private static Activity verifyMobile(MobileCodeActivity sms) {
        ((EditText) sms.findViewById(R.id.input_mobile)).setText(MOBILE);
        // The code request is asynchronous, so the next steps wait on codeSent before reading the
        // code.
        sms.findViewById(R.id.next_button).performClick();
        // sent is read before the code arrives and indexed afterwards, so it relies on store.all
        // returning the live collection, which follow in UserCentreTest also relies on when it
        // adds to it.
        List<JsonObject> sent = App.backend().store.all("sms");
        App.waitFor(() -> sms.codeSent, 10000);
        ((EditText) sms.findViewById(R.id.input_code)).setText(sent.get(0).get("code").getAsString());
        // send_code submits the entered code; on success the screen starts the next activity, and
        // the test waits for that before following it.
        sms.findViewById(R.id.send_code).performClick();
        App.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null, 10000);
        return App.follow(sms);
    }

    @Test
    public void registersThenIsSignedInAtMain() {
        // the show account, whose ovens the signed-out devices tab lists, has one
        JsonObject show = new JsonObject();
        // The record belongs to the show account id, so after registering the test can check that
        // this oven is not saved as the new user's.
        show.addProperty("yb_user_id", 18866668804L);
        show.addProperty("device_id", "SHOW-OVEN");
        show.addProperty("device_type", 3);
        App.backend().store.add("devices", "bind_id", show);
        LoginActivity login = App.launch(LoginActivity.class);
        login.findViewById(R.id.tv_register).performClick();
        // The register link leads to the SMS screen, and a verified code then leads to the
        // password screen.
        MobileCodeActivity sms = (MobileCodeActivity) App.follow(login);
        SetPasswordActivity password = (SetPasswordActivity) verifyMobile(sms);

        ((EditText) password.findViewById(R.id.et_edit_password)).setText("abc123");
        // Confirming a valid password moves on to the profile screen without storing the user yet;
        // the account is created at the finish step.
        password.findViewById(R.id.tv_register_confirm).performClick();
        RegisterInformationActivity info = (RegisterInformationActivity) App.follow(password);

        // the nickname is edited on its own screen and checked by the server
        info.findViewById(R.id.et_register_nickname).performClick();
        // The nickname tap starts the edit screen for a result, so its intent is kept to hand the
        // result back later.
        Intent edit = shadowOf(info).getNextStartedActivity();
        EditDetailsActivity details = (EditDetailsActivity) App.follow(edit);
        ((EditText) details.findViewById(R.id.et_edit_details_text)).setText("NewBaker");
        ((TitleView) details.findViewById(R.id.title_layout)).rightTextView.performClick();
        // The edit screen finishes only after the server accepts the nickname.
        App.waitFor(details::isFinishing, 10000);
        // Robolectric does not deliver results between activities by itself, so the details
        // screen's result code and intent are passed back by hand.
        shadowOf(info).receiveResult(edit, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("NewBaker", ((TextView) info.findViewById(R.id.et_register_nickname)).getText().toString());

        // the area field opens the area wheels; cancel picks none
        App.waitFor(() -> info.provinces != null, 10000);
        info.findViewById(R.id.et_register_area).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AddressWheelDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ad_wv_cancel).performClick();

        // sex
        ((RadioButton) info.findViewById(R.id.rb_male)).setChecked(true);

        // the avatar is picked from the gallery and uploaded before registering
        info.findViewById(R.id.iv_avatar).performClick();
        // The avatar tap opens a choice dialog, and the gallery entry starts the gallery activity.
        App.clickInDialog(info.getString(R.string.gallery));
        Intent gallery = shadowOf(info).getNextStartedActivity();
        GalleryImage photo = new GalleryImage();
        photo.setPhotoPath(squarePng());
        // The result code 1000 and a "result_data" extra holding a GalleryImage make up the reply
        // that the profile screen takes as a gallery pick.
        shadowOf(info).receiveResult(gallery, 1000, new Intent().putExtra("result_data", (android.os.Parcelable) photo));

        info.findViewById(R.id.tv_register_finish).performClick();
        // currentUser is set once registration and sign-in complete, which can only happen after
        // the avatar upload.
        App.waitFor(() -> BaseApplication.currentUser != null, 10000);
        JsonObject user = App.backend().store.first("users", o -> MOBILE.equals(o.get("mobile").getAsString()));
        assertNotNull(user);
        // The server keeps the MD5 of the password, not the password itself.
        assertEquals(StringUtils.md5("abc123"), user.get("passwd").getAsString());
        assertEquals("NewBaker", BaseApplication.currentUser.nickname);
        // Checking rb_male is stored as sex 1.
        assertEquals(1, user.get("sex").getAsInt());
        // no birthday or area picked: none is sent
        assertFalse(user.has("birth") || user.has("area"));
        String avatar = user.get("photo").getAsString();
        // The message argument shows the actual URL if the prefix does not match.
        assertTrue(avatar, avatar.startsWith("http://img.pastry.example:9091/files/avatar/"));
        URI uri = URI.create(avatar);
        // Uploaded files are looked up by "host:port" and path; for this prefix the key is
        // "img.pastry.example:9091" and the path starts with "/files/avatar/".
        assertNotNull(App.backend().store.file(uri.getHost() + ":" + uri.getPort(), uri.getPath()));
        App.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null, 10000);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // the new user's ovens are kept as theirs, not the show account's
        App.settle(1000);
        // queryDevice is dereferenced directly, so it returns a record even for an unknown id, and
        // absence shows as a null device_id.
        assertNull(DatabaseHelper.getInstance().queryDevice("SHOW-OVEN").device_id);
    }

    /** A small square photo on the device. */
    static String squarePng() {
        // Writes a 64 by 64 PNG of one colour to avatar.png in the cache directory and returns its
        // absolute path, replacing the file on each call. A write failure becomes an
        // AssertionError, so a test never continues without a photo.
        try {
            File file = new File(App.app().getCacheDir(), "avatar.png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 120, 60));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void smsCodeIsThrottledForSixtySeconds() {
        // MobileType 1 is the same mode the password screen is given in the password-rules test
        // below.
        MobileCodeActivity sms = App.launch(MobileCodeActivity.class, new Intent(App.app(), MobileCodeActivity.class).putExtra("MobileType", 1));
        ((EditText) sms.findViewById(R.id.input_mobile)).setText(MOBILE);
        sms.findViewById(R.id.next_button).performClick();
        App.waitFor(() -> sms.codeSent, 10000);
        // A second request inside the sixty seconds must be refused on the device.
        sms.findViewById(R.id.next_button).performClick();
        App.idle(100);
        // Only the prefix is compared, so text appended after the interval message is ignored.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(sms.getString(R.string.tip_message_interval)));
        // One stored SMS shows that the refused request never reached the backend.
        assertEquals(1, App.backend().store.all("sms").size());
    }

    @Test
    public void passwordMustBeSixToEighteenLettersOrDigits() {
        Intent intent = new Intent(App.app(), SetPasswordActivity.class).putExtra("MobileType", 1);
        SetPasswordActivity password = App.launch(SetPasswordActivity.class, intent);
        EditText edit = password.findViewById(R.id.et_edit_password);
        // Four characters is below the six-character minimum, so the confirm button stays
        // disabled.
        edit.setText("abc1");
        assertFalse(password.findViewById(R.id.tv_register_confirm).isEnabled());
        // Six characters enables the button, but the "!" fails the letters-or-digits check when
        // the button is clicked.
        edit.setText("abc12!");
        password.findViewById(R.id.tv_register_confirm).performClick();
        App.idle(100);
        assertEquals(password.getString(R.string.invalid_password_hint), ShadowToast.getTextOfLatestToast());
        // A rejected password starts no next screen.
        assertEquals(null, shadowOf(password).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordIsResetThenSignsInWithTheNewOne() {
        // The backend edits this same JsonObject, so the new password hash can be read from it
        // directly.
        JsonObject user = Accounts.user(MOBILE, "Baker", "abc123");
        LoginActivity login = App.launch(LoginActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        SetPasswordActivity password = (SetPasswordActivity) verifyMobile((MobileCodeActivity) App.follow(login));
        ((EditText) password.findViewById(R.id.et_edit_password)).setText("xyz789");
        password.findViewById(R.id.tv_register_confirm).performClick();
        App.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null, 10000);
        assertEquals(StringUtils.md5("xyz789"), user.get("passwd").getAsString());
        // After a reset the flow returns to sign-in rather than signing the user in.
        assertEquals(LoginActivity.class.getName(), shadowOf(password).getNextStartedActivity().getComponent().getClassName());
    }
}
