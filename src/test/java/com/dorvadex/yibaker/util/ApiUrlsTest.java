/*
 * Pins ApiUrls.buildUrl and buildHttpsUrl to the base URL: object segments are added up to the
 * first null, string segments skip empty or null ones, and an empty path gives the bare base.
 */
package com.dorvadex.yibaker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {
    private static final String BASE = "http://app.service.example/app/api/v2";

    @Test
    public void objectSegmentsStopAtTheFirstNull() {
        // 12 is added, then null stops the walk, so the 5 after it is dropped.
        assertEquals(BASE + "/user/12", ApiUrls.buildUrl("user", 12, null, 5));
        assertEquals(BASE + "/ad/getad/4/1", ApiUrls.buildUrl("ad/getad", 4, 1));
    }

    @Test
    public void stringSegmentsSkipBlanks() {
        // The empty string is skipped, but "info" after it is still added.
        assertEquals(BASE + "/user/12/info", ApiUrls.buildUrl("user", "12", "", "info"));
        // The (String) cast picks the String overload, where null is skipped rather than ending
        // the walk.
        assertEquals("https://app.service.example/app/api/v2/user/login", ApiUrls.buildHttpsUrl("user", (String) null, "login"));
    }

    @Test
    public void emptyRelativePathGivesTheBase() {
        // An empty Object array is passed explicitly and gives the base with no trailing slash.
        assertEquals(BASE, ApiUrls.buildUrl("", new Object[0]));
    }
}
