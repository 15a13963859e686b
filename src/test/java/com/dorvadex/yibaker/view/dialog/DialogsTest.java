package com.dorvadex.yibaker.view.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading dialog runs its work off the main thread and closes when it is done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    private boolean finished;

    @Test
    public void loadStateViewRunsItsWorkThenCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Thread main = Thread.currentThread();
        LoadStateView dialog = new LoadStateView(activity, "wait");
        dialog.setListener(new LoadingCallback() {
            @Override
            public void doInBackground() {
                assertTrue(Thread.currentThread() != main);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        for (int i = 0; i < 100 && !finished; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(finished);
        assertFalse(dialog.isShowing());
    }
}
