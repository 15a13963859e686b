// Stand-in for the EaseUI chat kit (not served by Maven Central): the chat screen with one user
// (argument "userId", title from argument "TitleName" or the user's nick name). It lists the
// conversation's messages and sends what is typed (EditText, button "Send") through
// EMClient's chat manager. i() is the kit's back press (obfuscated name): it closes the screen.
package easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import easeui.utils.EaseUserUtils;

/**
 * Shows messages only as text lines ("Me" or the sender's nick name, then the text or "[image]"
 * and a path) and sends text only, without the kit's bubbles, avatars, voice, emoji or picture
 * input.
 */
public class EaseChatFragment extends Fragment implements View.OnClickListener {
    private String toUser;
    private ArrayAdapter<String> adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        toUser = args == null ? null : args.getString("userId");
        String title = args == null ? null : args.getString("TitleName");
        if (title == null || title.length() == 0) {
            title = nameOf(toUser);
        }
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(getActivity());
        titleView.setText(title);
        root.addView(titleView);
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getActivity());
        input = new EditText(getActivity());
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("Send");
        send.setOnClickListener(this);
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (text.length() == 0 || toUser == null) {
            return;
        }
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(text, toUser));
        input.setText("");
        refresh();
    }

    /** Back press: leaves the chat. */
    public void i() {
        getActivity().finish();
    }

    private static String nameOf(String username) {
        String nick = username == null ? null : EaseUserUtils.getUserInfo(username).getNick();
        return nick == null || nick.length() == 0 ? username : nick;
    }

    private void refresh() {
        adapter.clear();
        EMConversation conversation = toUser == null ? null
                : EMClient.getInstance().chatManager().getConversation(toUser, false);
        if (conversation == null) {
            return;
        }
        conversation.markAllMessagesAsRead();
        for (EMMessage message : conversation.getAllMessages()) {
            String body = message.getText() != null ? message.getText() : "[image] " + message.getImagePath();
            boolean mine = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser());
            adapter.add((mine ? "Me" : nameOf(message.getFrom())) + ": " + body);
        }
    }
}
