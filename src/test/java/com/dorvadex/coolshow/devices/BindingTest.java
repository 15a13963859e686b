/*
 * Robolectric test of binding a new oven from the devices tab to list it. The setup resets the
 * app, signs in user 42 with a fake backend and turns on the Wi-Fi network "home". A simulated
 * oven exposes a soft AP in range, and the test walks the help pages, the Wi-Fi password screen
 * and the bind screen. It checks that the oven joined the router, that the backend stored the
 * device for user 42, and that the chosen name shows on the main screen.
 */
package com.dorvadex.coolshow.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorvadex.android.service.IotService;
import com.dorvadex.coolshow.MainActivity;
import com.dorvadex.coolshow.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.App;
import host.Backend;
import host.ShadowSdkNative;

/** Binding a new oven: help, the router's name and password, the oven's soft AP, the server, the name. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {
    private Backend backend;

    @Before
    public void start() {
        App.reset();
        backend = App.backend();
        // Bound devices must belong to user 42, which the asserts below check.
        Devices.signIn(backend, 42L);
        Devices.wifiOn("home");
    }

    @Test
    public void anOvenInRangeIsBoundThroughItsSoftApNamedAndThenListed() {
        // The simulated oven has a device id and a soft AP name; the fake SDK records on it which
        // router it joins.
        ShadowSdkNative.Oven oven = ShadowSdkNative.placeOven("YBT-Z001-0002", "Yibaker_A001");
        // Makes the oven's soft AP visible while the phone is on "home".
        Devices.inRange("home", "Yibaker_A001");
        // The controller is kept so the main screen can be paused and resumed after binding.
        org.robolectric.android.controller.ActivityController<MainActivity> screen = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The IoT service is started by hand because the binding flow depends on it.
        App.startService(IotService.class, new Intent("com.dorvadex.android.service.IotService"));
        main.findViewById(R.id.rb_devices).performClick();
        App.idle(0);
        // The title's right action opens the binding help.
        App.tapTitleRight(main.findViewById(R.id.device_list_title));
        Activity help = App.follow(main);
        assertTrue(help instanceof BindHelperActivity);
        assertTrue(App.texts(help).toString(), App.texts(help).toString().contains("You need the oven plugged in near your router"));
        Devices.click(help, "Next"); // the network setup steps, and back
        assertTrue(App.texts(help).containsAll(java.util.Arrays.asList("1. Get the oven ready", "2. Hand it your Wi-Fi")));
        Devices.click(help, "Next");
        Devices.click(help, "Start binding");
        Activity wifi = App.follow(help);
        // The Wi-Fi screen names the network the phone is on.
        assertTrue(App.texts(wifi).contains("home"));
        ((EditText) wifi.findViewById(R.id.wifi_password)).setText("secret");
        wifi.findViewById(R.id.wifi_next).performClick();
        NewBindActivity bind = (NewBindActivity) App.follow(wifi);

        // Each check moves the phone back onto the network the app has chosen, so the flow can
        // pass from the soft AP to the router, for up to 60 seconds, until the device is stored
        // and the wait panel shows.
        App.waitFor(() -> {
            Devices.phoneFollowsTheApp();
            return !backend.store.all("devices").isEmpty() && bind.findViewById(R.id.wait_panel).isShown();
        }, 60000);
        // The oven received the router's name through its soft AP.
        assertEquals("home", oven.router);
        JsonObject bound = backend.store.all("devices").get(0);
        assertEquals("YBT-Z001-0002", bound.get("device_id").getAsString());
        assertEquals(42L, bound.get("yb_user_id").getAsLong());
        // The backend stores the Wi-Fi the oven was bound on.
        assertEquals("home", bound.get("bind_wifi").getAsString());

        ((EditText) bind.findViewById(R.id.new_bind_text)).setText("New oven");
        bind.findViewById(R.id.confirm_button).performClick();
        // Confirming the name updates the stored device.
        App.waitFor(() -> "New oven".equals(backend.store.all("devices").get(0).get("device_name").getAsString()), 5000);
        App.waitFor(bind::isFinishing, 5000);
        // After naming, the bind screen closes and opens the usage course.
        assertTrue(App.follow(bind) instanceof PlayCourseActivity);
        screen.pause().resume(); // back on the main screen
        // The resumed device list reloads and shows the new name.
        App.waitFor(() -> App.texts(main).contains("New oven"), 8000);
    }
}
