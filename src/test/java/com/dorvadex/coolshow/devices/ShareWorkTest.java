package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dorvadex.coolshow.R;
import com.dorvadex.yibaker.view.TitleView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;

/** Sharing a bake, which the host starts by intent: the text is posted to the community as a new subject. */
@RunWith(RobolectricTestRunner.class)
public class ShareWorkTest {
    private Backend backend;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        Devices.signIn(backend, 42L);
    }

    @Test
    public void theWrittenTextIsPostedAsASubjectAndTheScreenCloses() throws Exception {
        ShareWorkActivity share = App.launch(ShareWorkActivity.class, new Intent(App.app(), ShareWorkActivity.class));
        TitleView title = share.findViewById(R.id.titleview);
        Thread.sleep(600); // the title debounces taps closer than half a second
        title.rightImageButton.performClick();
        App.idle(0);
        assertTrue(backend.store.all("subjects").isEmpty()); // nothing written, nothing sent

        ((EditText) share.findViewById(R.id.subject_text)).setText("My first loaf");
        Thread.sleep(600);
        title.rightImageButton.performClick();
        App.waitFor(share::isFinishing, 5000);
        assertEquals(1, backend.store.all("subjects").size());
        assertEquals(42L, backend.store.all("subjects").get(0).get("yb_user_id").getAsLong());
    }
}
