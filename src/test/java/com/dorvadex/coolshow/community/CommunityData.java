package com.dorvadex.coolshow.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.dishes.RecipeData;
import com.dorvadex.coolshow.general.gallery.GalleryImage;
import com.dorvadex.coolshow.general.gallery.PhotoChooseActivity;
import com.dorvadex.yibaker.base.BaseApplication;
import com.dorvadex.yibaker.view.TitleView;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import host.App;
import host.Backend;

/** The community's test data: users, a sign-in as the app keeps it, subjects and replies. */
public final class CommunityData {
    public static final long ANN = RecipeData.ANN;
    public static final long BOB = RecipeData.BOB;

    private CommunityData() {
    }

    /** A fresh backend holding two users, Ann and Bob; nobody is signed in. */
    public static Backend start() {
        return RecipeData.start();
    }

    /** Stops the backend and signs out, so that no later test finds this one's user. */
    public static void stop() {
        App.reset();
        BaseApplication.savePreference("Tooken", "");
    }

    /** Signs the user in as the app does after a sign-in: the session's token and the current user. */
    public static void signIn(Backend backend, long id) {
        RecipeData.signIn(backend, id);
    }

    /** A subject posted at the given time; a pinned one shows above the lists. */
    public static long subject(Backend backend, long author, String text, long time, boolean pinned) {
        JsonObject subject = new JsonObject();
        subject.addProperty("yb_user_id", author);
        subject.addProperty("board_id", 1);
        subject.addProperty("subject_content", text);
        subject.addProperty("create_time", time);
        subject.addProperty("last_reply_time", time);
        if (pinned) subject.addProperty("top", true);
        return backend.store.add("subjects", "subject_id", subject).get("subject_id").getAsLong();
    }

    /** The app's start: the main screen, its community tab, once the tab's lists have loaded. */
    public static MainActivity communityTab(int rows) {
        MainActivity main = App.launch(MainActivity.class);
        main.findViewById(R.id.rb_community).performClick();
        // the list's rows: its header, the advert roller, the subjects and its footer
        App.waitFor(() -> {
            ListView list = (ListView) main.findViewById(R.id.community_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() == rows + 3;
        }, 5000);
        return main;
    }

    /** Taps the subject in the given row of the community tab and opens the page it starts. */
    public static Activity openSubject(MainActivity main, int row) {
        ListView list = (ListView) main.findViewById(R.id.community_list);
        list.performItemClick(null, row + 2, row);
        return App.follow(main);
    }

    /** Chooses the item of the community tab's menu, which its title's right button opens. */
    public static void chooseFromMenu(MainActivity main, int item) {
        App.settle(600); // the title bar takes no second tap within half a second
        ((TitleView) main.findViewById(R.id.app_title)).rightImageButton.performClick();
        PopupWindow menu = shadowOf(App.app()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        ((ListView) menu.getContentView().findViewById(R.id.list_popMenu)).performItemClick(null, item, item);
    }

    public static long reply(Backend backend, long subjectId, long author, String text) {
        JsonObject reply = new JsonObject();
        reply.addProperty("subject_id", subjectId);
        reply.addProperty("yb_user_id", author);
        reply.addProperty("reply_content", text);
        reply.addProperty("reply_time", System.currentTimeMillis());
        return backend.store.add("replies", "reply_id", reply).get("reply_id").getAsLong();
    }

    /** Hands back to the activity, as the photo chooser it opened does, the given number of photos. */
    public static void choosePhotos(Activity activity, int count) throws IOException {
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PhotoChooseActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ArrayList<GalleryImage> photos = new ArrayList<GalleryImage>();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("photo", ".jpg", App.app().getCacheDir());
            file.deleteOnExit();
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
            GalleryImage photo = new GalleryImage();
            photo.setPhotoPath(file.getPath());
            photos.add(photo);
        }
        shadowOf(activity).receiveResult(chooser.intent, 1000, new Intent().putExtra("result_list_data", photos));
    }
}
