/*
 * Drives the message screens under Robolectric. setUp signs in the first of two new accounts. One
 * test goes from the message list to a contact's chat, then signs out through the mail screen's
 * settings tab. The other blocks and unblocks the second account from the chat settings screen.
 * Every wait goes through App, which idles the main looper so that queued work runs before the
 * assertions.
 */
package com.dorvadex.coolshow.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.custom.Accounts;
import com.dorvadex.coolshow.custom.MessageActivity;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import host.App;

/** Site mail and chat over the chat stand-in: contacts, a chat, blocking a user, and the chat sign-out. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * me is the account signed in by setUp; chef is only the other party, and its id builds the
     * chat user name in the block test.
     */
    JsonObject me, chef;

    @Before
    public void setUp() {
        Accounts.fresh();
        me = Accounts.user("13800138000", "Me", "abc123");
        chef = Accounts.user("13800138001", "Chef", "abc123");
        Accounts.signIn(me, "abc123");
    }

    @Test
    public void contactOpensAChatAndSettingsSignOutOfChat() {
        MessageActivity messages = App.launch(MessageActivity.class);
        messages.findViewById(R.id.custom_item_msg).performClick();
        // follow builds whichever activity the click started, so the cast fails if the item leads
        // to another screen.
        MsgActivity mail = (MsgActivity) App.follow(messages);
        mail.findViewById(R.id.tab_userlist).performClick();
        // Idling 100 ms lets the tab's fragment be attached and laid out before its view is read.
        App.idle(100);
        // The contact list is taken as the second fragment's root view, so this relies on that
        // fragment's order and on its root being the ListView.
        ListView contacts = (ListView) mail.getSupportFragmentManager().getFragments().get(1).getView();
        // Taps row 0, the first contact; no row view is passed.
        contacts.performItemClick(null, 0, 0);
        ChatActivity chat = (ChatActivity) App.follow(mail);
        assertEquals("easeuitest1", chat.getIntent().getStringExtra("userId"));

        mail.findViewById(R.id.tab_settings).performClick();
        App.idle(100);
        mail.findViewById(R.id.btn_logout).performClick();
        // Signing out finishes the mail screen later, so waitFor keeps idling the looper for up to
        // 10 s and fails if it never finishes.
        App.waitFor(mail::isFinishing, 10000);
    }

    @Test
    public void chatSettingsBlockTheUser() {
        String chatUser = "yb" + Accounts.id(chef);
        // Set before launch so the settings screen acts on this user.
        ChatSettingActivity.setCurrentUserId(chatUser);
        ChatSettingActivity settings = App.launch(ChatSettingActivity.class);
        settings.findViewById(R.id.block).performClick();
        // The first tap asks for confirmation in a dialog; its confirm button carries out the
        // block.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        // The blacklist is polled until the name appears, since the block is not done at once.
        App.waitFor(() -> EMClient.getInstance().contactManager().getBlackListUsernames().contains(chatUser), 10000);
        // A second tap unblocks; here no confirmation is pressed.
        settings.findViewById(R.id.block).performClick();
        App.waitFor(() -> !EMClient.getInstance().contactManager().getBlackListUsernames().contains(chatUser), 10000);
    }
}
