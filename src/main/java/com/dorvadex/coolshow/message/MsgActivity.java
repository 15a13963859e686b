/*
 * Hosts three tabs (conversations, contacts and settings) in one fragment container and switches
 * between them by hiding and showing fragments. onCreate fills the contact list with generated
 * test users and wires list taps to listeners that open ChatActivity. It adds only the first two
 * fragments; the settings fragment is added the first time its tab is chosen. The fragments and
 * tabButtons arrays share the same index order, and tabIndex and currentIndex refer to that order.
 */
package com.dorvadex.coolshow.message;

import com.dorvadex.coolshow.R;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorvadex.coolshow.message.fragment.SettingsFragment;

import easeui.b.EaseUser;
import easeui.ui.EaseBaseActivity;
import easeui.ui.EaseContactListFragment;
import easeui.ui.EaseConversationListFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 会话，联系人和设置三个Tab的容器
 */
public class MsgActivity extends EaseBaseActivity {

    private EaseConversationListFragment conversationFragment;
    private EaseContactListFragment contactFragment;
    private SettingsFragment settingsFragment;

    private Fragment[] fragments;
    private Button[] tabButtons;
    private TextView titleText;

    /**
     * tabIndex is the tab just tapped and currentIndex the tab shown. Both start at 0, matching
     * the conversation tab selected in onCreate.
     */
    private int tabIndex;
    private int currentIndex;


    /**
     * FOR TEST ONLY
     */
    private Map<String, EaseUser> buildTestContacts() {

        Map<String, EaseUser> contactList = new HashMap<>();

        // Ten users named easeuitest1 to easeuitest10, each keyed by its own name.
        for (int i = 1; i <= 10; i++) {
            EaseUser user = new EaseUser("easeuitest" + i);
            contactList.put("easeuitest" + i, user);
        }

        return contactList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg);
        titleText = (TextView) findViewById(R.id.title_text);

        tabButtons = new Button[3];
        tabButtons[0] = (Button) findViewById(R.id.tab_message);
        tabButtons[1] = (Button) findViewById(R.id.tab_userlist);
        tabButtons[2] = (Button) findViewById(R.id.tab_settings);
        tabButtons[0].setSelected(true);

        conversationFragment = new EaseConversationListFragment();
        contactFragment = new EaseContactListFragment();
        settingsFragment = new SettingsFragment();

        contactFragment.a(buildTestContacts());

        conversationFragment.a(new ConversationClickListener(this));
        contactFragment.a(new ContactClickListener(this));

        fragments = new Fragment[]{conversationFragment, contactFragment, settingsFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, conversationFragment).add(R.id.fragment_container, contactFragment)
                .hide(contactFragment).show(conversationFragment).commit();
    }

    public void onTabClicked(View view) {
        // An unknown view id leaves tabIndex at its last value, which equals currentIndex, so
        // nothing switches.
        switch (view.getId()) {
            case R.id.tab_message:
                tabIndex = 0;
                break;
            case R.id.tab_userlist:
                tabIndex = 1;
                break;
            case R.id.tab_settings:
                tabIndex = 2;
                break;
        }
        // Tapping the tab already shown skips the transaction. Going from 0 to 2 the first time
        // hides conversations, then adds and shows settings; later switches only hide and show.
        if (currentIndex != tabIndex) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentIndex]);
            if (!fragments[tabIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[tabIndex]);
            }
            trx.show(fragments[tabIndex]).commit();
        }
        tabButtons[currentIndex].setSelected(false);
        tabButtons[tabIndex].setSelected(true);
        currentIndex = tabIndex;
    }

}
