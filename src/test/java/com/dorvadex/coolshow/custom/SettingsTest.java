/*
 * Robolectric tests of the settings screens, each starting with one signed-in user whose backend
 * record is kept in me. The settings screen, feedback, password change, mobile change, cache
 * clearing, about page, sharing and third-party binding are each driven by clicks and text entry.
 * The effects are checked on the backend store, the saved preferences, the local database and
 * BaseApplication.currentUser. Because the backend edits me in place, assertions read the new
 * password and mobile straight from that object.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.view.MyEdit;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.dorvadex.yibaker.util.StringUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** Settings: sign-out, feedback, and the password change with its checks. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    JsonObject me;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        Accounts.signIn(me, "abc123");
    }

    @Test
    public void signOutForgetsTheUser() {
        // what a sign-in through a third party leaves
        BaseApplication.savePreference("platform", "Wechat");
        SettingActivity settings = App.launch(SettingActivity.class);
        // tv_cancel is the sign-out row.
        settings.findViewById(R.id.tv_cancel).performClick();
        assertNull(BaseApplication.currentUser);
        // The default "x" is returned only when a key is missing, so these checks show that
        // sign-out saves empty strings rather than removing the keys.
        assertEquals("", BaseApplication.getPreferences().getString("Tooken", "x"));
        assertEquals("", BaseApplication.getPreferences().getString("password", "x"));
        assertEquals("", BaseApplication.getPreferences().getString("platform", "x"));
    }

    @Test
    public void feedbackReachesTheServer() {
        FeedbackActivity feedback = App.launch(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("More bread recipes");
        ((EditText) feedback.findViewById(R.id.et_feedback_contact)).setText("13800138000");
        // The send action is found by its text inside the title bar.
        App.clickText(feedback.findViewById(R.id.title_layout), "Send");
        // Feedback is posted in the background, so the test waits for the stored record.
        App.waitFor(() -> App.backend().store.all("feedback").size() == 1, 10000);
        assertEquals("More bread recipes", App.backend().store.all("feedback").get(0).get("fb_content").getAsString());
    }

    @Test
    public void passwordChangeChecksTheOldOneAndTheConfirmation() {
        ChangePasswordActivity change = App.launch(ChangePasswordActivity.class);
        MyEdit old = change.findViewById(R.id.change_password_old_password);
        MyEdit fresh = change.findViewById(R.id.change_password_new_password);
        MyEdit confirm = change.findViewById(R.id.change_password_confirm_password);
        // The old password is wrong, so the first tap must stop at the old-password check.
        old.setTextVlaue("wrong1");
        fresh.setTextVlaue("xyz789");
        confirm.setTextVlaue("xyz789");
        App.tapTitleRight(change.findViewById(R.id.custom_titleview));
        App.idle(100);
        // A wrong old password is reported before the confirmation is compared.
        assertEquals(change.getString(R.string.old_password_not_match), ShadowToast.getTextOfLatestToast());
        old.setTextVlaue("abc123");
        // The old password is now right but the confirmation differs by one character.
        confirm.setTextVlaue("xyz788");
        App.tapTitleRight(change.findViewById(R.id.custom_titleview));
        App.idle(100);
        assertEquals(change.getString(R.string.confirm_password_not_match), ShadowToast.getTextOfLatestToast());
        confirm.setTextVlaue("xyz789");
        App.tapTitleRight(change.findViewById(R.id.custom_titleview));
        // The screen closes only when the change succeeds.
        App.waitFor(change::isFinishing, 10000);
        assertEquals(StringUtils.md5("xyz789"), me.get("passwd").getAsString());
        // The plain new password is saved locally, and the restart check below uses it.
        assertEquals("xyz789", BaseApplication.getPreferences().getString("password", ""));
        // Waiting for the saved user row makes the simulated restart find stored credentials.
        App.waitFor(() -> !DatabaseHelper.getInstance().queryAllUsers().isEmpty(), 10000);
        // Clearing currentUser and relaunching the main screen stands for a fresh start, which
        // must sign in again from what was saved.
        BaseApplication.currentUser = null;
        App.launch(MainActivity.class);
        assertNotNull("the new password signs the user in at the next start", BaseApplication.currentUser);
    }

    @Test
    public void changesTheMobileWithAnSmsCode() {
        SettingActivity settings = App.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_activity_modifyMobile).performClick();
        MobileCodeActivity sms = (MobileCodeActivity) App.follow(settings);
        ((EditText) sms.findViewById(R.id.input_mobile)).setText("13900000001");
        sms.findViewById(R.id.next_button).performClick();
        App.waitFor(() -> sms.codeSent, 10000);
        // This is the code the fake backend recorded for the request just made.
        String code = App.backend().store.all("sms").get(0).get("code").getAsString();
        ((EditText) sms.findViewById(R.id.input_code)).setText(code);
        sms.findViewById(R.id.send_code).performClick();
        // The SMS screen finishes once the new mobile is accepted.
        App.waitFor(sms::isFinishing, 10000);
        // The server record and the in-memory user are both updated.
        assertEquals("13900000001", me.get("mobile").getAsString());
        assertEquals("13900000001", BaseApplication.currentUser.mobile);
    }

    @Test
    public void clearsTheCacheAfterConfirming() {
        SettingActivity settings = App.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_cleanCache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // The size label reads "0 KB" once clearing has finished.
        App.waitFor(() -> "0 KB".equals(((TextView) settings.findViewById(R.id.cacheSize)).getText().toString()), 10000);
        // Clearing again with nothing cached gives the uncleanCache toast instead of a dialog.
        settings.findViewById(R.id.setting_cleanCache).performClick();
        App.idle(100);
        assertEquals(settings.getString(R.string.uncleanCache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsItsTextAndOpensTheUserAgreement() {
        SettingActivity settings = App.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_about).performClick();
        AboutUsActivity about = (AboutUsActivity) App.follow(settings);
        // The about text is filled in, whatever it says.
        assertTrue(((TextView) about.findViewById(R.id.about_us_content)).getText().length() > 0);
        about.findViewById(R.id.about_us_protocol_view).performClick();
        // The agreement opens in the general web-view screen, which is named as a string.
        assertEquals("com.dorvadex.coolshow.general.WebViewActivity", shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sharesTheAppOnAPlatform() {
        SettingActivity settings = App.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_share).performClick();
        // findViewsWithText fills rows with the views whose text contains "QQ", ignoring case; the
        // first one is taken as the QQ entry.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(rows, "QQ", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // The share is reported to the server in the background.
        App.waitFor(() -> !App.backend().store.all("shares").isEmpty(), 10000);
        JsonObject share = App.backend().store.all("shares").get(0);
        assertEquals("QQ", share.get("platform").getAsString());
        // Sharing from settings is recorded with src_type 6.
        assertEquals(6, share.get("src_type").getAsInt());
    }

    /**
     * JUnit creates a new test instance for each test, so this list starts empty in each one even
     * though it is declared below its use.
     */
    private final java.util.ArrayList<View> rows = new java.util.ArrayList<>();

    @Test
    public void bindsAMobileAndPasswordToAThirdPartyAccount() {
        // A third-party account of type 3 with an empty password and no mobile; the store assigns
        // its yb_user_id.
        JsonObject wechat = new JsonObject();
        wechat.addProperty("nickname", "WeChat Baker");
        wechat.addProperty("open_id", "wx-1");
        wechat.addProperty("type", 3);
        wechat.addProperty("passwd", "");
        App.backend().store.add("users", "yb_user_id", wechat);
        // Signing in with the empty password matches the record above.
        Accounts.signIn(wechat, "");

        SettingActivity settings = App.launch(SettingActivity.class);
        settings.findViewById(R.id.setting_activity_modifyMobile).performClick();
        MobileCodeActivity sms = (MobileCodeActivity) App.follow(settings);
        // For this account the mobile screen opens in mode 3, binding a mobile, so a verified code
        // leads to setting a password instead of finishing.
        assertEquals(3, sms.mobileType);
        ((EditText) sms.findViewById(R.id.input_mobile)).setText("13900000002");
        sms.findViewById(R.id.next_button).performClick();
        App.waitFor(() -> sms.codeSent, 10000);
        ((EditText) sms.findViewById(R.id.input_code)).setText(App.backend().store.all("sms").get(0).get("code").getAsString());
        sms.findViewById(R.id.send_code).performClick();
        App.waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null, 10000);
        SetPasswordActivity password = (SetPasswordActivity) App.follow(sms);
        ((EditText) password.findViewById(R.id.et_edit_password)).setText("abc123");
        password.findViewById(R.id.tv_register_confirm).performClick();
        App.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null, 10000);
        // The binding writes both the mobile and the password hash into the same record.
        assertEquals("13900000002", wechat.get("mobile").getAsString());
        assertEquals(StringUtils.md5("abc123"), wechat.get("passwd").getAsString());
        assertEquals("13900000002", BaseApplication.currentUser.mobile);
    }
}
