// Stand-in for the EaseUI chat kit (not served by Maven Central): the contact list (nick name, or
// user name), sorted by user name. a(Map) is the kit's setContactsMap and a(ae) its
// setContactListItemClickListener (obfuscated names).
package easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import easeui.b.EaseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class EaseContactListFragment extends Fragment implements AdapterView.OnItemClickListener {
    private ae listener;
    private final List<EaseUser> contacts = new ArrayList<EaseUser>();

    public void a(Map<String, EaseUser> contactsMap) {
        contacts.clear();
        contacts.addAll(new TreeMap<String, EaseUser>(contactsMap).values());
    }

    public void a(ae listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        for (EaseUser user : contacts) {
            String nick = user.getNick();
            adapter.add(nick == null || nick.length() == 0 ? user.getUsername() : nick);
        }
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.a(contacts.get(position));
        }
    }
}
