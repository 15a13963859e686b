/*
 * Tests the main screen's devices tab. Each test sets up users and bindings in the backend store
 * and ovens in the simulated SDK. It then opens the tab with `openTab` and acts through list rows,
 * long-press menus and dialogs. The checks poll both the store and the shown texts, since the tab
 * loads and updates asynchronously.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.dorvadex.coolshow.devices.fragment.NewDeviceListFragment;
import com.dorvadex.yibaker.database.DatabaseHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.App;
import host.Backend;
import host.ShadowSdkNative;

/** The devices tab of the main screen: the signed-in user's ovens, their state, and the long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTabTest {
    /**
     * The server's store; bindings are added to it and then checked in it.
     */
    private Backend backend;

    @Before
    public void start() {
        // No user is signed in after the reset, so each test decides whether to sign one in.
        App.reset();
        backend = App.backend();
    }

    /**
     * Starts the IoT service that reports oven state before switching to the devices tab.
     */
    private MainActivity openTab() {
        MainActivity main = App.launch(MainActivity.class);
        App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        main.findViewById(R.id.rb_devices).performClick();
        App.idle(0);
        return main;
    }

    @Test
    public void theUsersOvensAreListedOnlineOrOfflineAndRenamedByLongPress() {
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        Devices.bindOnServer(backend, 42L, "YBT-Z001-0002", "Garden oven");
        ShadowSdkNative.placeOnlineOven(Devices.OVEN);
        // This oven is placed but not online, so its row must show Offline.
        ShadowSdkNative.placeOven("YBT-Z001-0002", "Yibaker_A002"); // never joined a router
        MainActivity main = openTab();
        ListView list = main.findViewById(R.id.new_device_list);
        // The name and the state are matched within the same row, so a state shown on the wrong
        // oven fails the wait.
        App.waitFor(() -> rowShows(list, "Kitchen oven", "Online") && rowShows(list, "Garden oven", "Offline"), 8000);

        int kitchen = rowOf(list, "Kitchen oven");
        // A long press opens the menu of actions for the device.
        list.getChildAt(kitchen).performLongClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Rename");
        Dialog input = ShadowDialog.getLatestDialog();
        Devices.type(input, "Big oven");
        Devices.click(input, "OK");
        // First the server's row must carry the new name, then the tab must show it.
        App.waitFor(() -> "Big oven".equals(backend.store.all("devices").get(0).get("device_name").getAsString()), 5000);
        App.waitFor(() -> App.texts(main).contains("Big oven"), 5000);
    }

    /** The index of the list's row that shows the text; -1 if none does. */
    private static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (App.texts(list.getChildAt(i)).contains(text)) return i;
        }
        return -1;
    }

    /** Whether the list's row that shows the oven's name shows the state too. */
    private static boolean rowShows(ListView list, String name, String state) {
        int row = rowOf(list, name);
        return row >= 0 && App.texts(list.getChildAt(row)).contains(state);
    }

    @Test
    public void withNoOvenTheAdvertsShowAndUnbindingEmptiesTheList() {
        Devices.signIn(backend, 42L);
        // An advert exists, but it must stay hidden while an oven is bound.
        JsonObject ad = new JsonObject();
        ad.addProperty("image_url", "http://img.service.example:9091/ad.png");
        backend.store.add("adverts", "ad_id", ad);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        ShadowSdkNative.placeOnlineOven(Devices.OVEN);
        MainActivity main = openTab();
        App.waitFor(() -> App.texts(main).contains("Kitchen oven"), 8000);
        View ads = main.findViewById(R.id.auto_roll);
        assertEquals(View.GONE, ads.getVisibility());

        ListView list = main.findViewById(R.id.new_device_list);
        list.getChildAt(0).performLongClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Unbind for me");
        // Unbinding for this user asks this question before anything is removed.
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Unbind this oven from your account?"));
        Devices.click(ShadowDialog.getLatestDialog(), "OK");
        App.waitFor(() -> backend.store.all("devices").isEmpty(), 5000);
        // Once the last oven is gone, the list no longer shows it and the adverts become visible.
        App.waitFor(() -> !App.texts(main).contains("Kitchen oven") && ads.getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void anUnbindingThatFailsOnTheNetworkSaysSoAndKeepsTheOven() {
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        ShadowSdkNative.placeOnlineOven(Devices.OVEN);
        MainActivity main = openTab();
        App.waitFor(() -> App.texts(main).contains("Kitchen oven"), 8000);
        // The port is read before the backend stops. The proxy settings then send the JVM's HTTP
        // requests to that closed port, so they fail.
        int port = backend.port();
        backend.stop(); // the network goes: the app's requests find nothing at the other end
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));

        ((ListView) main.findViewById(R.id.new_device_list)).getChildAt(0).performLongClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Unbind for me");
        Devices.click(ShadowDialog.getLatestDialog(), "OK");
        // The latest dialog after the confirmation is the progress spinner; the test keeps it to
        // check that it is dismissed on failure.
        Dialog spinner = ShadowDialog.getLatestDialog();
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        // The failure shows the `collect_error_net` message, and the oven stays listed.
        assertEquals(main.getString(R.string.collect_error_net), ShadowToast.getTextOfLatestToast());
        assertTrue(!spinner.isShowing() && App.texts(main).contains("Kitchen oven"));
    }

    @Test
    public void addingAnOvenAsksToSignInFirstThenOpensTheBindingHelp() {
        Devices.bindOnServer(backend, 18866668804L, Devices.OVEN, "Show oven"); // signed out, the tab lists the show account's
        MainActivity main = openTab();
        App.waitFor(() -> Devices.OVEN.equals(DatabaseHelper.getInstance().queryDevice(Devices.OVEN).device_id), 8000); // and keeps them
        // While signed out, adding an oven shows a dialog instead of starting anything.
        App.tapTitleRight(main.findViewById(R.id.device_list_title));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Devices.signIn(backend, 42L);
        Devices.wifiOn("home");
        // Once signed in on Wi-Fi, the same tap starts activities.
        App.tapTitleRight(main.findViewById(R.id.device_list_title));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Started intents are taken until `BindHelperActivity` is found; `getNextStartedActivity`
        // returns null once the queue is empty, which ends the loop.
        while (next != null && !BindHelperActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }

    @Test
    public void unbindingForEveryoneNeedsThePhoneOnTheOvensWifi() {
        Devices.signIn(backend, 42L);
        Devices.bindOnServer(backend, 42L, Devices.OVEN, "Kitchen oven");
        // A second binding by user 43 makes the oven shared; the confirmation then mentions other
        // users.
        Devices.bindOnServer(backend, 43L, Devices.OVEN, "Shared oven");
        ShadowSdkNative.placeOnlineOven(Devices.OVEN);
        // The bindings were made on `home`, but the phone is on `office`.
        Devices.wifiOn("office");
        MainActivity main = openTab();
        App.waitFor(() -> App.texts(main).contains("Kitchen oven"), 8000);
        ListView list = main.findViewById(R.id.new_device_list);

        list.getChildAt(0).performLongClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Unbind for everyone");
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Other users"));
        Devices.click(ShadowDialog.getLatestDialog(), "OK");
        // After half a second, both bindings are still there: the unbind went nowhere while the
        // phone was off the oven's network.
        App.settle(500);
        assertEquals(2, backend.store.all("devices").size());

        // Back on `home`, the same steps remove both bindings.
        Devices.wifiOn("home");
        list.getChildAt(0).performLongClick();
        Devices.click(ShadowDialog.getLatestDialog(), "Unbind for everyone");
        Devices.click(ShadowDialog.getLatestDialog(), "OK");
        App.waitFor(() -> backend.store.all("devices").isEmpty(), 5000);
    }
}
