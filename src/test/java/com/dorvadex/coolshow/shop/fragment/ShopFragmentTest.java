package com.dorvadex.coolshow.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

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
        App.reset();
        App.backend();
        BaseApplication.getPreferences().edit().clear().commit();
        JsonObject u = new JsonObject();
        u.addProperty("mobile", "13800138000");
        u.addProperty("nickname", "Me");
        u.addProperty("passwd", StringUtils.md5("abc123"));
        App.backend().store.add("users", "yb_user_id", u);
        App.backend().store.sessions.put("userId=tok1", 1L);
        BaseApplication.putPreference("Tooken", "userId=tok1").putString("password", "abc123").commit();
        BaseApplication.currentUser = new Gson().fromJson(u, UserBean.class);
    }

    @Test
    public void shopPageCarriesTheUserThenItsSignOutLinkSignsOut() {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_shop).performClick();
        App.idle(100);
        WebView web = main.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://203.0.113.10/ectouch_proxy/dispatch?userid=1&token=tok1&apw="
                + StringUtils.md5(StringUtils.md5("abc123").toLowerCase()), url);

        shadowOf(web).getWebViewClient().onPageFinished(web, "http://203.0.113.10/ectouch/index.php?m=default&c=user&a=logout&u=1");
        assertNull(BaseApplication.currentUser);
        assertEquals("", BaseApplication.getPreferences().getString("Tooken", "x"));
    }

    @Test
    public void shopLoginLinkAsksToSignIn() {
        BaseApplication.currentUser = null;
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_shop).performClick();
        App.idle(100);
        WebView web = main.findViewById(R.id.web_view);
        assertEquals("http://203.0.113.10/ectouch_proxy/dispatch?", shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://203.0.113.10/ectouch/index.php?m=default&c=user&a=login"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
