/*
 * Tests the screen for picking an oven hotspot. Each test sets the networks the phone sees, then
 * launches the picker and idles 5 s so its scan completes. It taps the first row and lets the
 * phone join the network the app enabled. Finally it checks the chosen SSID. Before each test,
 * user 42 is signed in on the `home` Wi-Fi.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dorvadex.coolshow.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;

/** The oven hotspot picker, which the host starts by intent: ovens in range listed, one joined, then binding. */
@RunWith(RobolectricTestRunner.class)
public class DeviceWifiConfigTest {

    @Before
    public void start() {
        App.reset();
        Devices.signIn(App.backend(), 42L);
        Devices.wifiOn("home");
    }

    @Test
    public void anOvenHotspotInRangeIsJoinedAndBindingStartsOnIt() {
        // The router and another network are in range as well, but only the oven's hotspot is
        // listed.
        Devices.inRange("home", "Yibaker_A002", "Neighbour");
        DeviceWifiConfigActivity picker = App.launch(DeviceWifiConfigActivity.class,
                new Intent(App.app(), DeviceWifiConfigActivity.class));
        App.idle(5000);
        assertTrue(App.texts(picker).contains("Yibaker_A002"));
        assertTrue(!App.texts(picker).contains("Neighbour"));

        ListView list = picker.findViewById(R.id.wifi_listview);
        // Row 0 is the oven's hotspot, the only one listed.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The picker enables the network through `WifiManager`. The helper then makes the phone
        // join it, and the idle lets the picker see the new connection.
        Devices.phoneFollowsTheApp();
        App.idle(5000);
        assertEquals("Yibaker_A002", picker.ssidText.getText().toString());
        picker.findViewById(R.id.next_button).performClick();
        // The next button starts `NewBindActivity` and passes the joined SSID in the
        // `currientwifi` extra.
        Intent next = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(NewBindActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Yibaker_A002", next.getStringExtra("currientwifi"));
    }

    @Test
    public void anOvenHotspotWithAShortNameIsJoined() {
        // A hotspot name of a different form from the first test's still lists, and tapping it
        // still joins it.
        Devices.inRange("home", "CST_A1");
        DeviceWifiConfigActivity picker = App.launch(DeviceWifiConfigActivity.class,
                new Intent(App.app(), DeviceWifiConfigActivity.class));
        App.idle(5000);
        ListView list = picker.findViewById(R.id.wifi_listview);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Devices.phoneFollowsTheApp();
        App.idle(5000);
        assertEquals("CST_A1", picker.ssidText.getText().toString());
    }
}
