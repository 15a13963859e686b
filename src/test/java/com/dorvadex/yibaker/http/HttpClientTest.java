/*
 * Tests HttpClient against the backend that App starts. setUp stores one advert, so ad/getad
 * answers a one-item page. The tests cover parsing into the generic type that the callback's class
 * declares, even through a generic subclass. They also cover the saved Tooken sent as the cookie,
 * a 404 reaching onError, and a request cancelled by its tag that calls back nothing. Downloads go
 * into a directory or to a named file, with progress reported.
 */
package com.dorvadex.yibaker.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorvadex.coolshow.custom.bean.AdvertBean;
import com.dorvadex.coolshow.general.bean.DataBean;
import com.dorvadex.coolshow.general.bean.PageBean;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.helper.ResponseCallback;
import com.dorvadex.yibaker.util.ApiUrls;
import com.google.gson.JsonObject;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import host.App;

/** Answers parsed into the type that the callback's class names; the session; downloads. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    @Before
    public void setUp() {
        App.reset();
        // Starts a new backend after reset, so its store exists before the advert is added.
        App.backend();
        JsonObject ad = new JsonObject();
        ad.addProperty("link_url", "http://www.service.example/a");
        // With no "position" field the advert is served for every type, including type 4 below.
        App.backend().store.add("adverts", "ad_id", ad);
    }

    /** A callback class that leaves the item type to its subclass. */
    abstract static class PageRelay<X> extends ResponseCallback<PageBean<X>> {
    }

    @Test
    public void theAnswerIsParsedIntoTheCallbacksTypeArgumentFollowedThroughSubclasses() {
        AtomicReference<PageBean<AdvertBean>> got = new AtomicReference<>();
        // The anonymous class extends PageRelay<AdvertBean>, so X must be followed through
        // PageRelay to reach PageBean<AdvertBean>; /4/1 asks for at most one advert of type 4.
        HttpClient.get(ApiUrls.buildUrl("ad/getad", 4, 1), new PageRelay<AdvertBean>() {
            @Override
            public void onSuccess(PageBean<AdvertBean> value) {
                got.set(value);
            }
        }, "ads");
        App.waitFor(() -> got.get() != null, 5000);
        // total is 1 because setUp stored exactly one advert.
        assertEquals(1, (int) got.get().total);
        assertEquals("http://www.service.example/a", got.get().data.get(0).link_url);
    }

    @Test
    public void requestsCarryTheSavedSessionAndFailuresReachOnError() {
        // The route echoes the request's cookie back as data, so the assertion sees what
        // HttpClient sent.
        App.backend().get("echo/cookie", req -> req.cookie);
        BaseApplication.savePreference("Tooken", "JSESSIONID=abc");
        AtomicReference<String> cookie = new AtomicReference<>();
        HttpClient.get(ApiUrls.buildUrl("echo/cookie"), new ResponseCallback<DataBean<String>>() {
            @Override
            public void onSuccess(DataBean<String> value) {
                cookie.set(value.data);
            }
        }, "echo");
        App.waitFor(() -> cookie.get() != null, 5000);
        assertEquals("JSESSIONID=abc", cookie.get());

        AtomicReference<Exception> error = new AtomicReference<>();
        // No route serves this path, so the backend answers 404, and onError, not onResponse, must
        // receive it.
        HttpClient.post("http://img.service.example:9091/nothing", "{}", new UploadCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                error.set(e);
            }

            @Override
            public void onResponse(String response) {
            }
        }, null);
        App.waitFor(() -> error.get() != null, 5000);
        assertTrue(error.get().getMessage().contains("404"));
    }

    @Test
    public void aCancelledRequestAnswersNothing() {
        // Sleeping 300 ms keeps the request in flight when it is cancelled.
        App.backend().get("slow", req -> {
            Thread.sleep(300);
            return null;
        });
        AtomicReference<String> called = new AtomicReference<>();
        HttpClient.get(ApiUrls.buildUrl("slow"), new ResponseCallback<DataBean<String>>() {
            @Override
            public void onError(Request request, Exception e) {
                called.set("error");
            }

            @Override
            public void onSuccess(DataBean<String> value) {
                called.set("success");
            }
        }, "slow");
        // Cancels by the same tag that was passed to get.
        HttpClient.cancelRequest("slow");
        // settle idles for the whole 800 ms, well past the 300 ms answer, so any late callback
        // would have run by now.
        App.settle(800);
        assertEquals(null, called.get());
    }

    @Test
    public void aDownloadGoesIntoTheDirectoryOrToTheFileGiven() throws Exception {
        byte[] data = {1, 2, 3, 4, 5};
        // Five bytes are served here; the progress check below expects current to reach 5.
        App.backend().store.putFile("img.service.example:9091", "/a/b.jpg", data);
        File dir = new File(App.app().getCacheDir(), "dl");
        dir.mkdirs();
        AtomicReference<String> path = new AtomicReference<>();
        AtomicReference<Long> progress = new AtomicReference<>(0L);
        UploadCallback<String> callback = new UploadCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                path.set(response);
            }

            @Override
            public void onDownloadProcess(long total, long current) {
                progress.set(current);
            }
        };
        // Given a directory, the file takes the URL's last segment, b.jpg, as its name.
        HttpClient.getInstance().download("http://img.service.example:9091/a/b.jpg", dir.getPath(), callback, "dl");
        App.waitFor(() -> path.get() != null, 5000);
        assertEquals(new File(dir, "b.jpg").getPath(), path.get());
        assertArrayEquals(data, Files.readAllBytes(new File(path.get()).toPath()));
        // The last progress report equals the full length, 5 bytes.
        assertEquals(5L, (long) progress.get());

        // Cleared so the next wait sees the second download, not the first one's path.
        path.set(null);
        File file = new File(dir, "update/app.apk");
        // Given a file path whose update folder was never created, the data must still land at
        // exactly that path.
        HttpClient.getInstance().download("http://img.service.example:9091/a/b.jpg", file.getPath(), callback, "dl");
        App.waitFor(() -> path.get() != null, 5000);
        assertEquals(file.getPath(), path.get());
        assertArrayEquals(data, Files.readAllBytes(file.toPath()));
    }
}
