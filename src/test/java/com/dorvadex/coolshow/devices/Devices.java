/*
 * Helpers for the device tests that act as the server, the phone or the user. `signIn` and
 * `bindOnServer` add rows to the backend store. `wifiOn`, `inRange` and `phoneFollowsTheApp` all
 * work on the Robolectric `WifiManager` shadow: the first saves and joins a network, the second
 * sets scan results, and the third joins the network the app last enabled. `find`, `first` and the
 * `click` and `type` helpers search a view tree by shown text or type and tap it. `openOven` goes
 * from the main screen to the oven's control screen.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.custom.Accounts;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import host.App;
import host.Backend;

/** What the devices tests do as the host, the server or the person: sign in, bind on the server, tap. */
final class Devices {
    /**
     * The oven id that the tests bind on the server and place in the simulated SDK.
     */
    static final String OVEN = "YBT-Z001-0001";

    private Devices() {
    }

    /** The user uid (with the oven's command tag), signed in as the user centre's tests sign in. */
    static void signIn(Backend backend, long uid) {
        // The user row is stored under the `yb_user_id` key. The stored object and the same
        // password as `passwd` are then passed to `Accounts.signIn`.
        JsonObject u = new JsonObject();
        u.addProperty("yb_user_id", uid);
        u.addProperty("nickname", "Baker");
        u.addProperty("proto_tag", 7);
        u.addProperty("passwd", "secret"); // the shop tab reads it back from the user's info
        Accounts.signIn(backend.store.add("users", "yb_user_id", u), "secret");
    }

    /**
     * Records a binding of the device to `uid`, made on the `home` network, and returns the stored
     * row with its generated `bind_id`.
     */
    static JsonObject bindOnServer(Backend backend, long uid, String deviceId, String name) {
        JsonObject d = new JsonObject();
        d.addProperty("yb_user_id", uid);
        d.addProperty("device_id", deviceId);
        d.addProperty("device_name", name);
        d.addProperty("device_type", 1);
        d.addProperty("bind_wifi", "home");
        return backend.store.add("devices", "bind_id", d);
    }

    /** The phone on the Wi-Fi network ssid, which it knows (a saved network). */
    static void wifiOn(String ssid) {
        Context app = App.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connected Wi-Fi info is set both as the active network and as the `TYPE_WIFI`
        // network, so either lookup finds Wi-Fi.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean known = false;
        // Saved SSIDs are held in quotes, so the name is compared quoted. A network already saved
        // is not added again when `wifiOn` is called a second time.
        for (WifiConfiguration c : wm.getConfiguredNetworks()) known |= ("\"" + ssid + "\"").equals(c.SSID);
        if (!known) {
            WifiConfiguration c = new WifiConfiguration();
            c.SSID = "\"" + ssid + "\"";
            wm.addNetwork(c);
        }
        android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
        dhcp.gateway = 0x0101A8C0; // 192.168.1.1, the router
        shadowOf(wm).setDhcpInfo(dhcp);
        joined(ssid);
    }

    private static void joined(String ssid) {
        // Only the connection info changes; the network info set by `wifiOn` stays connected.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid); // WifiInfo quotes it
        shadowOf((WifiManager) App.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** The networks the phone sees when it scans. */
    static void inRange(String... ssids) {
        java.util.List<android.net.wifi.ScanResult> results = new java.util.ArrayList<>();
        for (String s : ssids) {
            // Each result gets its own BSSID, ending in 10 plus its index; the third, for example,
            // ends in `:12`.
            results.add(org.robolectric.shadows.ShadowScanResult.newInstance(s, "00:11:22:33:44:" + (10 + results.size()), "[ESS]", -40, 2412));
        }
        shadowOf((WifiManager) App.app().getSystemService(Context.WIFI_SERVICE)).setScanResults(results);
    }

    /** The phone joins the network that the app enabled last, as Android would. */
    static void phoneFollowsTheApp() {
        WifiManager wm = (WifiManager) App.app().getSystemService(Context.WIFI_SERVICE);
        // The pair holds the network id the app enabled; it is null if the app enabled none, and
        // then nothing changes.
        android.util.Pair<Integer, Boolean> last = shadowOf(wm).getLastEnabledNetwork();
        if (last == null) return;
        for (WifiConfiguration c : wm.getConfiguredNetworks()) {
            // The phone joins only if the enabled network is not already the current one. Both
            // SSIDs compared are quoted, and the quotes are stripped for `joined`.
            if (c.networkId == last.first && !c.SSID.equals(wm.getConnectionInfo().getSSID())) joined(c.SSID.replace("\"", ""));
        }
    }

    /**
     * Depth-first search for the first shown `TextView` whose text equals `text`; returns null if
     * there is none.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view showing the text in the dialog (or a list row holding it). */
    static void click(Dialog dialog, String text) {
        View v = find(dialog.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + App.texts(dialog.getWindow().getDecorView()));
        // Climbs to the nearest ancestor that has a click listener. It stops below an
        // `AdapterView`, because a list row is clicked as an item instead.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView)) {
            if (v.getParent() instanceof android.widget.AdapterView) break;
            v = (View) v.getParent();
        }
        // A row inside a list gets an item click with its own position and id.
        if (v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int pos = list.getPositionForView(v);
            list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        } else {
            v.performClick();
        }
        // The idle lets the click's handlers run before the caller goes on.
        App.idle(0);
    }

    /**
     * The same search as the dialog version, but it climbs without the list-row stop and always
     * uses `performClick`.
     */
    static void click(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + App.texts(activity));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        App.idle(0);
    }

    /** Types into the dialog's first text field. */
    static void type(Dialog dialog, String text) {
        // Takes the first shown `EditText` in the dialog's tree.
        EditText edit = first(dialog.getWindow().getDecorView(), EditText.class);
        edit.setText(text);
    }

    /**
     * Depth-first search for the first shown view of the given type, or null.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** From the devices tab, through the tutorial shown on first use, to the oven's control screen. */
    static BakeControlActivity openOven() {
        MainActivity main = App.launch(MainActivity.class);
        App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        main.findViewById(R.id.rb_devices).performClick();
        // The first device row must show Online before it is tapped.
        App.waitFor(() -> App.texts(main).contains("Online"), 8000);
        ListView list = main.findViewById(R.id.new_device_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity next = App.follow(main);
        assertTrue(next instanceof PlayCourseActivity);
        // Four taps on next get through the tutorial to the control screen.
        for (int i = 0; i < 4; i++) next.findViewById(R.id.play_course_next_button).performClick();
        BakeControlActivity bake = (BakeControlActivity) App.follow(next);
        // The wait ends once the screen is connected and its oven state is "0", the state the oven
        // tests also wait for after a stop.
        App.waitFor(() -> bake.connectionState != 0 && "0".equals(bake.ovenState), 8000);
        return bake;
    }
}
