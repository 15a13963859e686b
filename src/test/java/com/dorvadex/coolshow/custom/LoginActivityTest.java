/*
 * Drives LoginActivity against a fresh backend for each test. typeIn fills the mobile and password
 * fields and taps confirm. A successful sign-in is judged by three things:
 * BaseApplication.currentUser, the stored username preference, and a backend session matching the
 * stored cookie. A refusal is judged by its toast and an unset current user.
 */
package com.dorvadex.coolshow.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.view.MyEdit;
import com.dorvadex.yibaker.base.BaseApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.App;

/** Sign-in with mobile and password, as MainActivity's user-centre tab opens it without a user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        Accounts.fresh();
    }

    /**
     * Launches a new activity on each call, so repeated calls in one test each start from empty
     * fields.
     */
    private static LoginActivity typeIn(String mobile, String password) {
        LoginActivity login = App.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.mobile_edit)).setText(mobile);
        ((MyEdit) login.findViewById(R.id.password_edit)).setTextVlaue(password);
        login.findViewById(R.id.login_confirm).performClick();
        return login;
    }

    @Test
    public void signsInWithMobileAndPassword() {
        JsonObject user = Accounts.user("13800138000", "Baker", "abc123");
        typeIn("13800138000", "abc123");
        // The sign-in answers in the background, so the user appears only after a wait.
        App.waitFor(() -> BaseApplication.currentUser != null, 10000);
        assertEquals(Accounts.id(user), (long) BaseApplication.currentUser.yb_user_id);
        assertEquals("Baker", BaseApplication.currentUser.nickname);
        assertEquals("13800138000", BaseApplication.getPreferences().getString("username", ""));
        // The cookie saved under Tooken must be a session the backend knows, mapped to this user's
        // id.
        String cookie = BaseApplication.getPreferences().getString("Tooken", "");
        assertEquals(Accounts.id(user), (long) App.backend().store.sessions.get(cookie));
    }

    @Test
    public void wrongPasswordIsRefused() {
        Accounts.user("13800138000", "Baker", "abc123");
        LoginActivity login = typeIn("13800138000", "abc124");
        // abc124 differs from the registered abc123 by one character.
        App.waitFor(() -> login.getString(R.string.login_fail_hint).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(BaseApplication.currentUser);
    }

    @Test
    public void malformedMobileAndEmptyPasswordAreRefusedWithTheirMessages() {
        // Twelve digits and a number starting with 2 both get the mobile message, and an empty
        // password gets its own. No user is created in any of these cases.
        LoginActivity login = typeIn("138001380001", "abc123");
        App.idle(100);
        assertEquals(login.getString(R.string.not_true_mobile_number), ShadowToast.getTextOfLatestToast());
        login = typeIn("23800138000", "abc123");
        App.idle(100);
        assertEquals(login.getString(R.string.not_true_mobile_number), ShadowToast.getTextOfLatestToast());
        login = typeIn("13800138000", "");
        App.idle(100);
        assertEquals(login.getString(R.string.password_can_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.backend().store.all("users").size());
    }

    @Test
    public void signsInThroughAThirdPartyAsItsUser() {
        // The id and name the third-party sign-in returns come from these properties, as the user
        // found afterwards shows. finally clears them so later tests never see them.
        System.setProperty("sharesdk.user.id", "wx-openid-1");
        System.setProperty("sharesdk.user.name", "WeChat Baker");
        try {
            LoginActivity login = App.launch(LoginActivity.class);
            login.findViewById(R.id.login_weixin).performClick();
            App.waitFor(() -> BaseApplication.currentUser != null, 10000);
            // The user is found by open_id, which the third-party sign-in stores.
            JsonObject user = App.backend().store.first("users", o -> o.has("open_id") && "wx-openid-1".equals(o.get("open_id").getAsString()));
            assertEquals("WeChat Baker", user.get("nickname").getAsString());
            // the code sends WeChat as type 3 (its name upper-cased is "WECHAT", not "WEIXIN")
            assertEquals(3, user.get("type").getAsInt());
            assertEquals(Accounts.id(user), (long) BaseApplication.currentUser.yb_user_id);
        } finally {
            System.clearProperty("sharesdk.user.id");
            System.clearProperty("sharesdk.user.name");
        }
    }
}
