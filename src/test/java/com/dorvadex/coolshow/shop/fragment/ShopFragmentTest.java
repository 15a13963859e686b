/*
 * Checks the shop tab's web page against the sign-in state. With a user signed in, the proxy URL
 * carries the user id, the token and a doubly hashed password, and a finished logout page clears
 * the session. With nobody signed in, the bare proxy URL loads, and a login link is intercepted to
 * show a sign-in dialog.
 */
package com.dorvadex.coolshow.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.Accounts;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;

/** The shop tab: its page with the signed-in user's parameters, and the shop's sign-out link. */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Before
    public void setUp() {
        Accounts.fresh();
        // The password abc123 is hashed again in the expected URL below.
        Accounts.signIn(Accounts.user("13800138000", "Me", "abc123"), "abc123");
    }

    @Test
    public void shopPageCarriesTheUserThenItsSignOutLinkSignsOut() {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_shop).performClick();
        // Idling lets the tab switch and the web view's load run before its last URL is read.
        App.idle(100);
        WebView web = main.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // apw is md5 of the lowercased md5 of the plain password, e.g. md5(lower(md5("abc123"))).
        assertEquals("http://203.0.113.10/ectouch_proxy/dispatch?userid=1&token=t1&apw="
                + StringUtils.md5(StringUtils.md5("abc123").toLowerCase()), url);

        // The client is told of a finished logout page directly, as the WebView would after
        // loading it; that must clear the session.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://203.0.113.10/ectouch/index.php?m=default&c=user&a=logout&u=1");
        assertNull(BaseApplication.currentUser);
        // Reading with the default "x" tells an emptied Tooken apart from a removed one.
        assertEquals("", BaseApplication.getPreferences().getString("Tooken", "x"));
    }

    @Test
    public void shopLoginLinkAsksToSignIn() {
        // Clears the user set in setUp before launch, so the URL is built with no parameters.
        BaseApplication.currentUser = null;
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_shop).performClick();
        App.idle(100);
        WebView web = main.findViewById(R.id.web_view);
        assertEquals("http://203.0.113.10/ectouch_proxy/dispatch?", shadowOf(web).getLastLoadedUrl());
        // true means the client takes the login link itself instead of letting the WebView load
        // it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://203.0.113.10/ectouch/index.php?m=default&c=user&a=login"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
