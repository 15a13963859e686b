/*
 * Launches WebViewActivity with a URL, title, ID and type in its intent, then checks the loaded
 * page, the share log, where links go and the saving of a long-pressed image. setUp calls
 * App.reset and App.backend before each test, so state left by one test lasts only until the next
 * starts. Events that the page's engine would raise are produced by calling the client or
 * long-click listener that the WebView's Robolectric shadow exposes.
 */
package com.dorvadex.coolshow.general;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvadex.coolshow.custom.bean.UserBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.util.AppPaths;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import cn.sharesdk.wechat.friends.Wechat;
import host.App;

/** The web page screen: the page it is given, where its links open, its share button, saving a long-pressed image. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        App.reset();
        App.backend();
    }

    /**
     * ID 31 and type 6 are the values the share test expects as the logged share's src_id and
     * src_type.
     */
    private static WebViewActivity open(String url) {
        Intent intent = new Intent(App.app(), WebViewActivity.class);
        intent.putExtra("WebUrl", url);
        intent.putExtra("TitleName", "Offer");
        intent.putExtra("ID", 31L);
        intent.putExtra("type", 6);
        return App.launch(WebViewActivity.class, intent);
    }

    @Test
    public void theShareButtonSharesThePageAndLogsTheShare() {
        // The signed-in user is set on BaseApplication before launch, so sharing runs with
        // yb_user_id 5.
        BaseApplication.currentUser = new UserBean();
        BaseApplication.currentUser.yb_user_id = 5L;
        WebViewActivity web = open("www.service.example/offer");
        assertEquals("http://www.service.example/offer", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(App.texts(web).contains("Offer"));

        web.titleView.rightImageButton.performClick();
        // The share dialog entry is chosen by the WeChat platform's name, which the log must
        // record.
        App.clickInDialog(Wechat.NAME);
        App.waitFor(() -> !App.backend().store.all("shares").isEmpty(), 5000);
        JsonObject share = App.backend().store.all("shares").get(0);
        assertEquals(31, share.get("src_id").getAsInt());
        assertEquals(6, share.get("src_type").getAsInt());
        assertEquals(Wechat.NAME, share.get("platform").getAsString());
    }

    @Test
    public void linksOfThePagesSiteStayInPlaceAndOthersOpenInTheBrowser() {
        WebViewActivity web = open("http://www.service.example/offer");
        // Registering a browser for this exact intent lets ACTION_VIEW for the other site resolve
        // to an activity.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://other.example/page"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(web.getPackageManager()).addResolveInfoForIntent(browse, browser);
        // a tapped link reaches the view's client through the page's engine, which the host stands for
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // A link on the page's own host returns true and is loaded into the same view.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "http://www.service.example/rules"));
        assertEquals("http://www.service.example/rules", shadowOf(web.webView).getLastLoadedUrl());
        // A link to another host also returns true but leaves the last loaded URL unchanged; it is
        // sent out as an ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "http://other.example/page"));
        assertEquals("http://www.service.example/rules", shadowOf(web.webView).getLastLoadedUrl());
        Intent started = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://other.example/page", started.getDataString());
    }

    @Test
    public void aLongPressedImageIsSavedThroughTheDownload() throws Exception {
        // A short byte array served at the image URL; the saved file must equal it byte for byte.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        App.backend().store.putFile("img.service.example:9091", "/pics/cake.png", png);
        WebViewActivity web = open("http://www.service.example/offer");
        // The hit result marks an image press and carries its URL, which the save downloads.
        WebView.HitTestResult hit = new WebView.HitTestResult();
        hit.setType(WebView.HitTestResult.IMAGE_TYPE);
        hit.setExtra("http://img.service.example:9091/pics/cake.png");
        shadowOf(web.webView).setHitTestResult(hit);

        // a long press reaches the view's listener through the page's engine, which the host stands for
        assertTrue(shadowOf(web.webView).getOnLongClickListener().onLongClick(web.webView));
        App.clickInDialog(web.getString(com.dorvadex.coolshow.R.string.save));
        // The file keeps the URL's last path segment and is placed under the image path.
        File saved = new File(AppPaths.getImagePath(), "cake.png");
        // A toast is waited for, then its exact text is compared.
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("图片保存成功!", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
    }
}
