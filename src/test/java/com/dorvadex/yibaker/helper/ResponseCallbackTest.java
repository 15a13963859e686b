/*
 * Checks how ResponseCallback handles an answer's retcode, using two backend routes registered in
 * setUp. test/ok is expected to hand on retcode 0. test/expired fails with code 2022 and the
 * message "expired". Before each test a signed-in user and a saved Tooken are put in place. The
 * tests then check that an expired answer clears them, that two such answers show a single dialog,
 * and that closing it either way starts one LoginActivity.
 */
package com.dorvadex.yibaker.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.LoginActivity;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.coolshow.general.GuideActivity;
import com.dorvadex.coolshow.general.bean.BaseBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.http.HttpClient;
import com.dorvadex.yibaker.util.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import host.App;
import host.Backend;

/** The answer's retcode: 0 hands it on; an expired session signs the user out and asks once to sign in. */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackTest {
    /**
     * Retcodes given to onSuccess in arrival order; tests count them to know when answers have
     * landed.
     */
    private final List<Integer> answers = new ArrayList<>();

    @Before
    public void setUp() {
        // reset clears currentUser and HttpClient.loginDialogShown, so no dialog from an earlier
        // test is on record.
        App.reset();
        App.backend().get("test/ok", req -> null);
        App.backend().get("test/expired", req -> {
            throw new Backend.Failure(2022, "expired");
        });
        // A user id makes currentUser look signed in, so the tests can see it cleared.
        BaseApplication.currentUser = new UserBean();
        BaseApplication.currentUser.yb_user_id = 3L;
        BaseApplication.savePreference("Tooken", "JSESSIONID=abc");
    }

    /**
     * The path also serves as the request's tag; onSuccess records the retcode even for the
     * expired answer.
     */
    private void get(String path) {
        HttpClient.get(ApiUrls.buildUrl(path), new ResponseCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean value) {
                answers.add(value.retcode);
            }
        }, path);
    }

    @Test
    public void successKeepsTheSignedInUser() {
        App.launch(GuideActivity.class);
        get("test/ok");
        // waitFor idles the main looper, where answers land, until one retcode arrives or 5 s
        // pass.
        App.waitFor(() -> answers.size() == 1, 5000);
        assertEquals(0, (int) answers.get(0));
        assertNotNull(BaseApplication.currentUser);
        // A successful answer must show no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredSessionSignsOutAndShowsOneSignInDialog() {
        App.launch(GuideActivity.class);
        get("test/expired");
        get("test/expired");
        // Both expired answers are awaited before checking that they led to one dialog, not two.
        App.waitFor(() -> answers.size() == 2, 5000);
        assertEquals(2022, (int) answers.get(0));
        assertNull(BaseApplication.currentUser);
        // Tooken must be emptied, not removed; with the null default, a removed key would read as
        // null.
        assertEquals("", BaseApplication.getPreferences().getString("Tooken", null));
        assertTrue(HttpClient.loginDialogShown);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void closingTheSignInDialogOpensOneSignInScreen() {
        // top is the screen the sign-in screen is started from, so its started intents are read
        // below.
        GuideActivity top = App.launch(GuideActivity.class);
        get("test/expired");
        App.waitFor(() -> answers.size() == 1, 5000);
        // Confirming the dialog must start LoginActivity from top.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        App.idle(100);
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        // Reading again gives null, so exactly one sign-in screen was started.
        assertNull(shadowOf(top).getNextStartedActivity());

        // the back key closes it too, and still leads to one sign-in screen
        get("test/expired");
        App.waitFor(() -> answers.size() == 2, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back goes as a down then an up event, the pair the dialog needs in order to close.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        App.idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(top).getNextStartedActivity());
    }
}
