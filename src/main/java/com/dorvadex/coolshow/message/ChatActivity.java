/*
 * Hosts a one-to-one chat screen for the user id passed in the launch intent, placing an
 * EaseChatFragment that receives the same extras. Images picked in a gallery come back through
 * onActivityResult, and each is sent to that user as an image message. A static reference to the
 * live screen is kept. A new intent for a different user replaces this screen instead of reusing
 * it.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.dorvadex.coolshow.general.gallery.GalleryImage;

import easeui.ui.EaseBaseActivity;
import easeui.ui.EaseChatFragment;

import java.io.File;
import java.util.List;

/**
 * 聊天页面
 */
public class ChatActivity extends EaseBaseActivity {

    String chatUserId;

    private EaseChatFragment chatFragment;
    public static ChatActivity instance;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1002 answered with result code 1000 is handled. A single picked image and a
        // list of images may both be present, and each image is sent as its own message.
        if (requestCode == 1002) {
            if (resultCode == 1000) {
                GalleryImage image = data.getParcelableExtra("result_data");
                List<GalleryImage> list = (List<GalleryImage>) data.getSerializableExtra("result_list_data");
                if (image != null) {
                    EMMessage emMessage = EMMessage.createImageSendMessage(image.getPath(), false,chatUserId);
                    EMClient.getInstance().chatManager().sendMessage(emMessage);
                }
                if (list != null) {
                    for (GalleryImage gi : list) {
                        File file = new File(gi.getPath());
                        EMMessage emMessage = EMMessage.createImageSendMessage(file.getAbsolutePath(), false,chatUserId);
                        EMClient.getInstance().chatManager().sendMessage(emMessage);
                    }
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run; the press is passed to
        // the chat fragment.
        chatFragment.i();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // instance is set here and cleared in onDestroy only if it still refers to this screen,
        // so a newer chat screen keeps it.
        instance = this;

        chatUserId = this.getIntent().getExtras().getString("userId");

        chatFragment = new EaseChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.chat_root_layout, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String newUserId = intent.getStringExtra("userId");
        // A null or different user id restarts the screen with the new intent, because the
        // fragment was built from the old extras.
        if (chatUserId.equals(newUserId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

}
