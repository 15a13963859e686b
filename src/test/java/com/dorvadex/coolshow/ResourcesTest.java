package com.dorvadex.coolshow;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The compiled resources agree with the ids that the code was built with (R.java). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void pinnedResourcesResolveToTheirNamesInR() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name));
        assertEquals("ic_launcher", res.getResourceEntryName(R.mipmap.ic_launcher));
        assertEquals("mipmap", res.getResourceTypeName(R.mipmap.ic_launcher));
    }
}
