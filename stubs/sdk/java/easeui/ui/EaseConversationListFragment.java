// Stand-in for the EaseUI chat kit (not served by Maven Central): the list of the signed-in
// account's conversations (the other user's nick name and the last message), newest state on each
// showing. a(an) is the kit's setConversationListItemClickListener (obfuscated name).
package easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists conversations in the chat manager's map order as two text lines each (nick name or user
 * name, then the last text, "[image]" or nothing), not sorted by last message time and without the
 * kit's avatars, unread counts or times.
 */
public class EaseConversationListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private an listener;
    private ArrayAdapter<String> adapter;
    private final List<EMConversation> shown = new ArrayList<EMConversation>();

    public void a(an listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.a(shown.get(position));
        }
    }

    private void refresh() {
        adapter.clear();
        shown.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            String nick = EaseUserUtils.getUserInfo(conversation.getUserName()).getNick();
            EMMessage last = conversation.getLastMessage();
            String text = last == null ? "" : last.getText() != null ? last.getText() : "[image]";
            shown.add(conversation);
            adapter.add((nick == null || nick.length() == 0 ? conversation.getUserName() : nick) + "\n" + text);
        }
    }
}
